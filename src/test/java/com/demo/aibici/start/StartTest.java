/*
 * Drives the launch path under Robolectric against the stub server, which starts once per class:
 * the welcome splash with its banner pager and countdown, the guide on a first launch, and the
 * quality home page with its class tabs, drawer and label broadcast. Tests that must reach home
 * first commit "isFirstIn" as false in the first_into preferences; the first-launch test leaves it
 * unset. Started intents are taken from the activity's shadow and opened by hand with AppRun.open.
 * Background work is awaited with AppRun.runUntil, given a condition and a limit in milliseconds.
 */
package com.demo.aibici.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.WelcomeActivity;
import com.demo.aibici.activity.guide.GuideActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.keepserviceabout.NewHousekeepingServiceActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash with its banners and countdown, the first-launch guide, and home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs once before any test in the class, so every activity built below has a server to answer
     * its first requests.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    private static void guideSeen() {
        // commit writes synchronously, so the flag is in place before the calling test builds the
        // splash on its next line; without it the splash starts GuideActivity instead of home, as
        // firstLaunchOpensTheGuideWithItsPictures shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("first_into", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
    }

    private static Intent next(Activity activity, long millis) throws InterruptedException {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so polling stops at the first
        // started screen; null comes back if none starts within millis, which skipLeavesAtOnce
        // relies on.
        AppRun.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    private static int pages(Activity activity, int bannerId) {
        // Each banner holds its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(bannerId)).getChildAt(0);
        // Zero while the pager has no adapter, so callers can poll until the banner data is bound.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void splashCountsDownIntoHomeWithTheServersBannersAndServices() throws Exception {
        guideSeen();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Read right after setup, before any tick, so the skip label still shows the full five
        // seconds.
        assertEquals("跳过5 s", AppRun.texts(splash).get(0));
        AppRun.runUntil(() -> pages(splash, R.id.main_banner) > 0, 5000);
        // The stub server serves one splash banner, so exactly one page is expected once the pager
        // fills.
        assertEquals(1, pages(splash, R.id.main_banner));

        Intent home = next(splash, 30000); // the countdown ticks every millisecond: slow on a slow machine
        assertEquals(NewQualityActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity quality = AppRun.open(home);
        AppRun.runUntil(() -> AppRun.texts(quality).contains("体检"), 8000);
        // Waiting for 体检 first gives the server's classes time to arrive; only then must all three
        // class names be present.
        assertTrue(AppRun.texts(quality).containsAll(java.util.Arrays.asList("健康", "出行", "体检")));
        assertTrue(pages(quality, R.id.new_banner_image_service) > 0);

        // a class page lays out its groups, each with its services: the second group's service opens its page
        ViewGroup pager = quality.findViewById(R.id.quality_viewpager);
        View group = AppRun.rowOf(pager, "陪诊", R.id.top_listview);
        // The group holding 陪诊 must be the second row of its list.
        assertEquals(group, AppRun.rows((View) group.getParent()).get(1));
        // a swipe up first folds the banners away (the class tabs stay), as the page scrolls
        ((android.support.design.widget.AppBarLayout) quality.findViewById(R.id.toolbar_layout)).setExpanded(false, false);
        assertTrue(AppRun.tap(AppRun.rows(group.findViewById(R.id.top_listview)).get(0)));
        Intent service = shadowOf(quality).getNextStartedActivity();
        assertEquals(NewMyWebViewActivity.class.getName(), service.getComponent().getClassName());
        // The web page learns which service to show only through the newserviceid extra, here the
        // tapped service's id as the stub server seeds it.
        assertEquals("s121", service.getStringExtra("newserviceid"));

        // the events tab lays out both events
        ViewGroup tabs = quality.findViewById(R.id.middle_tab_lay);
        // The events tab is the strip's last child; the tap goes to its title view.
        assertTrue(AppRun.tap(tabs.getChildAt(tabs.getChildCount() - 1).findViewById(R.id.title_tab_id)));
        // hot_recyclerview is checked for null first, since that view may not be found before the
        // events page is laid out.
        assertTrue(AppRun.runUntil(() -> quality.findViewById(R.id.hot_recyclerview) != null
                && AppRun.rows(quality.findViewById(R.id.hot_recyclerview)).size() == 2, 5000));
    }

    @Test
    public void homeDrawerOpensMyBookingsForASignedInUser() throws Exception {
        AppRun.signIn("13900007001");
        Activity home = Robolectric.buildActivity(NewQualityActivity.class).setup().get();
        assertTrue(AppRun.tap(home.findViewById(R.id.no_read_message_btn)));
        assertEquals(NewMyChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.tap(home.findViewById(R.id.img_user_title)));
        AppRun.frames(home);
        for (int id : new int[]{R.id.side_main_myorders_lay, R.id.side_main_prize_lay, R.id.sied_main_user_center_lay, R.id.invitation_friend_layout})
            assertTrue(AppRun.showsSomething(home.findViewById(id)));
        // After the drawer's four entries show content, its housekeeping entry must start the
        // housekeeping screen.
        assertTrue(AppRun.tap(home.findViewById(R.id.side_main_housekeep_lay)));
        assertEquals(NewHousekeepingServiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A coupon or a page names a service label (the switch-label broadcast): home shows that label's own page. */
    @Test
    public void aNamedServiceLabelOpensItsOwnPage() throws Exception {
        Activity home = Robolectric.buildActivity(NewQualityActivity.class).setup().get();
        ViewPager pages = home.findViewById(R.id.quality_viewpager);
        // Nobody is signed in here; the broadcast can only turn to a page once the pager has its
        // adapter.
        AppRun.runUntil(() -> pages.getAdapter() != null, 8000);
        home.sendBroadcast(new Intent("com.aibici.switchlableaction")
                .putExtra("ismychatactivity", "switchlabelstr").putExtra("serviceIdkeywnew", "c4"));
        // A condition that never holds makes runUntil wait the full 300 ms, giving the receiver
        // time to turn the pager.
        AppRun.runUntil(() -> false, 300);
        // The tab at the pager's current index names the page shown, which for c4 must be 居家.
        View tab = ((ViewGroup) home.findViewById(R.id.middle_tab_lay)).getChildAt(pages.getCurrentItem());
        assertEquals("居家", ((android.widget.TextView) tab.findViewById(R.id.title_tab_id)).getText().toString());
    }

    @Test
    public void skipLeavesAtOnce() throws Exception {
        guideSeen();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // main_timer is the countdown view; a click on it starts home at once.
        splash.findViewById(R.id.main_timer).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(NewQualityActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the countdown was stopped with the skip: it starts no second home page
        assertNull(next(splash, 7000));
    }

    /** A splash banner whose jump is 313 (home) opens home, as its tap says. */
    @Test
    public void aBannerThatNamesHomeOpensHome() throws Exception {
        guideSeen();
        // The stub server keeps this jump for later requests, so the finally block puts b1's jump
        // back to 0 for the other tests.
        StubServer.bannerJump("b1", 313, "");
        try {
            Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            AppRun.runUntil(() -> pages(splash, R.id.main_banner) > 0, 5000);
            ViewGroup pager = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.main_banner)).getChildAt(0);
            // performClick returns true only when a click listener handled the tap on the single
            // banner page.
            assertTrue(pager.getChildAt(0).performClick());
            Intent home = shadowOf(splash).getNextStartedActivity();
            assertEquals(NewQualityActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            StubServer.bannerJump("b1", 0, "");
        }
    }

    @Test
    public void firstLaunchOpensTheGuideWithItsPictures() throws Exception {
        // No guideSeen here, so the unset flag sends the splash to the guide once the countdown
        // runs out.
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guide = next(splash, 30000);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        int pictures = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(R.array.guide_images).length();
        // The guide intent carries one image entry per item of the guide_images array.
        assertEquals(pictures, guide.getIntegerArrayListExtra("mGuideImagesList").size());

        // on the last page the user names the assistant and confirms with the button under the names
        Activity pages = AppRun.open(guide);
        // The guide's ViewPager is the first child of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) pages.findViewById(android.R.id.content)).getChildAt(0);
        // The jump skips smooth scrolling; the 500 ms wait after it lets the last page be built.
        pager.setCurrentItem(pictures - 1, false);
        AppRun.runUntil(() -> false, 500);
        View sure = null;
        // Other pages may hold the same button id, so only the one currently shown is taken.
        for (View v : pages.getWindow().getDecorView().getTouchables()) if (v.getId() == R.id.fragment_guide_named_iv_sure && v.isShown()) sure = v;
        ((android.widget.EditText) ((View) sure.getParent()).findViewById(R.id.fragment_guide_named_et_edit)).setText("小爱");
        assertTrue(AppRun.tap(sure));
        assertEquals(MainTabActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOpensWhereTheSystemWantsEachReceiverSayWhetherItIsExported() throws Exception {
        // With the property set, Robolectric refuses a runtime receiver registration that states
        // neither exported nor not-exported, so home must open and load its data with every
        // receiver flagged; finally clears the property for the other tests.
        System.setProperty("robolectric.validateReceiverExportFlags", "true"); // as Android 14 does for an app that targets 34
        try {
            Activity home = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewQualityActivity.class));
            assertTrue(AppRun.runUntil(() -> AppRun.texts(home).contains("体检"), 8000));
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }
}
