package com.demo.aibici.booking;

import static com.demo.aibici.booking.BookServiceTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.getaddress.ManagerAddressActivity;
import com.demo.aibici.activity.orders.MineAllServerOrdersNewActivity;
import com.demo.aibici.activity.server.MakeAppointmentActivity;
import com.demo.aibici.activity.sureorder.ServerSureOrderActivity;
import com.demo.aibici.activity.userlogin.UserResetPwdActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.ServerDetailModel;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.vip.VipCardTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

/**
 * The older booking screens. MakeAppointmentActivity (a service's detail, "立即预约") and
 * ServerSureOrderActivity, whose order form is the server's H5 WorkOrder page: the screen hands the
 * page the user and the service, and the page tells the screen when the order is made.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBookingScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void appointmentShowsTheServiceAndTheOrderScreenHandsItToTheOrderPage() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        // the class pages pass the service as "sid"; the screen reads it under a hidden (blank) key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAppointmentActivity.class);
        intent.putExtra("", "s411");
        Activity make = AppRun.open(intent);
        AppRun.runUntil(() -> AppRun.texts(make).contains("日常保洁"), 10000);
        assertTrue(webOf(make).getLastLoadedUrl().endsWith("serviceDetail.html?serviceId=s411"));
        // a user without a membership is stopped at "立即预约" (utils/gate)
        make.findViewById(R.id.activity_btn_make_appointment).performClick();
        AppRun.runUntil(() -> false, 1000);
        for (Intent i; (i = shadowOf(make).getNextStartedActivity()) != null; )
            assertTrue(!String.valueOf(i.getComponent()).contains("ServerSureOrderActivity"));

        // the order screen with the extra that "立即预约" passes a member (see the next test)
        String reply = BookServiceTest.post("Api/Service/GetServiceInfo", "", "serviceId", "s411");
        Intent next = new Intent(RuntimeEnvironment.getApplication(), ServerSureOrderActivity.class);
        next.putExtra("serviceInfoBean", GsonUtils.fromJson(reply, ServerDetailModel.class).getData().getServiceInfo().get(0));
        Activity sure = AppRun.open(next);
        ShadowWebView page = webOf(sure);
        AppRun.runUntil(() -> page.getLastLoadedUrl() != null, 10000);
        assertEquals(StubServer.baseUrl() + "Areas/H5/WorkOrder/index.html", page.getLastLoadedUrl());
        assertTrue(AppRun.texts(sure).containsAll(Arrays.asList("确认订单", "日常保洁", "保洁 清洁 居家")));
        sure.findViewById(R.id.activity_sure_server_order_btn_ok).performClick();
        assertEquals("亲,请您还没有服务地址哦!", ShadowToast.getTextOfLatestToast());

        // the page has loaded: the screen hands it the user, the service and the token
        WebView web = (WebView) ((ViewGroup) sure.findViewById(R.id.activity_rl_webview)).getChildAt(0);
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertEquals("javascript:ordersCusIdSerIdCusNameSerNameToken(\"1001\",\"s411\",\"张三\",\"日常保洁\",\""
                + MyAppLication.getInstance().getUserToken() + "\")", page.getLastLoadedUrl());
        // the page's order is made: it calls the screen's bridge, which opens the service orders
        Object bridge = page.getJavascriptInterface("ServerOrderConfig");
        bridge.getClass().getMethod("creatServerOrder").invoke(bridge);
        assertEquals(1, started(sure, MineAllServerOrdersNewActivity.class).getIntExtra("setIndex", 0));
        assertTrue(sure.isFinishing());
    }

    @Test
    public void onlyAUserWhoPaidForACardGoesOnToTheOrderScreen() throws Exception {
        String phone = "13900015701";
        Activity login = AppRun.signIn(phone);
        VipCardTest.toPayChoices(VipCardTest.openCard(login, "vc1"));
        assertTrue(VipCardTest.tapId(R.id.ali_pay_lay)); // the Alipay stand-in answers unpaid
        AppRun.runUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()), 8000);
        Activity reset = Robolectric.buildActivity(UserResetPwdActivity.class).setup().get(); // a password for the older sign-in
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_phonenumb)).setText(phone);
        BookServiceTest.click(reset, R.id.activity_reset_pwd_btn_getcode);
        AppRun.runUntil(() -> StubServer.lastCode(phone) != null, 8000);
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_input_code)).setText(StubServer.lastCode(phone));
        ((EditText) reset.findViewById(R.id.activity_reset_pwd_edt_input_newpwd)).setText("pass5701");
        BookServiceTest.click(reset, R.id.activity_reset_pwd_btn_sure);
        AppRun.runUntil(reset::isFinishing, 8000);

        // a card ordered but not paid for: the sign-in gives no VIP level, the gate stops "立即预约"
        AppRun.oldSignIn(phone, "pass5701");
        assertNull(makeAppointment());
        // the card trade paid: signed in again, the user is a member (level 2) and the order screen opens with the service
        String uid = StubServer.user(phone).get("userId").getAsString();
        StubServer.setPaid(StubServer.rows("cardOrders", "customerId", uid).get(0).get("code").getAsString());
        AppRun.oldSignIn(phone, "pass5701");
        AppRun.runUntil(() -> new UserDao(login).getLastLoginUser().getmIntVipLevel() == 2, 8000);
        Intent next = makeAppointment();
        assertEquals("日常保洁", ((ServerDetailModel.DataBean.ServiceInfoBean) next.getSerializableExtra("serviceInfoBean")).getFullName());
        Activity sure = AppRun.open(next);
        assertTrue(AppRun.texts(sure).containsAll(Arrays.asList("确认订单", "日常保洁")));
    }

    @Test
    public void theConsultButtonOpensTheConsultingMenu() throws Exception {
        Activity make = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MakeAppointmentActivity.class).putExtra("", "s411"));
        View menu = make.findViewById(R.id.activity_ly_consulting);
        assertEquals(View.GONE, menu.getVisibility());
        make.findViewById(R.id.activity_tv_consulting).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        make.findViewById(R.id.activity_tv_tel_consulting).performClick();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(call != null && call.isShowing());
        make.findViewById(R.id.activity_btn_consulting_cancel).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void theAddressPickedInTheManagerIsTheOrdersAddress() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        String reply = BookServiceTest.post("Api/Service/GetServiceInfo", "", "serviceId", "s411");
        Intent next = new Intent(RuntimeEnvironment.getApplication(), ServerSureOrderActivity.class);
        next.putExtra("serviceInfoBean", GsonUtils.fromJson(reply, ServerDetailModel.class).getData().getServiceInfo().get(0));
        Activity sure = AppRun.open(next);
        sure.findViewById(R.id.include_getaddress_rl_all_linkman_info).performClick();
        Intent toManager = started(sure, ManagerAddressActivity.class);
        Activity manager = AppRun.open(toManager);
        ListView list = manager.findViewById(R.id.activity_manager_address_listview);
        assertTrue(AppRun.runUntil(() -> list.getChildCount() > 0, 8000));
        list.getChildAt(0).findViewById(R.id.manager_address_item_rl).performClick();
        shadowOf(sure).receiveResult(toManager, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertTrue(AppRun.texts(sure).containsAll(Arrays.asList("联系人：张三", "北京北京市朝阳区建国路1号")));
        sure.findViewById(R.id.activity_sure_server_order_btn_ok).performClick();
        assertTrue(!"亲,请您还没有服务地址哦!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens service s411's detail (the id under the key the screen reads) and taps "立即预约": the order screen it starts, or null. */
    private static Intent makeAppointment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeAppointmentActivity.class).putExtra("", "s411");
        Activity make = AppRun.open(intent);
        AppRun.runUntil(() -> AppRun.texts(make).contains("日常保洁"), 10000);
        make.findViewById(R.id.activity_btn_make_appointment).performClick();
        AppRun.runUntil(() -> false, 1000);
        for (Intent i; (i = shadowOf(make).getNextStartedActivity()) != null; )
            if (String.valueOf(i.getComponent()).contains("ServerSureOrderActivity")) return i;
        return null;
    }

    private static ShadowWebView webOf(Activity a) {
        return shadowOf((WebView) ((ViewGroup) a.findViewById(R.id.activity_rl_webview)).getChildAt(0));
    }
}
