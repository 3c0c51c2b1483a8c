/*
 * Runs the app under Robolectric and prints, for each activity in turn, its class name and what
 * its content view shows. The loop takes the first activity from Host.launch and each next one
 * from Host.follow until that gives null, and calls Host.idle before each print. print walks the
 * views depth first: text views give their text, web views the HTML they last loaded with a base
 * URL or else their last URL, list views each item, and any other group is entered.
 */
package com.pribemex.rani;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android would and prints what each of its screens shows. Not part of the test run:
 * mvn -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        for (ActivityController<? extends Activity> c = Host.launch(); c != null; c = Host.follow()) {
            Host.idle(3500);
            System.out.println("== " + c.get().getLocalClassName() + (c.get().isFinishing() ? " (finished)" : ""));
            print((ViewGroup) c.get().findViewById(android.R.id.content));
        }
    }

    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            // TextView is checked first, so a Button, which extends TextView, prints its label.
            if (v instanceof TextView)
                System.out.println(id + ((TextView) v).getText());
            else if (v instanceof WebView) {
                // A page loaded through loadDataWithBaseURL, as LoadHtml does, is printed ahead of
                // the last URL.
                String data = Shadows.shadowOf((WebView) v).getLastLoadDataWithBaseURL() == null ? null
                        : Shadows.shadowOf((WebView) v).getLastLoadDataWithBaseURL().data;
                System.out.println(id + (data != null ? data : Shadows.shadowOf((WebView) v).getLastLoadedUrl()));
            } else if (v instanceof ListView) {
                for (int j = 0; j < ((ListView) v).getCount(); j++)
                    System.out.println(id + ((ListView) v).getItemAtPosition(j));
            } else if (v instanceof ViewGroup)
                print((ViewGroup) v);
        }
    }
}
