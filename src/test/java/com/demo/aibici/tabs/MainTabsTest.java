/*
 * Exercises the tab host and the screens behind its bottom buttons against the stub server: home,
 * all classes, the mall, the member tab, the call button, back handling, the update dialog and the
 * app-wide refresh broadcast. Robolectric only records a tab's intent, so page reads it from the
 * current tab spec and openAndWait builds that screen separately and waits for a text that comes
 * from the server. Popups are read as the application shadow's latest popup window, dialogs
 * through ShadowDialog, and collect flattens a view tree's visible text so assertions compare
 * words, not view ids. The test that changes the server's release puts it back in finally.
 */
package com.demo.aibici.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.allclass.AllClassActivity;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.homepage.MainHomeNewActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.memberclub.MainMemberCenterActivity;
import com.demo.aibici.activity.search.SearchActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main tabs: the bottom buttons switch the tab pages, each page shows the server's data. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Starts the stub server once, before any tab asks it for data.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** The page a tab holds (Robolectric keeps a tab's intent instead of starting it). */
    private static Intent page(MainTabActivity tabs) {
        // The current tab spec changes with each bottom-button press, so callers read it again
        // after every tap.
        return shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
    }

    private static Activity openAndWait(Intent intent, String text) throws Exception {
        // The screen is built apart from the tab host, which never starts it.
        Activity screen = AppRun.open(intent);
        // Waits up to 8 s but does not fail if the text never comes; callers assert on the texts
        // afterwards.
        AppRun.runUntil(() -> AppRun.texts(screen).contains(text), 8000);
        return screen;
    }

    @Test
    public void bottomButtonsOpenHomeClassesAndMallWithTheirData() throws Exception {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Before any press the host shows home.
        assertEquals(MainHomeNewActivity.class.getName(), page(tabs).getComponent().getClassName());
        Activity home = openAndWait(page(tabs), "居家");
        assertTrue(AppRun.texts(home).toString(), AppRun.texts(home).containsAll(java.util.Arrays.asList("健康", "出行", "教育", "居家")));
        // a tap on the 出行 tab turns the pager to that class's page (its indicator sits in the tab bar)
        AppRun.withText(home.findViewById(R.id.activity_main_home_new_tablayout), "出行").performClick();
        // The fixed wait lets the pager turn; 出行 is expected as its second page, index 1.
        AppRun.runUntil(() -> false, 300);
        assertEquals(1, ((android.support.v4.view.ViewPager) home.findViewById(R.id.activity_mian_home_new_viewpager)).getCurrentItem());
        // the title bar's search box and my orders (signed out: the sign-in) show and open their screens
        assertTrue(AppRun.tap(home.findViewById(R.id.include_title_item_edt_search)));
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.tap(home.findViewById(R.id.include_title_item_rl_right)));
        // Signed out, the orders button starts the sign-in instead.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tabs.findViewById(R.id.activity_main_rl_all_classify).performClick();
        // After this press the tab's intent names the classes screen instead of home.
        assertEquals(AllClassActivity.class.getName(), page(tabs).getComponent().getClassName());
        Activity classes = openAndWait(page(tabs), "健康");
        assertTrue(AppRun.texts(classes).toString(), AppRun.texts(classes).contains("健康"));
        // the left list lays out all five classes; 居家 picked there is marked on both sides
        android.view.View left = classes.findViewById(R.id.atcitity_allclass_left_recyclerview);
        // Five classes are expected; index 3 on the next line is the fourth row, which must be 居家.
        assertTrue(AppRun.runUntil(() -> AppRun.rows(left).size() == 5, 5000));
        assertTrue(AppRun.tap(AppRun.rows(left).get(3).findViewById(R.id.tow_level_class_rl)));
        AppRun.runUntil(() -> false, 300);
        // R.color.c marks the picked class, on the left list and on the right list's header alike.
        int picked = classes.getResources().getColor(R.color.c);
        assertEquals(picked, ((android.widget.TextView) AppRun.withText(left, "居家")).getCurrentTextColor());
        assertEquals(picked, ((android.widget.TextView) AppRun.withText(classes.findViewById(R.id.atcitity_allclass_right_recyclerview), "居家")).getCurrentTextColor());

        tabs.findViewById(R.id.activity_main_iv_find).performClick();
        // The find button switches the tab to the mall, whose goods come from the server.
        assertEquals(MainShoppingMallNewActivity.class.getName(), page(tabs).getComponent().getClassName());
        Activity mall = openAndWait(page(tabs), "西湖龙井");
        assertTrue(AppRun.texts(mall).toString(), AppRun.texts(mall).contains("西湖龙井"));

        // 全面体检套餐 is booked directly: signed in since home opened, a non-member is offered the membership
        AppRun.oldSignIn("13800000001", "abc123");
        // the gate's popups stay off while one shows (static MembershipChecker.tipShown); other tests' popups are gone with their windows
        java.lang.reflect.Field tipShown = com.demo.aibici.utils.gate.MembershipChecker.class.getDeclaredField("tipShown");
        // setAccessible lets the test write the field whatever its access; null is the target
        // because the field is static.
        tipShown.setAccessible(true);
        tipShown.setBoolean(null, false);
        // Turning home to the 健康 class brings 全面体检套餐 into its service list.
        assertTrue(AppRun.tap(AppRun.withText(home.findViewById(R.id.activity_main_home_new_tablayout), "健康")));
        assertTrue(AppRun.tap(AppRun.rowOf(home.getWindow().getDecorView(), "全面体检套餐", R.id.three_level_service_info_item_rl).findViewById(R.id.three_level_service_info_item_rl)));
        AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000);
        java.util.List<String> shown = new java.util.ArrayList<>();
        collect(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), shown);
        assertTrue(shown.toString(), shown.contains("您还不是会员,\n马上开通会员"));
        // Drains every started intent; none may be the order confirmation, so the gate must stop
        // the booking, not just add the offer beside it.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) assertFalse(String.valueOf(i.getComponent()).contains("ServerSureOrderActivity"));
        // Closes the offer before the test ends.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    @Test
    public void allClassesTitleSearchesWithItsHintAndPicksTheCity() throws Exception {
        // Opened directly, without the tab host.
        Activity classes = openAndWait(new Intent(RuntimeEnvironment.getApplication(), AllClassActivity.class), "健康");
        assertTrue(AppRun.tap(classes.findViewById(R.id.include_title_item_edt_search)));
        Intent search = shadowOf(classes).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the box's hint 搜索 as its keyword.
        assertEquals("搜索", search.getStringExtra("searchKeyword"));

        assertTrue(AppRun.tap(classes.findViewById(R.id.include_title_item_tv_city)));
        // The city label opens the city list as a popup, which may need the served cities first.
        AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000);
        android.view.View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.activity_select_city_new_rv_citylist);
        AppRun.runUntil(() -> AppRun.withText(cities, "上海") != null, 2000);
        assertTrue(AppRun.tap(AppRun.withText(cities, "上海")));
        // Picking a city writes its name into the title label.
        assertEquals("上海", ((android.widget.TextView) classes.findViewById(R.id.include_title_item_tv_city)).getText().toString());
    }

    @Test
    public void homeCityLabelOpensTheServedCitiesAndKeepsThePick() throws Exception {
        Activity home = openAndWait(new Intent(RuntimeEnvironment.getApplication(), MainHomeNewActivity.class), "居家");
        AppRun.runUntil(() -> false, 500); // the served cities arrive with the screen's first requests
        assertTrue(AppRun.tap(home.findViewById(R.id.include_title_item_tv_city)));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        android.view.View cities = popup.getContentView().findViewById(R.id.activity_select_city_new_rv_citylist);
        AppRun.runUntil(() -> AppRun.withText(cities, "上海") != null, 2000);
        assertTrue(AppRun.tap(AppRun.withText(cities, "上海")));
        assertEquals("上海", ((android.widget.TextView) home.findViewById(R.id.include_title_item_tv_city)).getText().toString());
        // The pick is also stored in the currentCityId preferences, under 上海's id.
        assertEquals("310100", home.getSharedPreferences("currentCityId", android.content.Context.MODE_PRIVATE).getString("currentCityId", ""));
    }

    @Test
    public void homeOffersTheLocatedCityWhenTheKeptOneDiffers() throws Exception {
        // The located city 上海市 differs from the kept 北京市 (id 110100), so home must offer to
        // switch.
        com.demo.aibici.utils.prefs.SharedPreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putValue("current", "上海市"); // as the locating screen keeps it
        RuntimeEnvironment.getApplication().getSharedPreferences("currentCityId", android.content.Context.MODE_PRIVATE).edit()
                .putString("currentCityId", "110100").putString("currentCityName", "北京市").commit();
        Activity home = openAndWait(new Intent(RuntimeEnvironment.getApplication(), MainHomeNewActivity.class), "居家");
        AppRun.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000);
        android.widget.PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        java.util.List<String> shown = new java.util.ArrayList<>();
        collect(prompt.getContentView(), shown);
        assertTrue(shown.toString(), shown.contains("您当前在:上海市\n是否需要切换到当前城市?"));
        // Before the answer the label still shows the kept city, without its trailing 市.
        assertEquals("北京", ((android.widget.TextView) home.findViewById(R.id.include_title_item_tv_city)).getText().toString());
        prompt.getContentView().findViewById(R.id.pop_btn1).performClick(); // 是
        // Confirming writes the located city's name and its id, as a manual pick does.
        assertEquals("上海", ((android.widget.TextView) home.findViewById(R.id.include_title_item_tv_city)).getText().toString());
        assertEquals("310100", home.getSharedPreferences("currentCityId", android.content.Context.MODE_PRIVATE).getString("currentCityId", ""));
    }

    @Test
    public void memberTabAsksASignedOutUserToSignInAndOpensAfterwards() throws Exception {
        // Signed out, the member button starts the sign-in for a result and leaves the tab on
        // home.
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.activity_main_rl_me).performClick();
        ShadowActivity.IntentForResult login = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(MainHomeNewActivity.class.getName(), page(tabs).getComponent().getClassName());

        // Only after the sign-in reports RESULT_OK does the tab switch to the member center.
        shadowOf(tabs).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(MainMemberCenterActivity.class.getName(), page(tabs).getComponent().getClassName());
    }

    @Test
    public void callButtonOffersASignedInNonMemberTheMembership() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The call button shows the membership offer instead of calling for a signed-in
        // non-member.
        tabs.findViewById(R.id.activity_main_iv_tell).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        java.util.List<String> shown = new java.util.ArrayList<>();
        collect(popup.getContentView(), shown);
        assertTrue(shown.toString(), popup.isShowing() && shown.contains("您还不是会员,\n马上开通会员"));
        com.demo.aibici.wallet.WalletTest.drain(tabs);
        // pop_btn1 is the offer's confirm button; it starts the membership purchase.
        popup.getContentView().findViewById(R.id.pop_btn1).performClick();
        assertEquals(PurchaseMemberActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() throws Exception {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The first back press only warns with a toast; the second, sent right after, finishes the
        // host.
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tabs.isFinishing());
    }

    /** The texts of the dialog on top (empty when none shows). */
    private static java.util.List<String> dialogTexts() {
        // The latest dialog may already be dismissed, so only a showing one counts.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<String> out = new java.util.ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(android.view.View view, java.util.List<String> out) {
        // Skipping a hidden view skips its whole subtree, so hidden buttons' labels are never
        // collected; empty texts are left out too.
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0)
            out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndAForcedOneCannotBePutOff() throws Exception {
        try {
            // With the server offering 1.0 and no notes, no dialog may show within the fixed 1.5 s
            // wait.
            StubServer.release("1.0", "", 0, new byte[0]);
            Robolectric.buildActivity(MainTabActivity.class).setup().get();
            AppRun.runUntil(() -> false, 1500);
            assertTrue(dialogTexts().isEmpty());

            // Flag 0: the notes show with both buttons, so the update can be put off.
            StubServer.release("2.0", "修复问题", 0, new byte[0]);
            Robolectric.buildActivity(MainTabActivity.class).setup().get();
            AppRun.runUntil(() -> dialogTexts().contains("修复问题"), 8000);
            assertTrue(dialogTexts().toString(), dialogTexts().containsAll(java.util.Arrays.asList("现在更新", "暂不更新")));

            // Flag 1: the notes show with 现在更新 only, so the update cannot be put off.
            StubServer.release("2.1", "必须更新", 1, new byte[0]);
            Robolectric.buildActivity(MainTabActivity.class).setup().get();
            AppRun.runUntil(() -> dialogTexts().contains("必须更新"), 8000);
            assertTrue(dialogTexts().toString(), dialogTexts().contains("现在更新"));
            assertFalse(dialogTexts().toString(), dialogTexts().contains("暂不更新"));
        } finally {
            // Put back to 1.0 so later tests open the host without an update dialog.
            StubServer.release("1.0", "", 0, new byte[0]);
        }
    }

    @Test
    public void theTabsTakeTheirRefreshBroadcastsFromTheAppAlone() throws Exception {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // A stored invite message that the refresh receiver is expected to clear.
        com.demo.aibici.application.MyAppLication.getInstance().setInviteMessage(new com.demo.aibici.model.InviteMessage());
        tabs.sendBroadcast(new Intent("aibici.broadcast.refreshrequestmsg")); // as the receipt screen sends it
        AppRun.runUntil(() -> false, 100);
        org.junit.Assert.assertNull(com.demo.aibici.application.MyAppLication.getInstance().getInviteMessage());
        int seen = 0;
        // Each receiver MainTabActivity or one of its inner classes registered for this action
        // (matched by class-name prefix) must carry RECEIVER_NOT_EXPORTED; seen > 0 keeps the loop
        // from passing when none is registered.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.intentFilter.hasAction("aibici.broadcast.refreshrequestmsg") && w.broadcastReceiver.getClass().getName().startsWith(MainTabActivity.class.getName())) {
                assertTrue((w.flags & android.content.Context.RECEIVER_NOT_EXPORTED) != 0);
                seen++;
            }
        assertTrue(seen > 0);
    }
}
