/*
 * Robolectric tests of the follow screens for the seeded user against a StubServer started once
 * for the class. MyFollowActivity must show tabs and news only for the plates the user follows,
 * and its right title button must open FollowConditionActivity listing every plate with its
 * conditions. A condition checked by a tap must keep its checked colour after the list is drawn
 * again.
 */
package com.demo.aibici.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.follow.FollowConditionActivity;
import com.demo.aibici.activity.follow.MyFollowActivity;
import com.demo.aibici.utils.colors.ColorPalette;
import com.demo.aibici.remind.RemindTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Follows: the plates the user follows and their news (MyFollowActivity), and the conditions (FollowConditionActivity). */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * One server for the whole class, seeded with the user's followed plates.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void followedPlatesAndTheirNews() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity follow = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));
        // 全部 and the followed plate 体检 as tabs; the news of followed plates only
        assertTrue(AppRun.texts(follow).toString(), AppRun.runUntil(() -> AppRun.texts(follow).containsAll(java.util.Arrays.asList("秋季体检注意事项", "全部", "体检")), 8000));
        // Plates the user does not follow must not appear as tabs or through their news.
        assertFalse(AppRun.texts(follow).contains("陪诊"));
        assertFalse(AppRun.texts(follow).contains("春运接送机提示"));
        // The right title button starts the conditions screen, which is opened from the intent it
        // recorded.
        follow.findViewById(R.id.include_title_item_btn_right).performClick();
        Activity conditions = AppRun.open(shadowOf(follow).getNextStartedActivity());
        // every plate with its conditions
        assertTrue(AppRun.runUntil(() -> AppRun.texts(conditions).contains("陪诊"), 8000));
        assertTrue(AppRun.texts(conditions).containsAll(java.util.Arrays.asList("健康", "体检", "出行", "接送机")));
    }

    @Test
    public void checkedConditionsShowCheckedWhenTheListIsDrawnAgain() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity conditions = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FollowConditionActivity.class));
        assertTrue(AppRun.runUntil(() -> AppRun.texts(conditions).contains("陪诊"), 8000));
        android.view.View root = conditions.getWindow().getDecorView();
        // the followed 体检 comes checked; 陪诊, checked by a tap, stays so when the list is drawn again
        assertEquals(ColorPalette.GOLD, ((TextView) AppRun.withText(root, "体检")).getCurrentTextColor());
        AppRun.withText(root, "陪诊").performClick();
        // The ListView is found as the parent of the 陪诊 row. ListView wraps its adapter in a
        // HeaderViewListAdapter when it has headers or footers, so that wrapper is removed before
        // notifyDataSetChanged is called.
        android.widget.ListAdapter rows = ((android.widget.ListView) AppRun.rowOf(root, "陪诊", R.id.list_item_text).getParent()).getAdapter();
        if (rows instanceof android.widget.HeaderViewListAdapter) rows = ((android.widget.HeaderViewListAdapter) rows).getWrappedAdapter();
        ((android.widget.BaseAdapter) rows).notifyDataSetChanged();
        // The condition is never true, so this only advances the clock half a second while the
        // list lays out its rows again.
        AppRun.runUntil(() -> false, 500);
        // The row is looked up again because the redraw may have rebound the views.
        assertEquals(ColorPalette.GOLD, ((TextView) AppRun.withText(root, "陪诊")).getCurrentTextColor());
    }
}
