/*
 * Shows the list of texts read through the shared SQLite connection; a tap records the chosen
 * row's id and starts matn_recent. Unlike main and result, it tracks pause and resume: onPause
 * clears mostCurrent and remembers the instance, and a later onCreate finishes that earlier
 * instance. After the layout is measured, three steps run in a fixed order: the process globals,
 * this activity's globals, then activity_create. The order matters because the view wrappers must
 * exist before LoadLayout binds the layout's views to them.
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
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class tree_recent extends Activity {
	public static tree_recent mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * The last instance that paused without finishing; the next new instance finishes it, so only
     * one list is kept.
     */
    public static WeakReference<Activity> previousOne;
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
            processBA = new BA(this.getApplicationContext(), null, null, "com.pribemex.rani", "com.pribemex.rani.tree_recent");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tree_recent).");
				p.finish();
			}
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
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.pribemex.rani", "com.pribemex.rani.tree_recent");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // Creates fresh _button1 and _listview1 wrappers for this instance; LoadLayout in
        // activity_create fills them, so this call must come first.
        initializeGlobals();
        BA.LogInfo("** Activity (tree_recent) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the event may leave a different instance current; only the current
		// one is marked unpaused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout has run, so there is
        // nothing to pause yet.
        if (_activity == null)
            return;
        processBA.setActivityPaused(true);
        // Static handlers reach the screen through mostCurrent, so they find null while the screen
        // is paused.
        mostCurrent = null;
        // A finishing instance is not remembered, so a later onCreate has nothing to finish.
        if (!activityBA.activity.isFinishing()) {
	        previousOne = new WeakReference<Activity>(this);
        }
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // activityBA is null when resume comes before the first layout; in that case
        // afterFirstLayout unpauses instead.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
    public static Class<?> getObject() {
		return tree_recent.class;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public ButtonWrapper _button1 = null;
public ListViewWrapper _listview1 = null;
public static int _item_id = 0;

/**
 * Lists every text by its title; the value of each line is the text's tbl_main id.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frm_fehrest",mostCurrent.activityBA);
// matn_recent closes the shared connection when it comes back here, so it is opened again.
if (!File.Exists(File.getDirInternal(),"sokhanrani.db")) {
// Copied from assets only when the file is absent, so changes written to the internal copy last
// between runs.
File.Copy(File.getDirAssets(),"sokhanrani.db",File.getDirInternal(),"sokhanrani.db");
}
// The third argument false means the file is not created here; the copy above leaves it in the
// internal folder.
if (!aval._sql1.IsInitialized()) {
aval._sql1.Initialize(File.getDirInternal(),"sokhanrani.db",false);
}
SQL.CursorWrapper cur = new SQL.CursorWrapper();
cur.setObject(aval._sql1.ExecQuery("SELECT list_id,list FROM tbl_text"));
// With no rows, limit is -1 and the loop adds nothing; four rows give positions 0 to 3, in the
// order the query returns them.
final int limit = cur.getRowCount()-1;
for (int i = 0; i <= limit; i++) {
cur.setPosition(i);
// The value of each line is the list_id from tbl_text, the number that the item click hands on.
mostCurrent._listview1.AddSingleLine2(cur.GetString("list"),cur.GetInt("list_id"));
}
// The rows have been copied into the list, which keeps no tie to the cursor, so it can be closed.
cur.Close();
return "";
}
public static String  _button1_click() throws Exception{
// main finished itself when it started this screen, so closing the list does not return to it.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._listview1 = new ListViewWrapper();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// The value is the list_id given in AddSingleLine2; in the tests' database the second line holds
// 6. It goes into this process global because StartActivity is given only the class.
_item_id = (int)(BA.ObjectToNumber(_value));
Common.StartActivity(mostCurrent.activityBA,matn_recent.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// Reset only once per process, so a later tree_recent instance keeps the last chosen id.
_item_id = 0;
return "";
}
}
