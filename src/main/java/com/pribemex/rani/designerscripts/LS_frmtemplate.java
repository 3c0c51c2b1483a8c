/*
 * Sizes a list-item template as fractions of the layout size, after auto-scaling all views at rate
 * 0.3. pnlitem gets only vertical bounds, so its horizontal bounds stay as scaling left them. The
 * two labels are stacked and set flush to the left edge.
 */
package com.pribemex.rani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frmtemplate {
    // Positions the views as fractions of the layout width and height.
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("pnlitem").vw.setTop((int) (0.1 * height));
        views.get("pnlitem").vw.setHeight((int) (0.9 * height - 0.1 * height));
        views.get("lblname").vw.setTop((int) (0.09 * height));
        views.get("lblname").vw.setHeight((int) (0.46 * height - 0.09 * height));
        // lblname2's top equals lblname's bottom, 0.46 of the height, so the two labels meet with
        // no gap.
        views.get("lblname2").vw.setTop((int) (0.46 * height));
        views.get("lblname2").vw.setHeight((int) (0.8 * height - 0.46 * height));
        views.get("lblname").vw.setLeft(0);
        views.get("lblname").vw.setWidth((int) (0.94 * width - 0.0));
        views.get("lblname2").vw.setLeft(0);
        views.get("lblname2").vw.setWidth((int) (0.94 * width - 0.0));
    }
}
