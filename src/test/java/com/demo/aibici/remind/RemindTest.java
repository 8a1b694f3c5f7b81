/*
 * Tests that drive the reminder screens against a stub server, which is started once for the
 * class. Each screen the test clicks into is opened from the screen's next started intent with
 * AppRun.open. Results from the classify and repeat pickers are handed back by hand with
 * receiveResult, because Robolectric does not pass a finished activity's result to its caller.
 * Date popups are confirmed through the application's latest popup window. List rows are found by
 * walking the view tree for a title text.
 */
package com.demo.aibici.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.lovememorial.MineRemindActivity;
import com.demo.aibici.activity.lovememorial.MineRemindAddOrEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reminders (纪念日) added, edited and deleted from MineRemindActivity and MineRemindListActivity. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before every test in this class, so all of them share one server and its data.
        AppRun.startServer();
    }

    /** Confirms the date popup that the screen has just opened, with what its wheels show. */
    private static void confirmPopup(int okId) {
        // Takes the most recent popup, so this must be called right after the click that opens it.
        // An older popup would be confirmed otherwise.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(okId).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row (list item) that shows a reminder title, or null. */
    private static View row(View v, String title) {
        // Matches on both the title view's id and its exact text, so a title that only starts with
        // the given words does not match.
        if (v instanceof TextView && v.getId() == R.id.include_mine_remind_list_tv_remind_title
                && title.equals(((TextView) v).getText().toString())) {
            View r = v;
            while (r.findViewById(R.id.include_mine_remind_list_tv_remind_edit) == null) r = (View) r.getParent();
            return r;
        }
        // Searches depth-first in child order and returns the first match.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), title);
                if (r != null) return r;
            }
        return null;
    }

    private static View row(Activity a, String title) {
        return row(a.getWindow().getDecorView(), title);
    }

    @Test
    public void addEditDeleteReminder() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity home = Robolectric.buildActivity(MineRemindActivity.class).setup().get();
        home.findViewById(R.id.activity_new_love_memorial_ll_add_memorial).performClick();
        Activity add = AppRun.open(shadowOf(home).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.activity_mine_remind_et_remind_title)).setText("结婚纪念日J19");
        add.findViewById(R.id.activity_mine_remind_ll_classify).performClick();
        Intent toClassify = shadowOf(add).getNextStartedActivity();
        Activity classify = AppRun.open(toClassify);
        // Picks the classify entry that the edit screen later shows as 纪念日.
        classify.findViewById(R.id.activity_new_love_memorial_classify_memorial).findViewById(R.id.include_layout_rl).performClick();
        shadowOf(add).receiveResult(toClassify, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        add.findViewById(R.id.activity_mine_remind_ll_start_tiem).performClick();
        // Keeps whatever the wheels show. Later checks compare displayed texts between screens,
        // not fixed dates.
        confirmPopup(R.id.pop_mine_remind_btn_ok);
        add.findViewById(R.id.activity_mine_remind_rl_first_remind_tiem).performClick();
        confirmPopup(R.id.pop_mine_remind_btn_ok);
        // Opens the second reminder row. This is allowed here only because the first time was just
        // confirmed.
        add.findViewById(R.id.activity_mine_remind_rl_add_once_remind).performClick();
        add.findViewById(R.id.activity_mine_remind_rl_second_remind_tiem).performClick();
        confirmPopup(R.id.pop_mine_remind_btn_ok);
        add.findViewById(R.id.activity_mine_remind_rl_repeat).performClick();
        Intent toRepeat = shadowOf(add).getNextStartedActivity();
        Activity repeat = AppRun.open(toRepeat);
        repeat.findViewById(R.id.activity_mine_remind_time_repeat_rl_yearly_repeat).performClick();
        shadowOf(add).receiveResult(toRepeat, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        ((EditText) add.findViewById(R.id.activity_mine_remind_et_remind_content)).setText("买花");
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        // Saving runs asynchronously, so the test waits for the add screen to finish before
        // reading the success toast.
        assertTrue(AppRun.runUntil(add::isFinishing, 8000));
        assertEquals("添加我的提醒成功!", ShadowToast.getTextOfLatestToast());

        // the list that the add opens shows it; its edit screen shows what was saved
        Activity list = AppRun.open(shadowOf(add).getNextStartedActivity());
        assertTrue(AppRun.runUntil(() -> row(list, "结婚纪念日J19") != null, 8000));
        row(list, "结婚纪念日J19").findViewById(R.id.include_mine_remind_list_tv_remind_edit).performClick();
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        Activity edit = AppRun.open(toEdit);
        assertEquals("纪念日", text(edit, R.id.activity_mine_remind_tv_classify));
        assertEquals(text(add, R.id.activity_mine_remind_tv_start_tiem), text(edit, R.id.activity_mine_remind_tv_start_tiem));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.activity_mine_remind_rl_second_remind_tiem).getVisibility());
        assertEquals(text(add, R.id.activity_mine_remind_tv_second_remind_tiem), text(edit, R.id.activity_mine_remind_tv_second_remind_tiem));
        // Only the first two characters are compared, since the repeat text may carry more after
        // 每年.
        assertEquals("每年", text(edit, R.id.activity_mine_remind_tv_repeat_style).substring(0, 2));
        ((EditText) edit.findViewById(R.id.activity_mine_remind_et_remind_title)).setText("银婚纪念日J19");
        assertTrue(AppRun.tap(edit.findViewById(R.id.include_title_item_rl_right)));
        assertTrue(AppRun.runUntil(edit::isFinishing, 8000));
        // Handing the edit result back to the list is what lets the list show the new title
        // without being rebuilt.
        shadowOf(list).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The condition is never true, so this only lets queued work run for the whole bound.
        AppRun.runUntil(() -> false, 500);
        assertNotNull(row(list, "银婚纪念日J19"));

        // a fresh list reads the change from the server; delete takes it off
        Activity again = Robolectric.buildActivity(list.getClass()).setup().get();
        assertTrue(AppRun.runUntil(() -> row(again, "银婚纪念日J19") != null, 8000));
        row(again, "银婚纪念日J19").findViewById(R.id.include_mine_remind_list_tv_remind_delete).performClick();
        // Accepts the delete confirmation popup that the delete tap opened.
        confirmPopup(R.id.pop_show_btn_other);
        assertTrue(AppRun.runUntil(() -> row(again, "银婚纪念日J19") == null, 8000));
        Activity after = Robolectric.buildActivity(list.getClass()).setup().get();
        // Waits for a row titled exactly 结婚纪念日 as a sign that the list has loaded. The result is
        // not asserted, so the check below runs even after the bound.
        AppRun.runUntil(() -> row(after, "结婚纪念日") != null, 8000);
        assertNull(row(after, "银婚纪念日J19"));
    }

    /** A user's tap at x on the calendar's second row of days; returns the lunar date that the screen then shows. */
    private static String tapDay(Activity a, View calendar, int x) {
        // Height minus 20 is split into seven bands and taken at two and a half bands, the middle
        // of the third band. For a height of 720: (700 / 7) * 5 / 2 = 250.
        int y = (calendar.getHeight() - 20) / 7 * 5 / 2;
        // A DOWN and UP pair at the same point forms the tap; event times and meta state are zero.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return text(a, R.id.activity_new_love_memorial_tv_show_lunar);
    }

    @Test
    public void theCalendarIsShownAndItsRightEdgePicksSunday() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity home = Robolectric.buildActivity(MineRemindActivity.class).setup().get();
        View calendar = home.findViewById(R.id.activity_new_love_memorial_cv_calendarview);
        // The calendar's width and height are read only after this call, and the tap positions
        // depend on them.
        AppRun.frames(home);
        assertTrue(AppRun.onScreen(calendar));
        // Integer division can leave pixels past the last full cell. For a width of 480 the cell
        // is 68, and 7 × 68 = 476 leaves 4 spare pixels.
        int cell = calendar.getWidth() / 7;
        // Taps the middle of the last column; with width 480 that is 480 − 34 = 446.
        String sunday = tapDay(home, calendar, calendar.getWidth() - cell / 2);
        // The column before it (480 − 102 = 378 for width 480) must give a different date, so the
        // two taps are told apart.
        assertFalse(sunday.equals(tapDay(home, calendar, calendar.getWidth() - cell * 3 / 2)));
        // the screen's width is no multiple of seven: its last pixels are Sunday's too
        assertEquals(sunday, tapDay(home, calendar, calendar.getWidth() - 1));
    }
}
