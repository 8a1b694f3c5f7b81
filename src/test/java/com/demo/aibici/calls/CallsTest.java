/*
 * Robolectric tests against a StubServer of the screens for calls to the housekeeper. They cover
 * sending a call from MyTellNewActivity and following it through the list's tabs while it is in
 * hand, awaiting evaluation and evaluated. They also cover writing an evaluation and reading it
 * back, the per-month 更多 list and its refresh broadcast, a call refused because the session has
 * ended, and a record button held while the microphone fails. The server is started once for the
 * class and shared by all its tests. Before each test, Choreographer frames are paused so that
 * AppRun.runUntil advances them. Several tests sign in with the same account, so each call text
 * carries its own suffix, J22, J23 or J24, and a row found by its text belongs to the test that
 * sent it.
 */
package com.demo.aibici.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.server.MyAllTellsActivity;
import com.demo.aibici.activity.server.MyTellNewActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** A call to the housekeeper sent, listed, evaluated once handled, and listed by month. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * One server for the whole class, so calls sent by earlier tests stay in its data.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * The call list shakes its empty-list icon without end. With frames paused they come only as
     * the clock moves on (AppRun.runUntil moves it in bounded steps), so no idle() runs it forever.
     */
    @Before
    public void framesWithClock() {
        // Applied before every test, because each test opens the list or its screens, which
        // animate.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Finds the drawn row that shows the call text and has an evaluate button, and returns that
     * button, or null when no such row is on screen.
     */
    private static TextView evaluate(Activity a, String call) {
        View r = AppRun.rowOf(a.getWindow().getDecorView(), call, R.id.item_tv_evaluate);
        return r == null ? null : (TextView) r.findViewById(R.id.item_tv_evaluate);
    }

    @Test
    public void sendListEvaluate() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity tell = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyTellNewActivity.class));
        ((EditText) tell.findViewById(R.id.mytell_edt_input)).setText("明早帮我订花J22");
        tell.findViewById(R.id.mytell_btn_tell_send).performClick();
        // The toast is the only sign that the send succeeded; it is polled for up to 8 s because
        // the request is asynchronous.
        assertTrue(AppRun.runUntil(() -> "吩咐管家成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));

        // the list that the send opens shows it in hand, without an evaluate button
        Activity list = AppRun.open(shadowOf(tell).getNextStartedActivity());
        // The list loads from the server after it opens, so its rows are awaited before anything
        // is read.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("明早帮我订花J22"), 8000));
        assertTrue(AppRun.texts(list).contains("执行状态：处理中"));
        // While the call is in hand, the evaluate button exists but is GONE.
        assertEquals(View.GONE, evaluate(list, "明早帮我订花J22").getVisibility());
        // tapping the call opens its detail (ServerDetailActivity with the call's sid)
        AppRun.rowOf(list.getWindow().getDecorView(), "明早帮我订花J22", R.id.item_tv_evaluate).findViewById(R.id.homeserver_list_item_rl).performClick();
        Activity detail = AppRun.open(shadowOf(list).getNextStartedActivity());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(detail).containsAll(java.util.Arrays.asList("明早帮我订花J22", "执行状态：处理中")), 8000));

        // the housekeeper has handled it: the 待评价 tab lists it with 评价
        StubServer.commandDone("13800000001", "明早帮我订花J22");
        // The call was marked done on the server alone; tab 1 is the 待评价 tab, and tapping it makes
        // the list show the new state.
        HorizontalListView tabs = list.findViewById(R.id.activity_mytell_list_horizon_listview);
        assertTrue(AppRun.tap(tabs.getChildAt(1).findViewById(R.id.horizontail_list_item_rl)));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("执行状态：待评价"), 8000));
        evaluate(list, "明早帮我订花J22").performClick();
        // The intent is kept so that the evaluate screen's result can be delivered back to the
        // list under the same request.
        Intent toEvaluate = shadowOf(list).getNextStartedActivity();
        Activity eval = AppRun.open(toEvaluate);
        assertEquals("发表评价", ((TextView) eval.findViewById(R.id.include_title_item_tv_name)).getText().toString());
        // The content check runs before the rating check: empty text fails first, then text
        // without ratings fails on the rating.
        eval.findViewById(R.id.activity_publish_server_btn_ok).performClick();
        assertEquals("亲，服务评价内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) eval.findViewById(R.id.activity_publish_server_evaluate_et_content)).setText("花很新鲜");
        eval.findViewById(R.id.activity_publish_server_btn_ok).performClick();
        assertEquals("亲，您还没有为管家服务评分哦！", ShadowToast.getTextOfLatestToast());
        ((RatingBar) eval.findViewById(R.id.activity_publish_server_evaluate_rb_steward_ratingbar)).setRating(4);
        ((RatingBar) eval.findViewById(R.id.activity_publish_server_evaluate_rb_product_ratingbar)).setRating(5);
        // With the text and both ratings set, the submit goes to the server and a thanks popup
        // confirms it.
        eval.findViewById(R.id.activity_publish_server_btn_ok).performClick();
        assertTrue(AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000));
        PopupWindow thanks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("感谢您的评价！", ((TextView) thanks.getContentView().findViewById(R.id.pop_tv_title)).getText().toString());
        // The popup's second button closes it and finishes the evaluate screen, leaving a result
        // for the list.
        thanks.getContentView().findViewById(R.id.pop_btn2).performClick();
        assertTrue(eval.isFinishing());

        // back on the list: 已完成 shows it evaluated; opening it shows the stored evaluation
        shadowOf(list).receiveResult(toEvaluate, shadowOf(eval).getResultCode(), shadowOf(eval).getResultIntent());
        // The list shows the evaluated state only after it receives the evaluate screen's result.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("执行状态：已评价"), 8000));
        assertEquals("已评价", evaluate(list, "明早帮我订花J22").getText().toString());
        evaluate(list, "明早帮我订花J22").performClick();
        // Tapping 已评价 opens the same evaluate screen read-only, titled 我的评价, filled from the
        // stored evaluation.
        Activity mine = AppRun.open(shadowOf(list).getNextStartedActivity());
        EditText said = mine.findViewById(R.id.activity_publish_server_evaluate_et_content);
        assertTrue(AppRun.runUntil(() -> said.getText().toString().equals("花很新鲜"), 8000));
        assertEquals("我的评价", ((TextView) mine.findViewById(R.id.include_title_item_tv_name)).getText().toString());
        // Whole-star ratings were set, so an exact comparison with delta 0 is enough.
        assertEquals(4f, ((RatingBar) mine.findViewById(R.id.activity_publish_server_evaluate_rb_steward_ratingbar)).getRating(), 0f);
        assertEquals(5f, ((RatingBar) mine.findViewById(R.id.activity_publish_server_evaluate_rb_product_ratingbar)).getRating(), 0f);
        // When the screen shows an existing evaluation, the submit button is hidden.
        assertFalse(mine.findViewById(R.id.activity_publish_server_btn_ok).isShown());

        // 更多 opens the calls of this month, done ones first: the evaluated call is there
        tabs.performItemClick(tabs.getChildAt(3), 3, 3);
        // The 更多 tab at position 3 starts the per-month screen instead of filtering the list in
        // place.
        Activity all = AppRun.open(shadowOf(list).getNextStartedActivity());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(all).contains("执行状态：已评价"), 8000));
        // The caller's phone number is shown masked.
        assertTrue(AppRun.texts(all).contains("吩咐者 ： 138****0001"));
    }

    @Test
    public void aCallTheServerRefusesIsKeptToSendAgain() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        MyAppLication.getInstance().setAccountName("expired"); // a session the server has ended
        Activity tell = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyTellNewActivity.class));
        while (shadowOf(tell).getNextStartedActivity() != null) ; // the sign-in's own screens
        EditText input = tell.findViewById(R.id.mytell_edt_input);
        input.setText("明早帮我订花J23");
        tell.findViewById(R.id.mytell_btn_tell_send).performClick();
        // peek leaves the intent in place, so the next line can consume it and check its target.
        assertTrue(AppRun.runUntil(() -> shadowOf(tell).peekNextStartedActivity() != null, 8000));
        // An ended session sends the user to the login screen with the server's failure toast, and
        // the typed call stays in the input to be sent again.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(tell).getNextStartedActivity().getComponent().getClassName());
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals("明早帮我订花J23", input.getText().toString());
    }

    @Test
    public void aSentCallRefreshesTheMoreListBackToThisMonth() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity tell = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyTellNewActivity.class));
        ((EditText) tell.findViewById(R.id.mytell_edt_input)).setText("明早帮我订花J24");
        tell.findViewById(R.id.mytell_btn_tell_send).performClick();
        assertTrue(AppRun.runUntil(() -> "吩咐管家成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));

        // 更多 looks at last month, then a sent call's broadcast brings it back to this month's calls in hand
        Activity all = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyAllTellsActivity.class));
        // The left arrow moves the list to the previous month.
        all.findViewById(R.id.mytells_iv_left).performClick();
        // The condition is never true, so this simply advances the clock for 1 s while that month
        // loads.
        AppRun.runUntil(() -> false, 1000);
        // The broadcast a sent call triggers; with isRefreshTells true, the screen reloads this
        // month's calls.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("aibici.broadcast.mytells").putExtra("isRefreshTells", true));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(all).contains("执行状态：处理中"), 8000));
    }

    /** A microphone that another app holds: start fails, and a recorder not started has no amplitude. */
    @Implements(MediaRecorder.class)
    public static class BusyMic extends ShadowMediaRecorder {
        /**
         * Makes every start throw, as a microphone held by another app does.
         */
        @Implementation
        protected void start() {
            throw new RuntimeException("start failed.");
        }

        @Implementation
        protected int getMaxAmplitude() {
            // A recorder that never started has no amplitude, so any polling of it throws too.
            throw new IllegalStateException();
        }
    }

    @Test
    @Config(shadows = BusyMic.class)
    public void holdingRecordWhileTheMicrophoneIsBusyKeepsTheScreen() throws Exception {
        // Storage is reported as mounted before the screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity tell = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyTellNewActivity.class));
        View record = tell.findViewById(R.id.mytell_btn_soundrecording);
        // Both events share the down time t, so the press and the release form one gesture.
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The recording popup still appears on press even though the recorder fails to start.
        assertTrue(AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 3000));
        // Holds the button for a second of clock time before releasing it.
        AppRun.runUntil(() -> false, 1000);
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Releasing must close the popup, and no exception may escape the touch handling.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
