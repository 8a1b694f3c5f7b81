/*
 * Robolectric tests of the two search screens against a stub server started once for the class. In
 * NewSearchActivity, hot services load first, and a keyword sent with the keyboard's action key
 * fills the result list. For a signed-in user, a second screen shows that keyword as server-kept
 * history until it is deleted. One test also checks that a result tapped after two searches starts
 * one page only. The old SearchActivity is opened through oldSearch with a keyword extra and
 * checked for a match, a no-match message and its kind picker.
 */
package com.demo.aibici.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newsearch.NewSearchActivity;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.model.SearchServiceModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search: hot services, results, the signed-in history kept by the server, the old search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * One server for the class, so history saved by one test is still on the server for later
     * ones.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Polls for up to 8000 ms until the text shows anywhere on the screen. The screen is returned
     * so it can be used inline, and a timeout shows up only as the next failed assertion.
     */
    private static Activity waitFor(Activity screen, String text) throws Exception {
        AppRun.runUntil(() -> AppRun.texts(screen).contains(text), 8000);
        return screen;
    }

    @Test
    public void searchShowsHotServicesAndResultsAndKeepsTheHistory() throws Exception {
        // History is kept by the server for the signed-in user, so the later screen in this test
        // can read the keyword back.
        AppRun.signIn("13900007101");
        // 全面体检套餐 is one of the hot services, so its appearance means the hot list has loaded.
        Activity search = waitFor(Robolectric.buildActivity(NewSearchActivity.class).setup().get(), "全面体检套餐");
        assertTrue(AppRun.texts(search).contains("全面体检套餐"));

        EditText box = search.findViewById(R.id.search_edittx_id);
        box.setText("保洁");
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key, as the box sets it
        waitFor(search, "日常保洁");
        AppRun.runUntil(() -> AppRun.rows(search.findViewById(R.id.search_after_recyclerlist)).size() == 1, 8000); // the result row laid out
        assertTrue(AppRun.texts(search).toString(), AppRun.texts(search).contains("日常保洁"));
        // Results are filtered by the keyword: 水电维修 is on offer but must not show for 保洁.
        assertFalse(AppRun.texts(search).contains("水电维修"));
        // the hot services and the result are laid out, one under the other in the scroll view
        assertEquals(3, AppRun.rows(search.findViewById(R.id.search_hot_recyclerlist)).size());
        assertEquals(1, AppRun.rows(search.findViewById(R.id.search_after_recyclerlist)).size());

        // A fresh screen counts as ready once the earlier keyword shows in its history.
        Activity again = waitFor(Robolectric.buildActivity(NewSearchActivity.class).setup().get(), "保洁");
        assertTrue(AppRun.texts(again).contains("保洁"));
        assertTrue(AppRun.tap(again.findViewById(R.id.delete_earch_history_img)));
        // Asserted right after the tap with no wait, so the keyword must leave the screen as the
        // tap is handled.
        assertFalse(AppRun.texts(again).contains("保洁"));
        assertTrue(AppRun.tap(again.findViewById(R.id.cancle_btn)));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aResultTappedAfterTwoSearchesOpensItsPageOnce() throws Exception {
        Activity search = waitFor(Robolectric.buildActivity(NewSearchActivity.class).setup().get(), "全面体检套餐");
        EditText box = search.findViewById(R.id.search_edittx_id);
        RecyclerView results = search.findViewById(R.id.search_after_recyclerlist);
        // The same keyword is searched twice. runUntil(() -> false, 1500) never succeeds and only
        // lets 1500 ms of pending work run after each search.
        for (int i = 0; i < 2; i++) {
            box.setText("保洁");
            box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            AppRun.runUntil(() -> false, 1500);
        }
        View row = AppRun.rows(results).get(0);
        // getLeft and getTop are relative to the RecyclerView, so x and y give the row's centre in
        // the coordinates that dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down and up pair, 20 ms apart at one point, so the tap goes through the list's
        // own touch handling rather than a performClick on the row.
        results.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        results.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("日常保洁", shadowOf(search).getNextStartedActivity().getStringExtra("title"));
        // A second started activity would mean the tap was handled twice, once for each search.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /**
     * Opens the old screen as the home or mall screen would, with the keyword passed in the
     * intent.
     */
    private static Activity oldSearch(String keyword) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("isFromHomeOrMall", true);
        intent.putExtra("searchKeyword", keyword);
        return AppRun.open(intent);
    }

    @Test
    public void oldSearchUsesTheHintForAnEmptyBoxAndRecommendsWhenNothingMatches() throws Exception {
        Activity search = oldSearch("体检");
        ListView results = search.findViewById(R.id.activity_search_services_list);
        // With the box left untouched, the button still runs a search, and its single result
        // matches the keyword "体检" passed in the intent.
        search.findViewById(R.id.activity_btn_cancle).performClick();
        AppRun.runUntil(() -> AppRun.rows(results).size() > 0, 8000);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("全面体检套餐", ((SearchServiceModel.DataBean) results.getAdapter().getItem(0)).getFullName());
        // the result row is laid out at the default screen, under the one-row title
        assertEquals(1, AppRun.rows(results).size());

        ((EditText) search.findViewById(R.id.activity_title_item_edt_search)).setText("钢琴");
        // A keyword with no match, 钢琴, must show the 没找到相关的服务 message and make the empty layout
        // visible.
        search.findViewById(R.id.activity_btn_cancle).performClick();
        TextView empty = search.findViewById(R.id.item_tv_null);
        AppRun.runUntil(() -> "没找到相关的服务".contentEquals(empty.getText()), 8000);
        assertEquals("没找到相关的服务", empty.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.activity_search_service_rl_null).getVisibility());

        // the kind picker offers 宝贝 (goods): picked, the button shows it
        assertTrue(AppRun.tap(search.findViewById(R.id.activity_title_item_btn_spinner)));
        // The kind picker is a popup window, so it is reached through the application's latest
        // popup rather than the activity's views.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.tap(picker.findViewById(R.id.textView2)));
        assertEquals("宝贝", ((TextView) search.findViewById(R.id.activity_title_item_btn_spinner)).getText().toString());
    }
}
