/*
 * Shows one text entry from a local SQLite database in a full-screen WebView, with buttons to step
 * to the next or previous sibling entry, toggle the entry as a favourite, share its text, open
 * search and change the text size. The Activity lifecycle methods pass control to a shared BA
 * runtime (processBA), which raises named events such as activity_create, activity_resume and
 * button1_click; these reach the static underscore methods below. onCreate polls with
 * WaitForLayout until the layout has a width, and then afterFirstLayout builds activityBA and
 * raises the globals, create and resume events in that order. Static fields hold the current entry
 * (_matn1, _onvan1, _peynevesht, _id, _list_id) and the sibling bounds _mini and _maxi, and every
 * handler reads and updates them. _replacetxt fills an HTML template from assets with that state,
 * and runs again after the timer tick, navigation, a size change and a successful search.
 */
package com.pribemex.rani;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class matn_recent extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it and onPause clears it, so
	 * static handlers and posted runnables reach the live views through it and must allow for
	 * null.
	 */
	public static matn_recent mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width, and is reset to false on each
	 * onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It gates creation of
	 * processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    ActivityWrapper _activity;
    /**
     * Cached subExists results. null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	public static final boolean includeTitle = false;
    public static final boolean fullScreen = true;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is built only on the first creation in a process. Later creations reuse it and
        // finish any older instance that is still alive.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.pribemex.rani", "com.pribemex.rani.matn_recent");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (matn_recent).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView, which is why the title and fullscreen
        // settings come ahead of the layout.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen)
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
            		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		mostCurrent = this;
        // Clears the runtime's activity BA, so nothing refers to the old one until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and this method posts it itself (after 5 ms) only
        // when the helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a measured width, then copies the measured height and
	 * width into its layout params before running afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A pending poll ends quietly if the layout has already been handled or if no instance
			// is current, for example after onPause.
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
        // Ignores a late poll that belongs to an instance that has since been replaced.
        if (this != mostCurrent)
			return;
		
        activityBA = new BA(this, layout, processBA, "com.pribemex.rani", "com.pribemex.rani.matn_recent");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter is reset before the views for this instance are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.pribemex.rani.matn_recent", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then the globals event, which runs _globals and creates
        // fresh view wrappers. _activity_create uses those wrappers, so the order must stay.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (matn_recent) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the instance stopped being current while activity_create ran, resume is not raised
		// from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (matn_recent) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so menu items added
        // during create are shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists. Failures are printed, not thrown.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over building the menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a click raises "<name>_click" with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button maps to activity_actionbarhomeclick. Every other item goes to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return matn_recent.class;
	}
	/**
	 * runDirectly raises activity_keypress. A null or true result consumes the key. A false result
	 * finishes the activity for the back key, and for any other key returns false so the caller
	 * falls through to default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// the back key is handled after the event returns on newer devices
        	if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        		// The key is reported as consumed at once, and its real outcome, including a
        		// possible finish, is decided when the posted runnable runs.
        		HandleKeyDelayed hke = new HandleKeyDelayed();
        		hke.kc = keyCode;
        		BA.handler.post(hke);
        		return true;
        	}
        	// Keys other than a back key on newer devices are handled synchronously.
        	if (new HandleKeyDelayed().runDirectly(keyCode))
        		return true;
        }
        return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
        	 // Same rule as for key presses: a null or true result consumes the key.
        	 Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        	 if (res == null || res == true)
        		 return true;
        }
        return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so no pause is raised for an instance
        // that never raised create.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
       BA.LogInfo("** Activity (matn_recent) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
       // isFinishing is passed as the UserClosed flag, and _activity_pause recycles the background
       // bitmap only when it is true.
       processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
       processBA.setActivityPaused(true);
       mostCurrent = null;
       // An instance that is only paused is remembered, so that a new instance can finish it in
       // onCreate.
       if (!activityBA.activity.isFinishing()) {
	        previousOne = new WeakReference<Activity>(this);
       }
       Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Resume is posted rather than raised directly, and ResumeMessage drops it if another
        // instance has become current by then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference, and raises activity_resume only if that same instance is still
     * mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    		
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            
	        processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (matn_recent) Resume **");
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives the request and result codes but not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals to reset the per-instance wrappers and the static
		// values.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public Common __c = null;
public CanvasWrapper.BitmapWrapper _bit1 = null;
public WebViewWrapper _webview1 = null;
/**
 * Scratch strings that _replacetxt rebuilds on every call.
 */
