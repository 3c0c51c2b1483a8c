/*
 * Launcher activity that, once laid out, runs the process globals, shows the splash layout, writes
 * default settings files where absent, starts tree_recent and finishes itself. onCreate builds the
 * process-wide BA only on the first creation, sets a full screen with no title, and polls until
 * the layout has a size. Only then does afterFirstLayout build the activity BA and raise
 * activity_create, so the event always sees a measured layout.
 */
package com.pribemex.rani;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class main extends Activity {
	public static main mostCurrent;
	/**
	 * True until the first activity_create in this process has been raised; it decides whether
	 * onCreate builds processBA and is passed as the event's first-time flag.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals: every activity calls it, but the modules' globals are reset
     * only the first time.
     */
    private static boolean processGlobalsRun = false;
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
            processBA = new BA(this.getApplicationContext(), null, null, "com.pribemex.rani", "com.pribemex.rani.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        if (!includeTitle) {
        	// The title feature must be requested before setContentView adds content; Android
        	// throws if it is requested afterwards.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen)
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // Dropped here and set again in afterFirstLayout once this instance's BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when this returns true does onCreate post the layout wait itself.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// A width of 0 means the first layout pass has not run yet, so the check is retried
			// every 5 ms until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params as fixed pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited; then only the newer
        // one goes on.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.pribemex.rani", "com.pribemex.rani.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Must run before activity_create, because aval._sql1 is null until then and result's
        // state constants are set only there.
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
    }
    public static Class<?> getObject() {
		return main.class;
	}

/**
 * Runs the process globals of every module once in the process.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so if one module throws, none of them runs again in this
    // process.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
aval._process_globals();
matn_recent._process_globals();
tree_recent._process_globals();
result._process_globals();
        } catch (Exception e) {
			// Wrapped because the caller, afterFirstLayout, declares no checked exceptions.
			throw new RuntimeException(e);
		}
    }
}
/**
 * The settings that matn_recent reads are written only where they are missing, so saved sizes stay.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
if (!File.Exists(File.getDirInternal(),"font.txt")) {
File.WriteString(File.getDirInternal(),"font.txt","entezar.ttf");
}
if (!File.Exists(File.getDirInternal(),"haed.txt")) {
File.WriteString(File.getDirInternal(),"haed.txt",BA.NumberToString(22));
}
if (!File.Exists(File.getDirInternal(),"textsize.txt")) {
File.WriteString(File.getDirInternal(),"textsize.txt",BA.NumberToString(18));
}
// The list screen is started and main finishes in the same event, so Back from the list never
// returns to the splash.
Common.StartActivity(mostCurrent.activityBA,tree_recent.getObject());
mostCurrent._activity.Finish();
return "";
}
}
