/*
 * Lays out the main screen's views for the given pixel width and height. It first auto-scales
 * every view in the map at rate 0.3, then overwrites each named view's left, top, width and height
 * with fractions of the layout size. Each size is the right or bottom fraction times the dimension
 * minus the left or top fraction times it, worked in doubles and truncated to int only once.
 */
package com.pribemex.rani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_aval {
    // Positions the views as fractions of the layout width and height.
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // The rate is set before scaleAll so that the scaling pass uses 0.3. The explicit
        // placements below run afterwards and replace whatever bounds scaling gave these views.
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // Each name must be in the map, since get returns null for a missing key and the following
        // vw access then throws. With width 1000 this button gets left 188 and width (int)(815.0 -
        // 188.0) = 627.
        views.get("btn_fehrest").vw.setLeft((int) (0.188 * width));
        views.get("btn_fehrest").vw.setWidth((int) (0.815 * width - 0.188 * width));
        views.get("btn_fehrest").vw.setTop((int) (0.325 * height));
        views.get("btn_fehrest").vw.setHeight((int) (0.39899999999999997 * height - 0.325 * height));
        views.get("btn_co").vw.setLeft((int) (0.188 * width));
        views.get("btn_co").vw.setWidth((int) (0.815 * width - 0.188 * width));
        // The four menu buttons sit in one column with shared edges: each bottom fraction (0.399,
        // 0.477, 0.556) is the next button's top, so no gap or overlap is left between them.
        views.get("btn_co").vw.setTop((int) (0.39899999999999997 * height));
        views.get("btn_co").vw.setHeight((int) (0.47700000000000004 * height - 0.39899999999999997 * height));
        views.get("btn_set").vw.setLeft((int) (0.188 * width));
        views.get("btn_set").vw.setWidth((int) (0.815 * width - 0.188 * width));
        views.get("btn_set").vw.setTop((int) (0.47700000000000004 * height));
        views.get("btn_set").vw.setHeight((int) (0.556 * height - 0.47700000000000004 * height));
        views.get("btn_us").vw.setLeft((int) (0.188 * width));
        views.get("btn_us").vw.setWidth((int) (0.815 * width - 0.188 * width));
        views.get("btn_us").vw.setTop((int) (0.556 * height));
        views.get("btn_us").vw.setHeight((int) (0.632 * height - 0.556 * height));
        views.get("btn_title").vw.setLeft((int) (0.26 * width));
        views.get("btn_title").vw.setWidth((int) (0.7440000000000001 * width - 0.26 * width));
        views.get("btn_title").vw.setTop((int) (0.6659999999999999 * height));
        views.get("btn_title").vw.setHeight((int) (0.725 * height - 0.6659999999999999 * height));
        views.get("btn_digar").vw.setLeft((int) (0.726 * width));
        views.get("btn_digar").vw.setWidth((int) (0.818 * width - 0.726 * width));
        // The four bottom-row buttons all share the 0.854–0.907 height band and differ only in
        // their left and right fractions.
        views.get("btn_digar").vw.setTop((int) (0.8540000000000001 * height));
        views.get("btn_digar").vw.setHeight((int) (0.907 * height - 0.8540000000000001 * height));
        views.get("btn_nazar").vw.setLeft((int) (0.551 * width));
        views.get("btn_nazar").vw.setWidth((int) (0.644 * width - 0.551 * width));
        views.get("btn_nazar").vw.setTop((int) (0.8540000000000001 * height));
        views.get("btn_nazar").vw.setHeight((int) (0.907 * height - 0.8540000000000001 * height));
        views.get("btn_fav").vw.setLeft((int) (0.35700000000000004 * width));
        views.get("btn_fav").vw.setWidth((int) (0.451 * width - 0.35700000000000004 * width));
        views.get("btn_fav").vw.setTop((int) (0.8540000000000001 * height));
        views.get("btn_fav").vw.setHeight((int) (0.907 * height - 0.8540000000000001 * height));
        views.get("btn_search").vw.setLeft((int) (0.18100000000000002 * width));
        views.get("btn_search").vw.setWidth((int) (0.27399999999999997 * width - 0.18100000000000002 * width));
        views.get("btn_search").vw.setTop((int) (0.8540000000000001 * height));
        views.get("btn_search").vw.setHeight((int) (0.907 * height - 0.8540000000000001 * height));
    }
}