public static String _pattern = "";
public static String _text = "";
public static String _link1 = "";
public static String _link2 = "";
public static String _foot = "";
public static String _linkfoot = "";
public static String _foottext = "";
public static String _foot1 = "";
public static String _web = "";
public static String _tem = "";
public static String _matn1 = "";
public static String _onvan1 = "";
public static String _peynevesht = "";
/**
 * Font sizes read from haed.txt and textsize.txt. Buttons 7 and 8 change them by one and write
 * them back.
 */
public static int _headsize = 0;
public static int _textsize = 0;
/**
 * Created once in _process_globals. Each create sets it to 3000 ms, and _t_tick disables it on its
 * first tick.
 */
public static Timer _t = null;
/**
 * Cursor shared by create, navigation and _fav_chek. Each of them reassigns it and closes it after
 * copying out the values.
 */
public SQL.CursorWrapper _cur = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _button3 = null;
public ButtonWrapper _button4 = null;
public ButtonWrapper _button5 = null;
public ButtonWrapper _button6 = null;
public ButtonWrapper _button7 = null;
public ButtonWrapper _button8 = null;
/**
 * Row id of the current tbl_text row, used by _fav_chek.
 */
public static int _id = 0;
public CanvasWrapper.BitmapWrapper _fav1 = null;
public CanvasWrapper.BitmapWrapper _fav2 = null;
public static String _font = "";
public LabelWrapper _label1 = null;
/**
 * Ids of the first and last rows that the sibling query returns. They bound the next and previous
 * buttons.
 */
public static int _mini = 0;
public static int _maxi = 0;
/**
 * Id of the current entry in tbl_main, matched against list_id in tbl_text. Next and previous move
 * it by one between _mini and _maxi.
 */
public static int _list_id = 0;
public main _main = null;
public aval _aval = null;
public matn _matn = null;
public tree _tree = null;
public tree_recent _tree_recent = null;
public result _result = null;
public result2 _result2 = null;
public matn_fav _matn_fav = null;
public sett _sett = null;
public search _search = null;
public about _about = null;
public tree_fav _tree_fav = null;
public search_list _search_list = null;
public fehrest _fehrest = null;
public fehrest2 _fehrest2 = null;
public fehrest3 _fehrest3 = null;
public list _list = null;

