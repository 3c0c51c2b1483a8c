/*
 * Checks where each layout file places its views by loading it into a bare Activity whose root is
 * a BALayout, then comparing each view's bounds with fractions of the root's measured size. load
 * measures the root first and then calls LoadLayout through a throwaway BA. at then compares left,
 * top, width and height as truncated integers.
 */
package com.pribemex.rani;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/** Each layout, loaded through the runtime's LoadLayout on a 1080 x 1920 pixel screen at density 3,
 * places its views where its designer script says. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LayoutTest {
    private BALayout root;
    private int w, h;

    private void load(String layout) throws Exception {
        // A plain Activity, so none of the app's own activities run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new BALayout(activity);
        activity.setContentView(root);
        // Idles so the root has been laid out and has a size before it is read.
        Host.idle(10);
        w = root.getWidth();
        h = root.getHeight();
        // the module is a class with no fields, so that no view is bound to one
        BA ba = new BA(activity, root, null, "com.pribemex.rani", "java.lang.Object");
        new ActivityWrapper(ba, "activity").LoadLayout(layout, ba);
        // Idles again so the loaded views are laid out before their bounds are read.
        Host.idle(10);
    }

    /** Checks left, top, width and height of the view with that id. */
    private void at(String id, double left, double top, double width, double height) {
        View v = root.findViewById(root.getResources().getIdentifier(id, "id", "com.pribemex.rani"));
        // Expected values are cast to int, which drops fractions of a pixel, and are compared as
        // one string so a failure shows all four numbers.
        assertEquals(id, (int) left + "," + (int) top + "," + (int) width + "," + (int) height,
                v.getLeft() + "," + v.getTop() + "," + v.getWidth() + "," + v.getHeight());
    }

    @Test
    public void aval() throws Exception {
        load("aval");
        // Each width is the right fraction minus the left one, and each height is the bottom
        // fraction minus the top one.
        at("btn_fehrest", 0.188 * w, 0.325 * h, 0.815 * w - 0.188 * w, 0.39899999999999997 * h - 0.325 * h);
        at("btn_search", 0.18100000000000002 * w, 0.8540000000000001 * h, 0.27399999999999997 * w - 0.18100000000000002 * w, 0.907 * h - 0.8540000000000001 * h);
    }

    @Test
    public void frm_fehrest() throws Exception {
        load("frm_fehrest");
        at("button1", 0.455 * w, 0.935 * h, 0.545 * w - 0.455 * w, 0.985 * h - 0.935 * h);
        // imageview1 starts to the left of the screen, at -0.338 of the width, and is 0.328 of the
        // width wide.
        at("imageview1", -0.33799999999999997 * w, 0.7879999999999999 * h, -0.01 * w + 0.33799999999999997 * w, 0.843 * h - 0.7879999999999999 * h);
    }

    /** pnlitem's left and width are the layout's 0 and 320 dip, scaled by 1 + 0.3 * ((360 + 640) / 800 - 1). */
    @Test
    public void frmtemplate() throws Exception {
        load("frmtemplate");
        // Worked through: 320 dip at density 3 is 960 pixels, and 960 times 1.075 is 1032.
        at("pnlitem", 0, 0.1 * h, 320 * 3 * 1.075, 0.9 * h - 0.1 * h);
        at("lblname2", 0, 0.46 * h, 0.94 * w, 0.8 * h - 0.46 * h);
    }

    @Test
    public void matn() throws Exception {
        load("matn");
        at("button1", 0.0855 * w, 0.9415 * h, 0.1655 * w - 0.0855 * w, 0.9884999999999999 * h - 0.9415 * h);
        at("button6", 0.5145000000000001 * w, 0.9415 * h, 0.5945 * w - 0.5145000000000001 * w, 0.9884999999999999 * h - 0.9415 * h);
    }

    @Test
    public void matn_fav() throws Exception {
        load("matn_fav");
        at("label1", 0, 0, w, 0.052000000000000005 * h);
        at("button8", 0.67 * w, 0.9415 * h, 0.75 * w - 0.67 * w, 0.9884999999999999 * h - 0.9415 * h);
    }

    @Test
    public void search() throws Exception {
        load("search");
        at("radiobutton3", 0.07400000000000001 * w, 0.541 * h, 0.925 * w - 0.07400000000000001 * w, 0.581 * h - 0.541 * h);
        at("listview1", 0.033 * w, 0.08900000000000001 * h, 0.958 * w - 0.033 * w, 0.909 * h - 0.08900000000000001 * h);
    }

    /** seekbar1 is 10 dip high below its top at 0.52 of the height. */
    @Test
    public void sett() throws Exception {
        load("sett");
        // At density 3, 10 dip is 30 pixels.
        at("seekbar1", 0.12 * w, 0.52 * h, 0.88 * w - 0.12 * w, 30);
        at("label2", 0.154 * w, 0.789 * h, 0.8540000000000001 * w - 0.154 * w, 0.915 * h - 0.789 * h);
    }

    @Test
    public void splash() throws Exception {
        load("splash");
        // splash places no views at all.
        assertEquals(0, root.getChildCount());
    }
}
