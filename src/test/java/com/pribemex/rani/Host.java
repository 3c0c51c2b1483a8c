/*
 * Test helpers that play Android's part: start an activity from an intent, launch the app's entry
 * point, follow the activities it started, and advance the main looper's clock so posted tasks
 * run. Every start idles 10 ms, so an activity's 5 ms layout wait can fire.
 */
package com.pribemex.rani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays Android's part for the app under Robolectric, which only records the activities that the app starts. */
class Host {
    static void idle(long millis) {
        // Runs every task posted within that many milliseconds of looper time, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's launcher activity as Android does. */
    static ActivityController<? extends Activity> launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pribemex.rani"));
    }

    /** Starts the activity that the app started last; null when it started none of its own. */
    static ActivityController<? extends Activity> follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity also removes the intent from Robolectric's record; a chooser
        // intent has no component and yields null.
        return next == null || next.getComponent() == null ? null : start(next);
    }

    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        ActivityController<? extends Activity> activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle(10);
        return activity;
    }
}