/**
 * Calls main's initializeProcessGlobals through reflection. Any failure is rethrown unchecked,
 * which aborts the create that called it.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._bit1.Initialize(File.getDirAssets(),"matn.jpg");
mostCurrent._activity.SetBackgroundImage(mostCurrent._bit1.getObject());
// LoadLayout binds the layout's views to the wrappers created in _globals, so the view setters
// below must come after it.
mostCurrent._activity.LoadLayout("matn",mostCurrent.activityBA);
mostCurrent._webview1.setZoomEnabled(false);
mostCurrent._webview1.setJavaScriptEnabled(true);
mostCurrent._webview1.setColor(Colors.Transparent);
// The label and buttons start hidden and fade in over 1500 ms at the end of create.
mostCurrent._label1.setVisible(false);
mostCurrent._button1.setVisible(false);
mostCurrent._button2.setVisible(false);
mostCurrent._button3.setVisible(false);
mostCurrent._button4.setVisible(false);
mostCurrent._button5.setVisible(false);
mostCurrent._button6.setVisible(false);
mostCurrent._button7.setVisible(false);
mostCurrent._button8.setVisible(false);
// copy the bundled database on first run
if (!File.Exists(File.getDirInternal(),"sokhanrani.db")) {
File.Copy(File.getDirAssets(),"sokhanrani.db",File.getDirInternal(),"sokhanrani.db");
}
// The database handle belongs to the aval module. It is opened here only if it is not open yet.
if (!aval._sql1.IsInitialized()) {
aval._sql1.Initialize(File.getDirInternal(),"sokhanrani.db",false);
}
// The contents of font.txt are inserted unchanged into the template's [font] placeholder.
_font = File.ReadString(File.getDirInternal(),"font.txt");
SQL.CursorWrapper curid1 = new SQL.CursorWrapper();
SQL.CursorWrapper curid2 = new SQL.CursorWrapper();
// Looks up the parent of the item chosen in tree_recent (tree_recent._item_id).
curid1.setObject(aval._sql1.ExecQuery("SELECT id,parent FROM tbl_main WHERE id = '"+BA.NumberToString(tree_recent._item_id)+"' "));
curid1.setPosition(0);
int pr = curid1.GetInt("parent");
curid1.Close();
// the first and last sibling ids bound the next/previous navigation
curid2.setObject(aval._sql1.ExecQuery("SELECT id,parent FROM tbl_main WHERE parent = '"+BA.NumberToString(pr)+"' "));
curid2.setPosition(0);
_mini = curid2.GetInt("id");
curid2.setPosition(curid2.getRowCount()-1);
// For example, if the siblings come back with ids 12, 13 and 14, then _mini is 12 and _maxi is 14.
_maxi = curid2.GetInt("id");
curid2.Close();
// When several tbl_text rows match, the loop leaves the values of the last one in the statics.
mostCurrent._cur.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_text WHERE list_id = '"+BA.NumberToString(tree_recent._item_id)+"' "));
final int limit = mostCurrent._cur.getRowCount()-1;
for (int i = 0; i <= limit; i++) {
mostCurrent._cur.setPosition(i);
_matn1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
_list_id = mostCurrent._cur.GetInt("list_id");
}
mostCurrent._label1.setGravity(Gravity.CENTER);
mostCurrent._label1.setTypeface(TypefaceWrapper.LoadFromAssets("entezar.ttf"));
mostCurrent._label1.setTextSize(16.0F);
mostCurrent._label1.setTextColor(Colors.Black);
mostCurrent._label1.setText(_onvan1);
// The stored text is parsed as a double and truncated, so "14.0" becomes 14.
_headsize = (int) (Double.parseDouble(File.ReadString(File.getDirInternal(),"haed.txt")));
_textsize = (int) (Double.parseDouble(File.ReadString(File.getDirInternal(),"textsize.txt")));
mostCurrent._fav1.Initialize(File.getDirAssets(),"fav_add.png");
mostCurrent._fav2.Initialize(File.getDirAssets(),"fav_remove.png");
// Both checks rely on _list_id, which the loop above has just set.
_next_priv_check();
_fav_check();
// Only index.html is loaded now. The entry's own page replaces it after 3 s, when timer t fires
// _t_tick.
mostCurrent._webview1.LoadUrl("File:///android_asset/index.html");
mostCurrent._cur.Close();
// The event name "t" routes ticks to _t_tick.
_t.Initialize(processBA,"t",3000L);
_t.setEnabled(true);
mostCurrent._label1.SetVisibleAnimated(1500,true);
mostCurrent._button1.SetVisibleAnimated(1500,true);
mostCurrent._button2.SetVisibleAnimated(1500,true);
mostCurrent._button3.SetVisibleAnimated(1500,true);
mostCurrent._button4.SetVisibleAnimated(1500,true);
mostCurrent._button5.SetVisibleAnimated(1500,true);
mostCurrent._button6.SetVisibleAnimated(1500,true);
mostCurrent._button7.SetVisibleAnimated(1500,true);
mostCurrent._button8.SetVisibleAnimated(1500,true);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back opens tree_recent, finishes this screen and closes the database and the cursor. Returning
// true stops HandleKeyDelayed from finishing a second time. Other keys return false and get
// default handling.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(mostCurrent.activityBA,tree_recent.getObject());
mostCurrent._activity.Finish();
aval._sql1.Close();
mostCurrent._cur.Close();
return true;
}
return false;
}
/**
 * The background bitmap is recycled only when the screen is closed, as a paused screen may be drawn
 * again. Errors while recycling are recorded, not thrown, so the pause completes.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) {
try {
Reflection r = new Reflection();
r.Target = mostCurrent._bit1.getObject();
r.RunMethod("recycle");
} 
catch (Exception e) {
processBA.setLastException(e);
}
}
return "";
}
public static String  _activity_resume() throws Exception{
// A success state left by the search screen is reset to none before use, so each search highlights
// only once, and the page is rebuilt with the search text marked.
if (result._searchstate==result._ss_result_success) { 
result._searchstate = result._ss_none;
_replacetxt(_matn1,result._searchresult,_peynevesht,_onvan1);
}
return "";
}
public static String  _button1_click() throws Exception{
// Does the same as the back key, without the return value.
Common.StartActivity(mostCurrent.activityBA,tree_recent.getObject());
mostCurrent._activity.Finish();
aval._sql1.Close();
mostCurrent._cur.Close();
return "";
}
/**
 * Toggles the favourite flag f of the current entry, and sets the button image to match the new
 * state.
 */
