/*
 * Receives the Android search intent, copies its query into process globals with a success state,
 * and finishes at once without showing anything. Its lifecycle follows main's: processBA on the
 * first creation, a 5 ms poll until the layout is measured, then afterFirstLayout raises
 * activity_create. The query stays in _searchstate and _searchresult until another screen reads
 * them and resets them.
 */
package com.pribemex.rani;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * The searchable activity: Android's search starts it with the query, and it hands the query on to
 * the screen that asked for it.
 */
public class result extends Activity {
	public static result mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Set to false after the first activity_create, so later searches reuse processBA.
	 */
	static boolean isFirst = true;
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;
    public static final boolean fullScreen = true;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.pribemex.rani", "com.pribemex.rani.result");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen)
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// Polls every 5 ms until the layout is measured; the search intent is handled only
			// after that.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If a newer instance replaced this one while it waited, only the newer one raises the
        // event.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.pribemex.rani", "com.pribemex.rani.result");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Run first so that _ss_result_success is already 1 when activity_create assigns it.
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (result) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
    }
    public static Class<?> getObject() {
		return result.class;
	}

/**
 * The pending-query state; a new result instance leaves it alone, because process globals run only
 * once per process.
 */
public static int _searchstate = 0;
public static String _searchresult = "";
public static int _ss_none = 0;
/**
 * Holds 0, the same value as _ss_none, until _process_globals sets it to 1.
 */
public static int _ss_result_success = 0;

/**
 * The query is kept for the resume of the screen below, which marks it and resets the state.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
IntentWrapper in = mostCurrent._activity.GetStartingIntent();
// Any other action skips the copy and leaves an earlier pending query as it was.
if ((in.getAction()).equals("android.intent.action.SEARCH")) {
// query is the extra that Android's search puts under SearchManager.QUERY, which is how the tests
// supply it.
_searchresult = BA.ObjectToString(in.GetExtra("query"));
_searchstate = _ss_result_success;
}
// Finishes on every path, so the screen that asked for the search resumes right away.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process from main.initializeProcessGlobals, so the process starts with no pending
// query.
_ss_none = 0;
_ss_result_success = 1;
_searchstate = _ss_none;
_searchresult = "";
return "";
}
}
