/*
 * Drives the whole app under Robolectric the way a user would. Host launches main and follows the
 * activities it starts, while the helpers click views, let the main looper run, and read back
 * labels, the WebView's last loaded page, background pixels and settings files. Database effects
 * are checked through a separate read-only SQLite connection to the app's internal copy. Most
 * tests open a text with open and then act on screen. The @After method closes the shared
 * connection, so the next test starts from a closed one.
 */
package com.pribemex.rani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, reached as a user reaches it: main, then a text chosen in tree_recent. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Expected pixel values of the button5 and button6 backgrounds in their on and off states, as
     * colour reads them at (1,1).
     */
    private static final int NEXT = 0xFF64A0F0, NEXT_OFF = 0xFFDCE8F8, PRIV = 0xFF4DB6AC, PRIV_OFF = 0xFFDDF2EF;
    /**
     * The activity the helpers act on; open and some tests set it to the activity last followed.
     */
    private ActivityController<? extends Activity> screen;

    /** The connection is a process global, and each test has a process of its own on Android. */
    @After
    public void closeDatabase() {
        // Guarded because some tests already leave the connection closed, as
        // backByButtonAndByKeyReturnsToTheList checks.
        if (aval._sql1.IsInitialized())
            aval._sql1.Close();
    }

    /** Launches the app and chooses the text at that position of tree_recent's list. */
    private matn_recent open(int position) throws Exception {
        // main writes the settings, starts tree_recent and finishes, so the follow below starts
        // the list.
        Host.launch();
        ListView list = Host.follow().get().findViewById(R.id.listview1);
        shadowOf(list).performItemClick(position);
        // The click started matn_recent; following it makes it the screen, and the cast fails if
        // any other activity was started.
        screen = Host.follow();
        return (matn_recent) screen.get();
    }

    private void click(int id) {
        screen.get().findViewById(id).performClick();
        // 10 ms of looper time lets work the click posted with a short delay run before the test
        // reads the screen.
        Host.idle(10);
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    private String page() {
        // Only loadDataWithBaseURL is read, so while a page has been loaded by URL alone this gets
        // null and page() throws.
        return shadowOf((WebView) screen.get().findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data;
    }

    private int colour(int id) {
        // Throws ClassCastException when the background is not a BitmapDrawable.
        return ((BitmapDrawable) screen.get().findViewById(id).getBackground()).getBitmap().getPixel(1, 1);
    }

    private static String internal(String file) throws Exception {
        // Reads one of the app's txt settings from its files folder as UTF-8 text.
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), file).toPath()), StandardCharsets.UTF_8);
    }

    private static int f(String table, String column, int id) {
        // A separate read-only connection, so the check neither uses nor changes aval._sql1; the
        // id is bound, while table and column are joined into the SQL.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sokhanrani.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT f FROM " + table + " WHERE " + column + " = ?", new String[] {String.valueOf(id)})) {
            // With no matching row the cursor is empty and getInt throws, so a wrong id fails the
            // test.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void startWritesMissingSettingsAndListsTheTexts() throws Exception {
        // A saved size is written before launch to show that it survives; the other two files are
        // absent and get their defaults.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "haed.txt").toPath(), "30".getBytes());
        // main finishes in its own activity_create, so it is already finishing when setup returns.
        assertTrue(Host.launch().get().isFinishing());
        assertEquals("30", internal("haed.txt"));
        assertEquals("18", internal("textsize.txt"));
        assertEquals("entezar.ttf", internal("font.txt"));
        ListView list = Host.follow().get().findViewById(R.id.listview1);
        // Four rows in tbl_text give four lines.
        assertEquals(4, list.getCount());
        assertEquals("درس اول", list.getItemAtPosition(0).toString());
        assertEquals("درس تنها", list.getItemAtPosition(3).toString());
    }

    @Test
    public void aChosenTextIsShownAndRenderedAfterTheTimer() throws Exception {
        open(1);
        // The second line's value is list_id 6.
        assertEquals(6, tree_recent._item_id);
        assertEquals("درس دوم", text(R.id.label1));
        assertEquals("File:///android_asset/index.html", shadowOf((WebView) screen.get().findViewById(R.id.webview1)).getLastLoadedUrl());
        // Before the timer only the URL has been loaded, and no page data has been set yet.
        assertNull(shadowOf((WebView) screen.get().findViewById(R.id.webview1)).getLastLoadDataWithBaseURL());
        // 3000 ms of looper time lets the timer fire and the page data load.
        Host.idle(3000);
        assertTrue(page().contains("<h1>درس دوم</h1><p>سخن نیک<br>دل را آرام می کند"));
        // The 18 and 22 are the textsize and haed defaults that main wrote.
        assertTrue(page().contains("font-size:18px") && page().contains("font-size:22px") && page().contains("url('file:///android_asset/entezar.ttf')"));
        View button = screen.get().findViewById(R.id.button8);
        assertTrue(button.getVisibility() == View.VISIBLE && button.getAlpha() == 1);
    }

    /** The digit of <h2> comes first, and each note is added once, taken from between its [n] and the next |. */
    @Test
    public void eachFootnoteLinksOnceToItsOwnNote() throws Exception {
        open(0);
        Host.idle(3000);
        String page = page();
        assertTrue(page.contains("دانش چراغ راه است <a href='#1' name='m1'> &#91;1] </a>  و صبر کلید کار <a href='#2' name='m2'> &#91;2] </a> .</p>"));
        String note1 = "<div class='cover' id='1'><div class='popup-block'><a href='#m1' class='cancel'>بازگشت</a><div class='popup-text'>یادداشت اول</div></div></div>";
        String note2 = "<div class='cover' id='2'><div class='popup-block'><a href='#m2' class='cancel'>بازگشت</a><div class='popup-text'>یادداشت دوم</div></div></div>";
        // indexOf greater than 0 shows the note is present, and a matching lastIndexOf shows it
        // appears only once.
        assertTrue(page.indexOf(note1) > 0 && page.indexOf(note1) == page.lastIndexOf(note1));
        assertTrue(page.indexOf(note2) > 0 && page.indexOf(note2) == page.lastIndexOf(note2));
    }

    @Test
    public void favouriteMarksTheTextWithItsParentAndGrandparentAndRemovesOnlyTheText() throws Exception {
        matn_recent m = open(0);
        click(R.id.button2);
        assertEquals("به لیست  برگزیده ها اضافه شد", ShadowToast.getTextOfLatestToast());
        // Column f is the flag that the favourite button sets.
        assertEquals(1, f("tbl_text", "list_id", 5));
        // After one press, rows 5, 4 and 1 of tbl_main add up to 3.
        assertEquals(3, f("tbl_main", "id", 5) + f("tbl_main", "id", 4) + f("tbl_main", "id", 1));
        assertEquals(m._fav2.getObject(), ((BitmapDrawable) m.findViewById(R.id.button2).getBackground()).getBitmap());
        click(R.id.button2);
        assertEquals("از لیست برگزیده ها  حذف شد", ShadowToast.getTextOfLatestToast());
        // After the second press the text's rows are back to 0, while rows 4 and 1 still add up to
        // 2.
        assertEquals(0, f("tbl_text", "list_id", 5) + f("tbl_main", "id", 5));
        assertEquals(2, f("tbl_main", "id", 4) + f("tbl_main", "id", 1));
        assertEquals(m._fav1.getObject(), ((BitmapDrawable) m.findViewById(R.id.button2).getBackground()).getBitmap());
    }

    @Test
    public void favouriteUnderATopEntryMarksOnlyTheParent() throws Exception {
        open(3);
        click(R.id.button2);
        // The fourth line's text marks rows 8 and 2, and rows 1, 3 and 4 stay at 0.
        assertEquals(2, f("tbl_main", "id", 8) + f("tbl_main", "id", 2));
        assertEquals(0, f("tbl_main", "id", 1) + f("tbl_main", "id", 3) + f("tbl_main", "id", 4));
    }

    @Test
    public void shareSendsTheTextWithoutMarkupThroughTheChooser() throws Exception {
        open(0);
        click(R.id.button3);
        // The share goes through a chooser intent, which carries the ACTION_SEND intent as its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the start is checked: the plain text with the note markers as [n], then a blank
        // line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("آغازدانش چراغ راه است [1] و صبر کلید کار [2].\n\n"));
    }

    @Test
    public void searchHandsTheQueryBackToBeMarked() throws Exception {
        open(0);
        Host.idle(3000);
        click(R.id.button4);
        // what Android's search does then: the screen pauses and the searchable activity gets the query
        screen.pause();
        // result copies the query and finishes inside its own activity_create.
        assertTrue(Host.start(new Intent(Intent.ACTION_SEARCH).setClassName("com.pribemex.rani", "com.pribemex.rani.result")
                .putExtra(SearchManager.QUERY, "صبر")).get().isFinishing());
        // On resume the page gets the query marked and the state goes back to _ss_none.
        screen.resume();
        Host.idle(10);
        assertTrue(page().contains("و <mark>صبر</mark> کلید"));
        assertEquals(result._ss_none, result._searchstate);
    }

    @Test
    public void nextAndPreviousStayWithinTheSiblings() throws Exception {
        open(0);
        // On the first sibling, previous starts off.
        assertEquals(PRIV_OFF, colour(R.id.button6));
        click(R.id.button5);
        assertEquals("درس دوم", text(R.id.label1));
        assertTrue(page().contains("<h1>درس دوم</h1>"));
        // From the second text both buttons are on.
        assertEquals(NEXT, colour(R.id.button5));
        assertEquals(PRIV, colour(R.id.button6));
        click(R.id.button5);
        // The extra presses stop at the last sibling, where next turns off.
        click(R.id.button5);
        assertEquals("درس سوم", text(R.id.label1));
        assertEquals(NEXT_OFF, colour(R.id.button5));
        click(R.id.button6);
        assertEquals("درس دوم", text(R.id.label1));
    }

    @Test
    public void withTwoSiblingsEachEndTurnsTheOtherOn() throws Exception {
        Host.launch();
        ActivityController<? extends Activity> list = Host.follow();
        // Deleted through the app's own connection after the list was filled, so the list still
        // shows its lines but the chosen text has one sibling fewer.
        aval._sql1.ExecNonQuery("DELETE FROM tbl_main WHERE id = 7");
        shadowOf((ListView) list.get().findViewById(R.id.listview1)).performItemClick(0);
        screen = Host.follow();
        click(R.id.button5);
        // With two siblings the second is the end: next is off and previous is on, and going back
        // reverses both.
        assertEquals(NEXT_OFF, colour(R.id.button5));
        assertEquals(PRIV, colour(R.id.button6));
        click(R.id.button6);
        assertEquals(NEXT, colour(R.id.button5));
        assertEquals(PRIV_OFF, colour(R.id.button6));
    }

    @Test
    public void aTextWithNoSiblingsHasBothEndsOff() throws Exception {
        open(3);
        assertEquals(NEXT_OFF, colour(R.id.button5));
        assertEquals(PRIV_OFF, colour(R.id.button6));
    }

    @Test
    public void textSizeChangesBothSizesSavesAndRendersThem() throws Exception {
        open(0);
        click(R.id.button7);
        // button7 adds 1 to both sizes: 22 becomes 23 and 18 becomes 19.
        assertEquals("23", internal("haed.txt"));
        assertEquals("19", internal("textsize.txt"));
        assertTrue(page().contains("font-size:19px") && page().contains("font-size:23px"));
        click(R.id.button8);
        click(R.id.button8);
        // Two presses of button8 take each size down by 2: 23 to 21 and 19 to 17.
        assertEquals("21", internal("haed.txt"));
        assertEquals("17", internal("textsize.txt"));
        assertTrue(page().contains("font-size:17px"));
    }

    @Test
    public void backByButtonAndByKeyReturnsToTheList() throws Exception {
        matn_recent m = open(0);
        click(R.id.button1);
        assertTrue(screen.get().isFinishing());
        screen.pause();
        // Leaving the screen recycles its background bitmap and closes the shared connection.
        assertTrue(((Bitmap) m._bit1.getObject()).isRecycled());
        assertFalse(aval._sql1.IsInitialized());
        ListView list = Host.follow().get().findViewById(R.id.listview1);
        // tree_recent opens the connection again in activity_create, so the list still has four
        // lines.
        assertEquals(4, list.getCount());
        shadowOf(list).performItemClick(2);
        screen = Host.follow();
        // onKeyDown returns true for Back, and the screen finishes and starts tree_recent.
        assertTrue(screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Host.idle(10);
        assertTrue(screen.get().isFinishing());
        assertEquals(tree_recent.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseAndResumeKeepTheBackground() throws Exception {
        matn_recent m = open(0);
        screen.pause();
        // While paused, mostCurrent is null; resume must not recycle the bitmap.
        assertNull(matn_recent.mostCurrent);
        screen.resume();
        assertFalse(((Bitmap) m._bit1.getObject()).isRecycled());
        Host.idle(10);
        // The size button still works after resume, so the screen's state has been restored.
        click(R.id.button7);
        assertTrue(page().contains("font-size:19px"));
    }
}
