/*
 * Drives NewMyWebViewActivity through sharing a service page. The page's JavaScript bridge is
 * called by reflection with runflag 301, which sets the share content and the title, and the title
 * bar's right button then opens the share board. Tapping the WeChat entry first gives a toast
 * asking the user to install WeChat. After a package named com.tencent.mm is installed in the
 * shadow PackageManager, the same tap gives the share toast.
 */
package com.demo.aibici.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.webview.NewMyWebViewActivity;
import com.demo.aibici.utils.config.ApiEndpoints;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Sharing a service page to WeChat through the Umeng share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Runs once, before the activity loads its URL.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void aSharedServicePageNeedsWeChatAndThenGoesToIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMyWebViewActivity.class);
        // The title is blank, so the title checked later can only come from the bridge call.
        intent.putExtra("title", "");
        intent.putExtra("isendmsgflagkenwkey", "1");
        intent.putExtra("newserviceid", "s111");
        intent.putExtra("url", ApiEndpoints.userId + "Areas/H5/ServiceReservation/serviceDetail.html?serviceId=s111");
        Activity page = AppRun.open(intent);

        // the page names what to share (runflag 301); the title bar shows its title
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(R.id.activity_mywebview_rl_webview)).getChildAt(0);
        // The object the activity registered under JSWebView; setAccessible lets requestFromNative
        // be invoked even if it is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("JSWebView");
        Method m = bridge.getClass().getDeclaredMethod("requestFromNative", String.class);
        m.setAccessible(true);
        // A runflag 301 request whose para carries serviceId, title, image (empty here), url and
        // text.
        m.invoke(bridge, "{\"requestFromNative\":{\"runflag\":\"301\",\"para\":{\"serviceId\":\"s111\",\"title\":\"全面体检套餐\","
                + "\"image\":\"\",\"url\":\"" + ApiEndpoints.userId + "share/s111\",\"text\":\"体检\"}}}");
        // The condition is never true, so this serves as a 200 ms wait in which the bridge's work
        // can reach the title bar.
        AppRun.runUntil(() -> false, 200);
        assertEquals("全面体检套餐", ((TextView) page.findViewById(R.id.include_title_item_tv_name)).getText().toString());

        page.findViewById(R.id.include_title_item_btn_right).performClick();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        board.findViewById(R.id.wx_friend_lay).performClick();
        // Without a WeChat package, the tap only shows the install toast.
        assertEquals("亲,请先安装微信!", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing com.tencent.mm is what changes the outcome; the second tap then waits up to
        // 3000 ms for the share toast.
        shadowOf(page.getPackageManager()).installPackage(weChat);
        board.findViewById(R.id.wx_friend_lay).performClick();
        AppRun.runUntil(() -> "分享到微信".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("分享到微信", ShadowToast.getTextOfLatestToast());
    }
}
