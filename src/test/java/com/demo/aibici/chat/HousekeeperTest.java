/*
 * Checks the housekeeper screens. HousekeeperActivity shows its loaded info, tabs and call popup
 * to a user signed in the older way, and a default page to a signed-out user.
 * NewHousekeeperActivity shows a picture list. NewUpdateKeepHouseUserActivity signs the user out
 * of both the app and the chat client and sends them to the login screen.
 */
package com.demo.aibici.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.housekeeper.HousekeeperActivity;
import com.demo.aibici.activity.housekeeper.NewHousekeeperActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.newotherhxloginout.NewUpdateKeepHouseUserActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.hyphenate.chat.EMClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The housekeeper's pages (info and pictures) and the change of housekeeper. */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void housekeeperInfoAndPictures() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity hk = Robolectric.buildActivity(HousekeeperActivity.class).setup().get();
        // The info comes from the server, so the test waits for the name before reading the other
        // fields.
        AppRun.runUntil(() -> AppRun.texts(hk).contains("管家小李"), 8000);
        assertTrue(AppRun.texts(hk).containsAll(java.util.Arrays.asList("13900000001", "本科", "天秤座", "浙江")));
        assertTrue(AppRun.tap(hk.findViewById(R.id.activity_hk_tab_info_back))); // a tab turns the pager to its page
        // The back-info tab turns the pager to page 3.
        assertEquals(3, ((android.support.v4.view.ViewPager) hk.findViewById(R.id.activity_hk_tab_vpager)).getCurrentItem());
        assertTrue(AppRun.tap(hk.findViewById(R.id.activity_hk_rl_call)));
        // The call row opens a popup window.
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        Activity pics = Robolectric.buildActivity(NewHousekeeperActivity.class).setup().get();
        RecyclerView list = pics.findViewById(R.id.activity_new_housekeeper_recyclerview);
        AppRun.runUntil(() -> list.getAdapter() != null, 8000);
        // The picture list holds one item once its adapter is set.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSignedOutUserGetsTheDefaultPageWhichLeadsHome() throws Exception {
        // No sign-in in this test, so the screen offers its default page with the home button.
        Activity hk = Robolectric.buildActivity(HousekeeperActivity.class).setup().get();
        assertTrue(AppRun.tap(hk.findViewById(R.id.activity_hk_default_btn_tohome)));
        assertEquals(MainTabActivity.class.getName(), shadowOf(hk).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedHousekeeperSignsOut() throws Exception {
        Activity login = AppRun.signIn("13900180021");
        assertTrue(AppRun.token(login).length() > 0);
        Activity told = Robolectric.buildActivity(NewUpdateKeepHouseUserActivity.class).setup().get();
        // The first back press only warns with a toast.
        told.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        while (shadowOf(told).getNextStartedActivity() != null) ;

        told.findViewById(R.id.dialog_item_btn_sure).performClick();
        Intent next = shadowOf(told).getNextStartedActivity();
        assertEquals(NewUserLoginActivity.class.getName(), next.getComponent().getClassName());
        // Confirming starts the login screen with istomaninkey 2, clears the app token and leaves
        // the chat client with no user.
        assertEquals(2, next.getIntExtra("istomaninkey", 0));
        assertEquals("", AppRun.token(told));
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
