/*
 * Places the search screen's views as fractions of the layout size, after auto-scaling all views
 * at rate 0.3. A title label and three radio buttons stack in one column. edittext1 and button2
 * share a row. imageview1 covers the whole layout, and listview1 takes most of it with a small
 * margin.
 */
package com.pribemex.rani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_search {
    // Positions the views as fractions of the layout width and height.
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("button1").vw.setLeft((int) (0.455 * width));
        views.get("button1").vw.setWidth((int) (0.545 * width - 0.455 * width));
        views.get("button1").vw.setTop((int) (0.935 * height));
        views.get("button1").vw.setHeight((int) (0.985 * height - 0.935 * height));
        // label1 and the three radio buttons share the 0.074–0.925 column. Each is 0.04 of the
        // height tall, with tops at 0.366, 0.427, 0.484 and 0.541, leaving gaps of 0.021, 0.017
        // and 0.017.
        views.get("label1").vw.setLeft((int) (0.07400000000000001 * width));
        views.get("label1").vw.setWidth((int) (0.925 * width - 0.07400000000000001 * width));
        views.get("label1").vw.setTop((int) (0.366 * height));
        views.get("label1").vw.setHeight((int) (0.406 * height - 0.366 * height));
        views.get("radiobutton1").vw.setLeft((int) (0.07400000000000001 * width));
        views.get("radiobutton1").vw.setWidth((int) (0.925 * width - 0.07400000000000001 * width));
        views.get("radiobutton1").vw.setTop((int) (0.42700000000000005 * height));
        views.get("radiobutton1").vw.setHeight((int) (0.467 * height - 0.42700000000000005 * height));
        views.get("radiobutton2").vw.setLeft((int) (0.07400000000000001 * width));
        views.get("radiobutton2").vw.setWidth((int) (0.925 * width - 0.07400000000000001 * width));
        views.get("radiobutton2").vw.setTop((int) (0.484 * height));
        views.get("radiobutton2").vw.setHeight((int) (0.524 * height - 0.484 * height));
        views.get("radiobutton3").vw.setLeft((int) (0.07400000000000001 * width));
        views.get("radiobutton3").vw.setWidth((int) (0.925 * width - 0.07400000000000001 * width));
        views.get("radiobutton3").vw.setTop((int) (0.541 * height));
        views.get("radiobutton3").vw.setHeight((int) (0.581 * height - 0.541 * height));
        views.get("edittext1").vw.setLeft((int) (0.14400000000000002 * width));
        views.get("edittext1").vw.setWidth((int) (0.8540000000000001 * width - 0.14400000000000002 * width));
        views.get("edittext1").vw.setTop((int) (0.711 * height));
        views.get("edittext1").vw.setHeight((int) (0.76 * height - 0.711 * height));
        // button2 has the same top and height as edittext1 and covers its left part, 0.144–0.294
        // of the width, so the two views overlap there.
        views.get("button2").vw.setLeft((int) (0.14400000000000002 * width));
        views.get("button2").vw.setWidth((int) (0.294 * width - 0.14400000000000002 * width));
        views.get("button2").vw.setTop((int) (0.711 * height));
        views.get("button2").vw.setHeight((int) (0.76 * height - 0.711 * height));
        // imageview1 spans 0 to 1 on both axes, so it always matches the full width and height
        // passed in.
        views.get("imageview1").vw.setLeft((int) (0.0 * width));
        views.get("imageview1").vw.setWidth((int) (1.0 * width - 0.0 * width));
        views.get("imageview1").vw.setTop((int) (0.0 * height));
        views.get("imageview1").vw.setHeight((int) (1.0 * height - 0.0 * height));
        // With width 1000 and height 2000, listview1 gets left 33, width (int)(958.0 - 33.0) =
        // 925, top 178 and height (int)(1818.0 - 178.0) = 1640.
        views.get("listview1").vw.setLeft((int) (0.033 * width));
        views.get("listview1").vw.setWidth((int) (0.958 * width - 0.033 * width));
        views.get("listview1").vw.setTop((int) (0.08900000000000001 * height));
        views.get("listview1").vw.setHeight((int) (0.909 * height - 0.08900000000000001 * height));
    }
}
