/*
 * Checks that liking a service on the home screen collects it, and that a second like or the
 * collections screen's own control uncollects it. It also checks that a like while signed out asks
 * for sign-in instead. Shown views are found by id with a depth-first walk from the window's decor
 * view, and the first match is taken as the service under test. Each step waits on a condition
 * through AppRun.runUntil before anything is asserted.
 */
package com.demo.aibici.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.homepage.MainHomeNewActivity;
import com.demo.aibici.activity.newmycollectabout.NewMyCollectActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Collections: a service liked on the home list shows in my collections, and goes when uncollected there. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * Starts the server once for all three tests, before any of them signs in or opens a screen.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Adds v before its descendants, in child order, so out lists matches depth-first and index 0
     * is the first match nearest the top of the tree.
     */
    private static void views(View v, int id, List<View> out) {
        // isShown is false when v or any ancestor is not visible, so hidden copies of the item
        // layout are skipped.
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static List<View> views(Activity a, int id) {
        List<View> out = new ArrayList<>();
        views(a.getWindow().getDecorView(), id, out);
        return out;
    }

    @Test
    public void aServiceLikedOnHomeShowsInMyCollectionsAndGoesWhenUncollected() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainHomeNewActivity.class));
        // The wait's result is not asserted; if no like icon appears, get(0) on the next line
        // fails instead.
        AppRun.runUntil(() -> !views(home, R.id.three_level_service_info_item_iv_liked).isEmpty(), 10000);
        View like = views(home, R.id.three_level_service_info_item_iv_liked).get(0);
        // The title is read from the like icon's own parent, so the name belongs to the same item
        // that gets clicked.
        String name = ((TextView) ((View) like.getParent()).findViewById(R.id.three_level_service_info_item_tv_title)).getText().toString();
        like.performClick();
        AppRun.runUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // Repeats the condition as an assertion because the wait's result is not checked.
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
        // home opened again shows it liked
        Activity again = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainHomeNewActivity.class));
        AppRun.runUntil(() -> !views(again, R.id.three_level_service_info_item_iv_liked).isEmpty(), 10000);
        // Compares the resource the icon's drawable was created from, so the item must show the
        // liked icon and not just any image.
        assertEquals(R.drawable.icon_service_liked, shadowOf(((ImageView) views(again, R.id.three_level_service_info_item_iv_liked).get(0)).getDrawable()).getCreatedFromResId());

        Activity mine = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewMyCollectActivity.class));
        AppRun.runUntil(() -> AppRun.texts(mine).contains(name), 8000);
        assertTrue(AppRun.texts(mine).toString(), AppRun.texts(mine).containsAll(java.util.Arrays.asList(name, "居家")));

        android.support.v7.widget.RecyclerView list = mine.findViewById(R.id.my_collect_recycl_id);
        assertEquals(list.getAdapter().getItemCount(), AppRun.rows(list).size()); // each row wholly in the list
        // rowOf finds the row that shows name and holds the collect control, so only that service
        // is uncollected.
        assertTrue(AppRun.tap(AppRun.rowOf(list, name, R.id.isorcollect_image_id).findViewById(R.id.isorcollect_image_id)));
        AppRun.runUntil(() -> !AppRun.texts(mine).contains(name), 8000);
        assertFalse(AppRun.texts(mine).toString(), AppRun.texts(mine).contains(name));
    }

    @Test
    public void aSignedOutLikeAsksForSignInAndCollectsNothing() throws Exception {
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainHomeNewActivity.class));
        AppRun.runUntil(() -> !views(home, R.id.three_level_service_info_item_iv_liked).isEmpty(), 10000);
        views(home, R.id.three_level_service_info_item_iv_liked).get(0).performClick();
        // The condition never holds, so this only lets pending work run for the full 1000 before
        // the started intent is read.
        AppRun.runUntil(() -> false, 1000);
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(UserLoginActivity.class.getName(), next.intent.getComponent().getClassName());
        // The sign-in screen must be started for a result with exactly this request code.
        assertEquals(61700, next.requestCode);
        assertFalse("收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSecondLikeOnHomeUncollectsTheService() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainHomeNewActivity.class));
        AppRun.runUntil(() -> !views(home, R.id.three_level_service_info_item_iv_liked).isEmpty(), 10000);
        View like = views(home, R.id.three_level_service_info_item_iv_liked).get(0);
        String name = ((TextView) ((View) like.getParent()).findViewById(R.id.three_level_service_info_item_tv_title)).getText().toString();
        like.performClick();
        AppRun.runUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // The same icon is clicked again once the first like is confirmed, so this second click
        // must uncollect.
        like.performClick();
        AppRun.runUntil(() -> "取消收藏!".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("取消收藏!", ShadowToast.getTextOfLatestToast());

        Activity mine = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewMyCollectActivity.class));
        // A fixed wait instead of a condition, since the name's absence would already hold before
        // the list had loaded.
        AppRun.runUntil(() -> false, 2000);
        assertFalse(AppRun.texts(mine).toString(), AppRun.texts(mine).contains(name));
    }
}
