package com.demo.aibici.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.payfororder.NewServiceConformOrderActivity;
import com.demo.aibici.activity.webview.AdvertisingWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebAgamentUseActivity;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.activity.webview.NewActivityUseWebViewActivity;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.config.ApiEndpoints;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The app's web pages: the address they load is on the server setting, and their bridge opens the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Runs once before any test in this class; baseUrl() and the address checks below depend on a
     * started server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Returns the first WebView in a depth-first walk of the screen's decor view; get(0) throws
     * IndexOutOfBoundsException if the screen has none.
     */
    private static WebView webOf(Activity page) {
        List<WebView> found = new ArrayList<>();
        find(page.getWindow().getDecorView(), found);
        return found.get(0);
    }

    /**
     * Pre-order walk: a view is added before its children, so an outer WebView comes before any
     * nested one.
     */
    private static void find(android.view.View v, List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** What the page's script does: JSWebView.requestFromNative(json). */
    private static void fromPage(Activity page, String json) throws Exception {
        // Robolectric's shadow keeps the object the screen registered under this name, so the test
        // can reach the same bridge the page would.
        Object bridge = shadowOf(webOf(page)).getJavascriptInterface("JSWebView");
        // Looked up on the bridge's concrete class and made accessible, so the call works even if
        // the class or method is not public; it runs on the test thread.
        Method m = bridge.getClass().getDeclaredMethod("requestFromNative", String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
    }

    private static String fetch(String url) throws Exception {
        // The "\\A" delimiter makes the whole body a single token; an empty body has no token and
        // yields "".
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private static Activity openServiceDetail() throws Exception {
        // as NewHousekeepingServiceActivity opens a service
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMyWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("isendmsgflagkenwkey", "1");
        intent.putExtra("newserviceid", "s111");
        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=s111");
        return AppRun.open(intent);
    }

    @Test
    public void serviceDetailPageLoadsFromTheServerAndItsBridgeOpensTheOrderAndTheAgreement() throws Exception {
        Activity page = openServiceDetail();
        String loaded = shadowOf(webOf(page)).getLastLoadedUrl();
        assertEquals(StubServer.baseUrl() + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=s111", loaded);
        // The served detail page must carry this service name, showing it was rendered for
        // serviceId s111.
        assertTrue(fetch(loaded).contains("全面体检套餐"));

        // the page's "book this solution" opens the order confirmation with its requirement and solution
        fromPage(page, "{\"requestFromNative\":{\"runflag\":\"202\",\"para\":{\"requirementId\":\"r24\",\"solutionId\":\"sol24\"}}}");
        // getNextStartedActivity removes the intent it returns, so the call at 343 sees the
        // agreement screen, not this order screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewServiceConformOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r24", next.getStringExtra("requirementId"));
        assertEquals("sol24", next.getStringExtra("solutionId"));
        // Besides the extra, the requirement id must also be written to shared preferences under
        // this key.
        assertEquals("r24", SharedPreferenceStore.getInstance(page).getString("aibicinewrequirementId"));

        // the agreement link opens the agreement page, which loads that address
        String agreement = StubServer.baseUrl() + "Areas/H5/Agreement/service.html";
        fromPage(page, "{\"requestFromNative\":{\"runflag\":\"210\",\"para\":{\"protocolUrl\":\"" + agreement + "\"}}}");
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewMyWebAgamentUseActivity.class.getName(), next.getComponent().getClassName());
        Activity agreementPage = AppRun.open(next);
        assertEquals(agreement, shadowOf(webOf(agreementPage)).getLastLoadedUrl());
    }

    @Test
    public void aPageThatNeedsASignedInUserAsksToSignIn() throws Exception {
        Activity page = openServiceDetail();
        // No sign-in happens in this test; runflag 500 with code 202 is the page asking for a
        // screen that needs a user.
        fromPage(page, "{\"requestFromNative\":{\"runflag\":\"500\",\"para\":{\"code\":\"202\"}}}");
        // The dialog may appear only after posted work runs, so this polls for up to 2000 ms
        // before reading it.
        AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null, 2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("您还没有登录,现在登录?"));
    }

    @Test
    public void theOtherWebScreensLoadTheAddressTheyAreGiven() throws Exception {
        // The same address is also passed as ACTIVITY_ID to every screen in the loop.
        String activity = ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=a1&userId=&loginType=1";
        String[][] opened = {
                // MyWebViewActivity as MySettingActivity opens a page, NewActivityUseWebViewActivity as
                // NewMyCouponActivity opens an activity, AdvertisingWebViewActivity as a home banner does
                {"com.demo.aibici.activity.webview.MyWebViewActivity", ApiEndpoints.userId + "Areas/H5/AboutUs/index.html"},
                {"com.demo.aibici.activity.webview.NewActivityUseWebViewActivity", activity},
                {"com.demo.aibici.activity.webview.AdvertisingWebViewActivity", ApiEndpoints.userId + "Areas/H5/Ad/index.html?id=7"}};
        for (String[] o : opened) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), o[0]);
            intent.putExtra("title", "");
            intent.putExtra("url", o[1]);
            intent.putExtra("ACTIVITY_ID", activity);
            Activity page = AppRun.open(intent);
            // The message names the screen class, so a failure shows which of the three loaded the
            // wrong address.
            assertEquals(o[0], o[1], shadowOf(webOf(page)).getLastLoadedUrl());
            assertTrue(o[1].startsWith(StubServer.baseUrl()));
        }
    }

    @Test
    public void aPageAsksItsBridgeForTheSignedInUser() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        // as the member centre opens a member's equities page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class);
        intent.putExtra("title", "会员权益");
        intent.putExtra("backBtnIsEnable", false);
        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Vip/index.html");
        Activity page = AppRun.open(intent);
        Object bridge = shadowOf(webOf(page)).getJavascriptInterface("JSWebView");
        // getUserInfo takes no argument; the bridge answers by loading a javascript: URL into the
        // view.
        Method m = bridge.getClass().getDeclaredMethod("getUserInfo");
        m.setAccessible(true);
        m.invoke(bridge);
        // The condition never holds, so this just lets queued work run for 500 ms before the view
        // is read.
        AppRun.runUntil(() -> false, 500);
        String sent = shadowOf(webOf(page)).getLastLoadedUrl();
        // Expects '1001' as the first argument and the signed-in phone as the last; the middle
        // argument is not checked.
        assertTrue(sent, sent.startsWith("javascript:getUserInfo('1001','") && sent.endsWith("','13800000001')"));
    }

    @Test
    public void aPageOfAnotherSiteIsNotHandedTheSignedInUser() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        // as the about-us screen opens its company profile, a page of another site
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", "http://articles.example/company-profile");
        Activity page = AppRun.open(intent);
        Object bridge = shadowOf(webOf(page)).getJavascriptInterface("JSWebView");
        Method m = bridge.getClass().getDeclaredMethod("getUserInfo");
        m.setAccessible(true);
        m.invoke(bridge);
        AppRun.runUntil(() -> false, 500);
        // The last loaded URL is still the page's own address, so no javascript: call carrying the
        // user was loaded.
        assertEquals("http://articles.example/company-profile", shadowOf(webOf(page)).getLastLoadedUrl());
    }

    @Test
    public void aFinishedPageOfAnotherSiteIsNotHandedTheTokenAndTheAppsOwnPageIs() throws Exception {
        AppRun.signIn("13900007401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", "http://articles.example/culture");
        WebView web = webOf(AppRun.open(intent));
        // Calls the client's callback directly instead of loading the page, so the test controls
        // which address counts as finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://articles.example/culture");
        assertEquals("http://articles.example/culture", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, ApiEndpoints.userId + "Areas/H5/AboutUs/index.html");
        // For the app's own path, finishing the page loads a requestFromNative call into the view.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:requestFromNative('"));
    }

    @Test
    public void aSignedInUserChatsFromAServicePageAndAsksForAnActivitysRedPacket() throws Exception {
        AppRun.signIn("13900007401");
        Activity page = openServiceDetail();
        assertTrue(AppRun.tap(page.findViewById(R.id.no_read_message_btn)));
        // The unread-message button opens the chat screen from the service page; the same is
        // checked on the activity page below.
        assertEquals(NewMyChatActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivityUseWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=a1");
        Activity act = AppRun.open(intent);
        assertTrue(AppRun.tap(act.findViewById(R.id.no_read_message_btn)));
        assertEquals(NewMyChatActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.tap(act.findViewById(R.id.get_red_pocket_lay)));
        List<String> shown = new ArrayList<>();
        AppRun.runUntil(() -> {
            shown.clear();
            if (ShadowDialog.getLatestDialog() != null) collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
            // The expected text starts with a space; contains compares whole strings, so the space
            // must match exactly.
            return shown.contains(" 您需要先绑定微信才能享受分享领红包");
        }, 5000);
        assertTrue(shown.toString(), shown.contains(" 您需要先绑定微信才能享受分享领红包"));
    }

    @Test
    public void anActivityPageAsksForChatWithNoUserStored() throws Exception {
        // Deleting every stored user row leaves no signed-in user.
        org.litepal.LitePal.deleteAll(com.demo.aibici.bean.LitePanUserModel.class); // signed out, as the settings' sign-out leaves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivityUseWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=a1");
        Activity act = AppRun.open(intent);
        fromPage(act, "{\"requestFromNative\":{\"runflag\":\"200\"}}");
        // Asking for chat (runflag 200) with no stored user must not close the screen.
        assertTrue(!act.isFinishing());
    }

    @Test
    public void anActivityPageOfAnotherSiteIsNotHandedTheToken() throws Exception {
        AppRun.signIn("13900007401");
        // as home opens a banner whose activity is a full address
        String other = "http://articles.example/spring?id=3&userId=&loginType=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewActivityUseWebViewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", other);
        Activity act = AppRun.open(intent);
        WebView web = webOf(act);
        shadowOf(web).getWebViewClient().onPageFinished(web, other);
        fromPage(act, "{\"requestFromNative\":{\"runflag\":\"601\"}}");
        // Gives the 601 request 300 ms to act before checking that nothing was loaded for the
        // other site.
        AppRun.runUntil(() -> false, 300);
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        // The same view, once its finished page is the app's own path, does receive the
        // requestFromNative call.
        shadowOf(web).getWebViewClient().onPageFinished(web, ApiEndpoints.userId + "Areas/H5/Activity/index.html?activity=a1");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:requestFromNative('"));
    }

    @Test
    public void anAdPageOpensItsShareBoard() throws Exception {
        // as a home banner opens its ad page
        String ad = ApiEndpoints.userId + "Areas/H5/Ad/index.html?id=7";
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AdvertisingWebViewActivity.class).putExtra("url", ad));
        Object bridge = shadowOf(webOf(page)).getJavascriptInterface("JSWebView");
        Method m = bridge.getClass().getDeclaredMethod("showShareViewWithTitleSubTitleIconUrl", String.class, String.class, String.class, String.class);
        m.setAccessible(true);
        // the page's script calls the bridge on the web view's own thread
        Thread script = new Thread(() -> {
            try {
                m.invoke(bridge, "春季家庭保洁", "保洁八折", "", ad);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        script.start();
        script.join();
        List<String> shown = new ArrayList<>();
        // The list is cleared on each poll, so it holds only the latest dialog's texts; polling
        // stops once "WEIXIN" appears or after 2000 ms.
        AppRun.runUntil(() -> {
            shown.clear();
            if (ShadowDialog.getLatestDialog() != null) collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
            return shown.contains("WEIXIN");
        }, 2000);
        // On failure the message lists every text the dialog showed.
        assertTrue(shown.toString(), shown.contains("WEIXIN"));
    }

    /**
     * Gathers the text of every TextView (and subclass) in pre-order, hidden ones included, so
     * tests can match exact strings shown in a dialog.
     */
    private static void collect(android.view.View v, List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