public static String  _button2_click() throws Exception{
SQL.CursorWrapper cur2 = new SQL.CursorWrapper();
SQL.CursorWrapper curid3 = new SQL.CursorWrapper();
cur2.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_text WHERE list_id = '"+BA.NumberToString(_list_id)+"' "));
curid3.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_main WHERE id = '"+BA.NumberToString(_list_id)+"' "));
curid3.setPosition(0);
int pr2 = curid3.GetInt("parent");
int pr3;
// the grandparent is only looked up below the top-level entries
if (pr2>3) { 
curid3.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_main WHERE id = '"+BA.NumberToString(pr2)+"' "));
curid3.setPosition(0);
pr3 = curid3.GetInt("parent");
}else {
// 0 when the grandparent was not looked up. The update that uses pr3 is wrapped, so a failure
// there is only recorded.
pr3 = 0;
}
cur2.setPosition(0);
int f = cur2.GetInt("f");
// Removing clears the flag only on the entry and its text. Adding also marks the parent and the
// grandparent: for entry 40 with parent 7 and grandparent 2, rows 40, 7 and 2 in tbl_main get f =
// 1.
if (f==1) { 
aval._sql1.ExecNonQuery("UPDATE tbl_text SET f = 0 WHERE list_id = '"+BA.NumberToString(_list_id)+"'  ");
aval._sql1.ExecNonQuery("UPDATE tbl_main SET f = 0 WHERE id = '"+BA.NumberToString(_list_id)+"'  ");
Common.ToastMessageShow("از لیست برگزیده ها  حذف شد",false);
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav1.getObject());
}else if(f==0) { 
aval._sql1.ExecNonQuery("UPDATE tbl_text SET f = 1 WHERE list_id = '"+BA.NumberToString(_list_id)+"'  ");
aval._sql1.ExecNonQuery("UPDATE tbl_main SET f = 1 WHERE id = '"+BA.NumberToString(_list_id)+"'  ");
aval._sql1.ExecNonQuery("UPDATE tbl_main SET f = 1 WHERE id = '"+BA.NumberToString(pr2)+"'  ");
try {
aval._sql1.ExecNonQuery("UPDATE tbl_main SET f = 1 WHERE id = '"+BA.NumberToString(pr3)+"'  ");
} 
catch (Exception e) {
processBA.setLastException(e);
}
Common.ToastMessageShow("به لیست  برگزیده ها اضافه شد",false);
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav2.getObject());
}
cur2.Close();
curid3.Close();
return "";
}
public static String  _button3_click() throws Exception{
// The progress dialog is shown and hidden around building the share string.
Common.ProgressDialogShow2(mostCurrent.activityBA,"در حال آماده سازی...\nلطفا صبر کنید.",false);
IntentWrapper share = new IntentWrapper();
// share the text without its markup
String sharetext = _matn1.replace("<p>","").replace("</p>","").replace("<h2>","").replace("</h2>","").replace("<mark>","").replace("</mark>","").replace("<br>","")+"\n\nارسال شده توسط نرم افزار واعظون\nلینک دانلود برنامه\nhttp://downloads.example/uploads/General/app.rar";
Common.ProgressDialogHide();
// A plain-text SEND intent wrapped in a chooser, so the user picks the app to share with.
share.Initialize("android.intent.action.SEND","");
share.SetType("text/plain");
share.PutExtra("android.intent.extra.TEXT",sharetext);
share.WrapAsIntentChooser("اشتراک به وسیله...");
Common.StartActivity(mostCurrent.activityBA,share.getObject());
return "";
}
public static String  _button4_click() throws Exception{
// The search result comes back through the result module and is applied in _activity_resume.
_requestsearchbar();
return "";
}
public static String  _button5_down() throws Exception{
return "";
}
public static String  _button5_click() throws Exception{
// For example, with _list_id 13 and _maxi 14, the entry with id 14 is loaded and _next_priv_check
// then dims the next button. If no tbl_text row matches the new id, the loop does not run and the
// previous text stays shown under the new _list_id.
if (_list_id!=_maxi) { 
_list_id++;
mostCurrent._cur.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_text WHERE list_id = '"+BA.NumberToString(_list_id)+"' "));
final int limit = mostCurrent._cur.getRowCount()-1;
for (int i = 0; i <= limit; i++) {
mostCurrent._cur.setPosition(i);
_matn1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
_list_id = mostCurrent._cur.GetInt("list_id");
}
mostCurrent._label1.setText(_onvan1);
// An empty search string means nothing is highlighted.
_replacetxt(_matn1,"",_peynevesht,_onvan1);
}else {
mostCurrent._button5.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"next_off.png").getObject());
}
_next_priv_check();
// Unlike _fav_check, this looks up the flag by the row id _id.
_fav_chek();
mostCurrent._cur.Close();
return "";
}
public static String  _button5_up() throws Exception{
return "";
}
public static String  _button6_click() throws Exception{
// Mirror of _button5_click, stepping down toward _mini.
if (_list_id!=_mini) { 
_list_id--;
mostCurrent._cur.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_text WHERE list_id = '"+BA.NumberToString(_list_id)+"' "));
final int limit = mostCurrent._cur.getRowCount()-1;
for (int i = 0; i <= limit; i++) {
mostCurrent._cur.setPosition(i);
_matn1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
_list_id = mostCurrent._cur.GetInt("list_id");
}
mostCurrent._label1.setText(_onvan1);
_replacetxt(_matn1,"",_peynevesht,_onvan1);
}else {
mostCurrent._button6.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"priv_off.png").getObject());
}
_next_priv_check();
_fav_chek();
mostCurrent._cur.Close();
return "";
}
public static String  _button7_click() throws Exception{
// Both sizes go up by one, so 14 and 16 become 15 and 17. They are saved as text, which create
// parses again, and the page is rebuilt.
_headsize++;
_textsize++;
File.WriteString(File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
File.WriteString(File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
_replacetxt(_matn1,"",_peynevesht,_onvan1);
return "";
}
public static String  _button8_click() throws Exception{
// Both sizes go down by one, are saved and the page is rebuilt, the same as _button7_click in
// reverse.
_headsize--;
_textsize--;
File.WriteString(File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
File.WriteString(File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
_replacetxt(_matn1,"",_peynevesht,_onvan1);
return "";
}
/**
 * Reads f from the first tbl_text row of _list_id through its own cursor. A value other than 0 or
 * 1 leaves the button image unchanged.
 */
public static String  _fav_check() throws Exception{
SQL.CursorWrapper cur = new SQL.CursorWrapper();
cur.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_text WHERE list_id = '"+BA.NumberToString(_list_id)+"' "));
cur.setPosition(0);
int f = cur.GetInt("f");
if (f==1) { 
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav2.getObject());
}else if(f==0) { 
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav1.getObject());
}
cur.Close();
return "";
}
/**
 * Reads f through the shared cursor. The last matching row wins, and when no row matches, f stays
 * 0 and the add image is shown.
 */
public static String  _fav_chek() throws Exception{
mostCurrent._cur.setObject(aval._sql1.ExecQuery("SELECT * FROM tbl_text WHERE id = '"+BA.NumberToString(_id)+"' "));
int f = 0;
final int limit = mostCurrent._cur.getRowCount()-1;
for (int i = 0; i <= limit; i++) {
mostCurrent._cur.setPosition(i);
f = mostCurrent._cur.GetInt("f");
}
if (f==1) { 
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav2.getObject());
}else if(f==0) { 
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav1.getObject());
}
mostCurrent._cur.Close();
return "";
}
public static String  _globals() throws Exception{
// Runs on every create, before activity_create, so each instance starts with new wrappers and
// empty or zero values.
mostCurrent._bit1 = new CanvasWrapper.BitmapWrapper();
mostCurrent._webview1 = new WebViewWrapper();
_pattern = "";
_text = "";
_link1 = "";
_link2 = "";
_foot = "";
_linkfoot = "";
_foottext = "";
_foot1 = "";
_web = "";
_tem = "";
_matn1 = "";
_onvan1 = "";
_peynevesht = "";
_headsize = 0;
_textsize = 0;
mostCurrent._cur = new SQL.CursorWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._button3 = new ButtonWrapper();
mostCurrent._button4 = new ButtonWrapper();
mostCurrent._button5 = new ButtonWrapper();
mostCurrent._button6 = new ButtonWrapper();
mostCurrent._button7 = new ButtonWrapper();
mostCurrent._button8 = new ButtonWrapper();
_id = 0;
mostCurrent._fav1 = new CanvasWrapper.BitmapWrapper();
mostCurrent._fav2 = new CanvasWrapper.BitmapWrapper();
_font = "";
mostCurrent._label1 = new LabelWrapper();
_mini = 0;
_maxi = 0;
_list_id = 0;
return "";
}
/**
 * At one end, that end's button is off and the other is on. The final block covers a parent with a
 * single child, where both buttons are off.
 */
