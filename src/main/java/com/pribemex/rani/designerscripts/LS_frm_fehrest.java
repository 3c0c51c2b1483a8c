/*
 * Places two views of a screen as fractions of the layout size, after auto-scaling all views at
 * rate 0.3. button1 sits centred near the bottom edge. imageview1 is given negative horizontal
 * bounds.
 */
package com.pribemex.rani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_fehrest {
    // Positions the views as fractions of the layout width and height.
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("button1").vw.setLeft((int) (0.455 * width));
        views.get("button1").vw.setWidth((int) (0.545 * width - 0.455 * width));
        views.get("button1").vw.setTop((int) (0.935 * height));
        views.get("button1").vw.setHeight((int) (0.985 * height - 0.935 * height));
        // Both edges are left of zero, so the image lies fully off the left side: with width 1000,
        // left is -338 and width is (int)(-10 + 338) = 328.
        views.get("imageview1").vw.setLeft((int) (0.0 - 0.33799999999999997 * width));
        views.get("imageview1").vw.setWidth((int) (0.0 - 0.01 * width - (0.0 - 0.33799999999999997 * width)));
        views.get("imageview1").vw.setTop((int) (0.7879999999999999 * height));
        views.get("imageview1").vw.setHeight((int) (0.843 * height - 0.7879999999999999 * height));
    }
}
