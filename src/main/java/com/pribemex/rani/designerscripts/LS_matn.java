/*
 * Lays out a text screen, after auto-scaling all views at rate 0.3. label1 forms a header strip
 * across the full width, webview1 fills the middle, and eight buttons form one row along the
 * bottom. Horizontal bounds for the buttons are set first, then all of their tops and heights, one
 * band shared by every button.
 */
package com.pribemex.rani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_matn {
    // Positions the views as fractions of the layout width and height.
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("webview1").vw.setLeft((int) (0.005 * width));
        views.get("webview1").vw.setWidth((int) (0.995 * width - 0.005 * width));
        views.get("webview1").vw.setTop((int) (0.084 * height));
        views.get("webview1").vw.setHeight((int) (0.899 * height - 0.084 * height));
        views.get("label1").vw.setLeft((int) (0.0 * width));
        views.get("label1").vw.setWidth((int) (1.0 * width - 0.0 * width));
        views.get("label1").vw.setTop((int) (0.0 * height));
        views.get("label1").vw.setHeight((int) (0.052000000000000005 * height - 0.0 * height));
        // Buttons are 0.08 of the width wide and start every 0.1075, leaving a 0.0275 gap. With
        // width 1000, button1 gets left (int)85.5 = 85 and width (int)(165.5 - 85.5) = 80.
        views.get("button1").vw.setLeft((int) (0.0855 * width));
        views.get("button1").vw.setWidth((int) (0.1655 * width - 0.0855 * width));
        views.get("button2").vw.setLeft((int) (0.193 * width));
        views.get("button2").vw.setWidth((int) (0.273 * width - 0.193 * width));
        views.get("button3").vw.setLeft((int) (0.3005 * width));
        views.get("button3").vw.setWidth((int) (0.38049999999999995 * width - 0.3005 * width));
        views.get("button4").vw.setLeft((int) (0.4075 * width));
        views.get("button4").vw.setWidth((int) (0.4875 * width - 0.4075 * width));
        // button6 is placed before button5 in the row, so left-to-right order is not numeric
        // order. button8 is 0.0795 wide, slightly narrower than the rest.
        views.get("button6").vw.setLeft((int) (0.5145000000000001 * width));
        views.get("button6").vw.setWidth((int) (0.5945 * width - 0.5145000000000001 * width));
        views.get("button5").vw.setLeft((int) (0.6214999999999999 * width));
        views.get("button5").vw.setWidth((int) (0.7015 * width - 0.6214999999999999 * width));
        views.get("button7").vw.setLeft((int) (0.7284999999999999 * width));
        views.get("button7").vw.setWidth((int) (0.8085 * width - 0.7284999999999999 * width));
        views.get("button8").vw.setLeft((int) (0.8355 * width));
        views.get("button8").vw.setWidth((int) (0.915 * width - 0.8355 * width));
        // Every button shares the band 0.9415–0.9885 of the height. With height 2000 that gives
        // top (int)1883.0 = 1883 and height (int)(1977.0 - 1883.0) = 94.
        views.get("button1").vw.setTop((int) (0.9415 * height));
        views.get("button1").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button2").vw.setTop((int) (0.9415 * height));
        views.get("button2").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button3").vw.setTop((int) (0.9415 * height));
        views.get("button3").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button4").vw.setTop((int) (0.9415 * height));
        views.get("button4").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button5").vw.setTop((int) (0.9415 * height));
        views.get("button5").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button6").vw.setTop((int) (0.9415 * height));
        views.get("button6").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button7").vw.setTop((int) (0.9415 * height));
        views.get("button7").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button8").vw.setTop((int) (0.9415 * height));
        views.get("button8").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
    }
}
