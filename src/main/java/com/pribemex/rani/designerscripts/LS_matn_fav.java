/*
 * Lays out the favourites text screen with the same webview1 and label1 bounds as the main text
 * screen. The bottom row holds only five buttons: button1, button2, button3, button7 and button8.
 * All views are first auto-scaled at rate 0.3, and only the views named here get explicit bounds.
 */
package com.pribemex.rani.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_matn_fav {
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
        // The five buttons keep the 0.08 width and 0.1075 step, running from 0.24 to 0.75 of the
        // width. With width 1000, button7 gets left 562 and width (int)(642.5 - 562.5) = 80.
        views.get("button1").vw.setLeft((int) (0.24 * width));
        views.get("button1").vw.setWidth((int) (0.32 * width - 0.24 * width));
        views.get("button2").vw.setLeft((int) (0.3475 * width));
        views.get("button2").vw.setWidth((int) (0.4275 * width - 0.3475 * width));
        views.get("button3").vw.setLeft((int) (0.455 * width));
        views.get("button3").vw.setWidth((int) (0.535 * width - 0.455 * width));
        views.get("button7").vw.setLeft((int) (0.5625 * width));
        views.get("button7").vw.setWidth((int) (0.6425 * width - 0.5625 * width));
        views.get("button8").vw.setLeft((int) (0.67 * width));
        views.get("button8").vw.setWidth((int) (0.75 * width - 0.67 * width));
        // All five buttons share one vertical band, so changing the row height means editing each
        // pair below.
        views.get("button1").vw.setTop((int) (0.9415 * height));
        views.get("button1").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button2").vw.setTop((int) (0.9415 * height));
        views.get("button2").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button3").vw.setTop((int) (0.9415 * height));
        views.get("button3").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button7").vw.setTop((int) (0.9415 * height));
        views.get("button7").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
        views.get("button8").vw.setTop((int) (0.9415 * height));
        views.get("button8").vw.setHeight((int) (0.9884999999999999 * height - 0.9415 * height));
    }
}
