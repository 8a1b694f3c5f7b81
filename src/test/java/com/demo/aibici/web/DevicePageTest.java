/*
 * Opens the device web page from two entry points and drives its KonKeConfig JavaScript bridge the
 * way the page would, checking the javascript: calls the screen loads back into the WebView. A
 * DeviceStandIn plug runs on the loopback for the whole class, and joinWifi makes the phone's wifi
 * and gateway point at this machine, so provisioning reaches the plug. The tests check the page
 * URL and the phone handed to it, wifi name lookup, provisioning of two plug types, refusal of an
 * empty type, and the charger check behind isStartProtection. The plug is one shared object, so a
 * test that changes its type restores it afterwards.
 */
package com.demo.aibici.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.allclass.AllClassActivity;
import com.demo.aibici.activity.kongke.KongKeWebActivity;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.config.ApiConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

import smartplug.DeviceStandIn;

/**
 * KongKeWebActivity, the device page: its page comes from the server setting, and its bridge
 * (KonKeConfig) provisions a plug (the device stand-in on this machine's loopback) and reports
 * the result back to the page, and watches the charger for the battery protection.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePageTest {

    /**
     * Started once before all tests and stopped after them; its type and the provisioning values
     * it receives carry over between tests.
     */
    private static DeviceStandIn plug;

    @BeforeClass
    public static void start() throws Exception {
        AppRun.startServer();
        // the plug listens where the app sends: heartbeats on 27431, configuration on 15000
        plug = new DeviceStandIn("accf23002401", "plug", "k2", "uuid-2401", "devpw24", "on", "pro");
        // Both ports must be free on the loopback, or the class cannot start.
        plug.start(27431, 15000);
    }

    @AfterClass
    public static void stop() {
        plug.stop();
    }

    private static KongKeWebActivity openFromFind() throws Exception {
        // FindActivity passes the page it keeps, ApiConfig.equipmentUrl when none is kept
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KongKeWebActivity.class);
        // Uses the configured equipment page URL under the konkeUrl extra.
        intent.putExtra("konkeUrl", ApiConfig.equipmentUrl);
        return (KongKeWebActivity) AppRun.open(intent);
    }

    /** All classes, signed in: the device service (IsFix 1) opens the device page at its address. */
    private static KongKeWebActivity openFromAllClasses() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity all = Robolectric.buildActivity(AllClassActivity.class).setup().visible().get();
        RecyclerView groups = all.findViewById(R.id.atcitity_allclass_right_recyclerview);
        // The right-hand list holds five groups once loaded; the fifth, at position 4, is 便民.
        AppRun.runUntil(() -> groups.getAdapter().getItemCount() == 5, 8000);
        // A RecyclerView binds views only for visible rows, so scrolling is needed before the
        // group's row and its nested service list can be found.
        groups.scrollToPosition(4); // 便民, the last group, whose services open fixed pages
        AppRun.runUntil(() -> AppRun.withText(groups, "便民") != null, 8000);
        RecyclerView services = AppRun.rowOf(groups, "便民", R.id.three_level_class_recyclerview).findViewById(R.id.three_level_class_recyclerview);
        AppRun.withText(services, "智能插座").performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(KongKeWebActivity.class.getName(), next.getComponent().getClassName());
        return (KongKeWebActivity) AppRun.open(next);
    }

    private static WebView web(KongKeWebActivity page) {
        return (WebView) page.findViewById(R.id.activity_kongke_web_webview);
    }

    /** The phone is on a wifi network whose router is this machine. */
    private static void joinWifi(String bssid) throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Sets the SSID with surrounding quotes, as Android reports it; the bridge later returns
        // it as home24 without them.
        shadowOf(info).setSSID("\"home24\"");
        shadowOf(info).setBSSID(bssid);
        // Giving the phone the loopback address and using it as the gateway too is what sends
        // provisioning traffic to the plug on this machine.
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = info.getIpAddress();
        dhcp.gateway = info.getIpAddress();
        dhcp.netmask = 0x00ffffff;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    @Test
    public void provisioningAPlugReportsItBackToThePage() throws Exception {
        joinWifi("11:22:33:44:55:66");
        KongKeWebActivity page = openFromAllClasses();
        String url = shadowOf(web(page)).getLastLoadedUrl();
        assertEquals(StubServer.baseUrl() + "Areas/H5/Equipment/index.html", url);
        // The URL must be served by the stub server, which answers it with 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // the page has loaded: the screen hands it the signed-in user's phone
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), url);
        AppRun.runUntil(() -> shadowOf(web(page)).getLastLoadedUrl().startsWith("javascript:"), 2000);
        assertEquals("javascript:getPhone('13800000001')", shadowOf(web(page)).getLastLoadedUrl());

        KongKeWebActivity.KongKeJsBridge bridge =
                (KongKeWebActivity.KongKeJsBridge) shadowOf(web(page)).getJavascriptInterface("KonKeConfig");
        bridge.getWifiName();
        // A fixed 300 ms wait, as the predicate is never true, for the wifi name to be posted back
        // to the page.
        AppRun.runUntil(() -> false, 300);
        assertEquals("javascript:returnWifiName('home24')", shadowOf(web(page)).getLastLoadedUrl());

        bridge.startConfigPasswdDevType("home24", "wifipw", "k2");
        assertTrue(AppRun.runUntil(() -> shadowOf(web(page)).getLastLoadedUrl().startsWith("javascript:judgeSuccess"), 20000));
        // judgeSuccess receives the plug's MAC, the code for its type ('5' for type pro) and its
        // device password.
        assertEquals("javascript:judgeSuccess('accf23002401','5','devpw24')", shadowOf(web(page)).getLastLoadedUrl());
        // The plug received the wifi's BSSID and password, proving the app sent the network
        // settings to it.
        assertEquals("11:22:33:44:55:66", plug.getBssid());
        assertEquals("wifipw", plug.getNetworkPassword());
    }

    @Test
    public void aDoorbellIsReportedAsItsTypeAndItsHeartbeatsStop() throws Exception {
        plug.setType("doorbell_hv");
        try {
            joinWifi("11:22:33:44:55:88");
            KongKeWebActivity page = openFromFind();
            ((KongKeWebActivity.KongKeJsBridge) shadowOf(web(page)).getJavascriptInterface("KonKeConfig"))
                    .startConfigPasswdDevType("home24", "wifipw", "k2");
            assertTrue(AppRun.runUntil(() -> shadowOf(web(page)).getLastLoadedUrl().startsWith("javascript:judgeSuccess"), 20000));
            // The same provisioning reports '61' when the plug's type is doorbell_hv.
            assertEquals("javascript:judgeSuccess('accf23002401','61','devpw24')", shadowOf(web(page)).getLastLoadedUrl());
            // Waits up to 3000 ms until no thread of class DeviceSearch$HeartbeatSender is alive,
            // so heartbeats end after a doorbell is provisioned.
            assertTrue(AppRun.runUntil(() -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getClass().getName().endsWith("DeviceSearch$HeartbeatSender")), 3000));
        } finally {
            // Restores the shared plug's type so other tests still see a pro plug.
            plug.setType("pro");
        }
    }

    @Test
    public void aMissingTypeIsRefusedAndTheChargerAnswersTheProtection() throws Exception {
        joinWifi("11:22:33:44:55:77");
        KongKeWebActivity page = openFromFind();
        KongKeWebActivity.KongKeJsBridge bridge =
                (KongKeWebActivity.KongKeJsBridge) shadowOf(web(page)).getJavascriptInterface("KonKeConfig");
        bridge.startConfigPasswdDevType("home24", "wifipw", "");
        // An empty device type is refused by a toast before any provisioning.
        assertEquals("亲,您要配置的设备类型不正确!", ShadowToast.getTextOfLatestToast());

        // protection asked for off the charger: the user is told to plug in
        bridge.isStartProtection(false);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 64);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Level 64 of scale 100 while discharging; with protection asked for, the screen tells the
        // user to plug in.
        page.sendBroadcast(battery);
        AppRun.runUntil(() -> false, 300);
        assertEquals("亲,请将手机连接至智能设备并开启电源!", ShadowToast.getTextOfLatestToast());

        // asked again on the charger at 64%: the page is told the level
        bridge.isStartProtection(false);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        page.sendBroadcast(battery);
        AppRun.runUntil(() -> false, 300);
        // On the charger the page is told the level, 64, through isCharging.
        assertEquals("javascript:isCharging('64')", shadowOf(web(page)).getLastLoadedUrl());
    }
}