public static String  _next_priv_check() throws Exception{
// For example, with _mini 12 and _maxi 14, id 13 turns both buttons on. An id outside that range
// leaves both images unchanged.
if (_list_id==_mini) { 
mostCurrent._button6.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"priv_off.png").getObject());
mostCurrent._button5.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"next.png").getObject());
}else if(_list_id==_maxi) { 
mostCurrent._button5.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"next_off.png").getObject());
mostCurrent._button6.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"priv.png").getObject());
}else if(_list_id>_mini && _list_id<_maxi) { 
mostCurrent._button6.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"priv.png").getObject());
mostCurrent._button5.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"next.png").getObject());
}
if (_list_id==_mini && _list_id==_maxi) { 
mostCurrent._button6.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"priv_off.png").getObject());
mostCurrent._button5.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"next_off.png").getObject());
}
return "";
}
public static String  _process_globals() throws Exception{
// Process-level: the single Timer is kept across activity instances.
_t = new Timer();
return "";
}
// Builds the page: highlights the search result and turns [n] markers into popup footnotes taken from the notes text
public static String  _replacetxt(String _matn,String _result,String _peyne,String _head) throws Exception{
_text = _matn;
// Every occurrence of the search text is wrapped in mark tags.
if (!_result.equals("")) { 
_text = _text.replace(_result,"<mark>"+_result+"</mark>");
}
_pattern = "\\d+";
// The matcher scans the text as it was at this point. Later reassignments of _text inside the loop
// do not change what it finds.
Regex.MatcherWrapper matcher = Regex.Matcher(_pattern,_text);
// The link shows "[n]" through the entity &#91;, so that the text no longer holds "[n]" once it is linked.
_link1 = "<a href='#num' name='mnum'> &#91;num] </a> ";
_linkfoot = " <div class='cover' id='num'><div class='popup-block'><a href='#mnum' class='cancel'>بازگشت</a><div class='popup-text'>[foottext]</div></div></div>";
_foottext = "";
while (matcher.Find()) {
String match = matcher.getMatch();
// replace links every "[n]" at once, so a number found again later fails this check and adds no
// second footnote.
if (_text.indexOf("["+match+"]")!=-1) { 
_link2 = _link1.replace("num",match);
_text = _text.replace("["+match+"]",_link2);
_foot = _peyne.substring(_peyne.indexOf("["+match+"]"));
// The note is the text between "[n]" and the next "|" in _peyne. With _peyne "[1]a|[2]b|" and
// match "2", _foot is "b".
_foot = _foot.substring(("["+match+"]").length(),_foot.indexOf("|"));
// "num" is replaced everywhere, so match 2 gives href='#2' name='m2' in the link, and id='2' with
// a back link to '#m2' in the popup.
_foot1 = _linkfoot.replace("num",match);
_foottext = _foottext+_foot1.replace("[foottext]",_foot);
}
}
// tem.txt holds the placeholders [text], [foottext], [head], [font], [TextSize] and [HeadSize],
// which are filled in this order.
_tem = File.ReadString(File.getDirAssets(),"tem.txt");
_web = _tem.replace("[text]",_text);
_web = _web.replace("[foottext]",_foottext);
_web = _web.replace("[head]",_head);
_web = _web.replace("[font]",_font);
_web = _web.replace("[TextSize]",BA.NumberToString(_textsize));
_web = _web.replace("[HeadSize]",BA.NumberToString(_headsize));
mostCurrent._webview1.LoadHtml(_web);
return "";
}
public static String  _requestsearchbar() throws Exception{
Reflection r = new Reflection();
// Calls onSearchRequested on the current activity through reflection, which opens the system
// search.
r.Target = r.GetActivity(processBA);
r.RunPublicmethod("onSearchRequested",(Object[]) Common.Null,(String[]) Common.Null);
return "";
}
public static String  _t_tick() throws Exception{
// Disabled at once, so the page is built a single time per create.
_t.setEnabled(false);
_replacetxt(_matn1,"",_peynevesht,_onvan1);
return "";
}
}
