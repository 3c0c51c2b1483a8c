/*
 * Lays out the settings screen after auto-scaling all views at rate 0.3. It places a bottom-centre
 * button, a seek bar, a title label and two stacked labels. All bounds are fractions of the layout
 * size except the seek bar height, which is a fixed dip amount multiplied by scale.
 */
package com.pribemex.rani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_sett {
    // Positions the views as fractions of the layout width and height; scale converts dip to pixels.
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // With width 1000, button1 gets left 456 and width (int)(542.0 - 456.0) = 86.
        views.get("button1").vw.setLeft((int) (0.456 * width));
        views.get("button1").vw.setWidth((int) (0.542 * width - 0.456 * width));
        views.get("button1").vw.setTop((int) (0.934 * height));
        views.get("button1").vw.setHeight((int) (0.981 * height - 0.934 * height));
        // seekbar1 is centred horizontally at 0.12–0.88 of the width, with its top at 0.52 of the
        // height and its bottom 10 dip below it.
        views.get("seekbar1").vw.setLeft((int) (0.12 * width));
        views.get("seekbar1").vw.setWidth((int) (0.88 * width - 0.12 * width));
        views.get("seekbar1").vw.setTop((int) (0.52 * height));
        // The height does not depend on the layout height: with scale 2.0 it is 20 pixels on any
        // screen size.
        views.get("seekbar1").vw.setHeight((int) (10.0 * scale));
        views.get("label1").vw.setLeft((int) (0.154 * width));
        views.get("label1").vw.setWidth((int) (0.8540000000000001 * width - 0.154 * width));
        views.get("label1").vw.setTop((int) (0.6629999999999999 * height));
        views.get("label1").vw.setHeight((int) (0.789 * height - 0.6629999999999999 * height));
        // label2's top equals label1's bottom, 0.789, so the two labels stack with no gap.
        views.get("label2").vw.setLeft((int) (0.154 * width));
        views.get("label2").vw.setWidth((int) (0.8540000000000001 * width - 0.154 * width));
        views.get("label2").vw.setTop((int) (0.789 * height));
        views.get("label2").vw.setHeight((int) (0.915 * height - 0.789 * height));
        views.get("label3").vw.setLeft((int) (0.34 * width));
        views.get("label3").vw.setWidth((int) (0.66 * width - 0.34 * width));
        views.get("label3").vw.setTop((int) (0.275 * height));
        views.get("label3").vw.setHeight((int) (0.335 * height - 0.275 * height));
    }
}
