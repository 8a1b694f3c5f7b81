/*
 * Tests of the service order detail screens in each order state, built on helpers from
 * BookServiceTest and ServiceOrdersTest. Each test signs in with its own phone number, has the
 * stub server propose a solution, and turns it into an order with confirmOrder. ids[0] is the
 * requirement id the detail screens are opened with. The stub server then moves the order along:
 * paid, service done, or pay time run out. The tests check the texts the screen offers and the
 * server's state code for the order, read with state(orderId).
 */
package com.demo.aibici.serviceorders;

import static com.demo.aibici.booking.BookServiceTest.click;
import static com.demo.aibici.booking.BookServiceTest.confirmOrder;
import static com.demo.aibici.booking.BookServiceTest.started;
import static com.demo.aibici.booking.BookServiceTest.viewWithText;
import static com.demo.aibici.serviceorders.ServiceOrdersTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newfeedbackabount.NewOrderServiceFeedbackActivity;
import com.demo.aibici.activity.newpaymoney.NewPayMoneyEdActivity;
import com.demo.aibici.activity.newservice.NewServiceToEvaluateActivity;
import com.demo.aibici.activity.newserviceandpointorderdetail.NewServiceOrderDetailActivity;
import com.demo.aibici.activity.orderdetail.ServerOrderDetailNewActivity;
import com.demo.aibici.booking.BookServiceTest;
import com.demo.aibici.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What the order detail offers in each state (out of pay time too), the evaluation's check, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Opens the new detail by requirement id and waits for the given text. The assert that follows
     * puts every shown text into its failure message.
     */
    private static Activity detail(String requirementId, String shows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewServiceOrderDetailActivity.class);
        intent.putExtra("newrecementid", requirementId);
        Activity detail = AppRun.open(intent);
        AppRun.runUntil(() -> AppRun.texts(detail).contains(shows), 10000);
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).contains(shows));
        return detail;
    }

    @Test
    public void unpaidDetailOffersPaymentOnly() throws Exception {
        // Each test uses a different phone, so the orders one test creates never show in another
        // test's lists.
        String phone = "13900008011";
        AppRun.signIn(phone);
        // The proposed price of 90 is what the detail shows as ￥90.0.
        String[] ids = StubServer.proposeSolution(phone, "s121", "专人陪诊半天", 90);
        String orderId = confirmOrder(ids);
        Activity detail = detail(ids[0], "立即支付");
        assertTrue(AppRun.texts(detail).contains("待付款"));
        assertTrue(AppRun.texts(detail).contains("￥90.0"));
        // This same button carries whichever action the state offers: 立即支付 here, and 确认完成 or 关闭订单
        // in later tests.
        click(detail, R.id.new_btn_status_txt_lay);
        Intent pay = started(detail, NewPayMoneyEdActivity.class);
        assertEquals(orderId, pay.getStringExtra("newserviceorderdataid"));
        // The payment screen is started with the order id and flag 3. The state staying at 0 shows
        // that merely opening payment changes nothing on the server.
        assertEquals(3, pay.getIntExtra("towhereflag", 0));
        assertEquals("0", state(orderId));
    }

    @Test
    public void doneOrderIsConfirmedFromDetailAndAnEmptyEvaluationIsRefused() throws Exception {
        String phone = "13900008012";
        AppRun.signIn(phone);
        String[] ids = StubServer.proposeSolution(phone, "s421", "水电维修", 80);
        String orderId = confirmOrder(ids);
        StubServer.setPaid(orderId);
        Activity waiting = detail(ids[0], "待服务");
        // A paid order is waiting for service, so it must not yet offer 确认完成.
        assertTrue(AppRun.texts(waiting).toString(), !AppRun.texts(waiting).contains("确认完成"));

        StubServer.serviceDone(orderId);
        Activity detail = detail(ids[0], "确认完成");
        click(detail, R.id.new_btn_status_txt_lay);
        AppRun.runUntil(() -> AppRun.texts(detail).contains("待评价"), 10000);
        // Confirming moves the server state to 5, which the screen shows as 待评价.
        assertEquals("5", state(orderId));
        assertTrue(AppRun.texts(detail).contains("待评价"));

        Intent evaluate = new Intent(RuntimeEnvironment.getApplication(), NewServiceToEvaluateActivity.class);
        evaluate.putExtra("serviceId", "s421");
        evaluate.putExtra("orderserviceId", orderId);
        Activity eval = AppRun.open(evaluate);
        ((EditText) eval.findViewById(R.id.evaluate_txt_id)).setText("  ");
        viewWithText(eval.getWindow().getDecorView(), "发布").performClick();
        // The condition is never true; this lets the publish tap's work run for the full bound
        // before the toast is read.
        AppRun.runUntil(() -> false, 1000);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // The refused evaluation leaves the order in state 5.
        assertEquals("5", state(orderId));
    }

    @Test
    public void anOrderOutOfPayTimeShowsOnTheTimedOutPageAndItsDetailClosesIt() throws Exception {
        String phone = "13900008014";
        AppRun.signIn(phone);
        String[] ids = StubServer.proposeSolution(phone, "s111", "全面体检套餐", 300);
        String orderId = confirmOrder(ids);
        StubServer.payTimeRunsOut(orderId);
        // Page 6 is the order list where the order, now in state 2, shows as 已超时.
        Activity outOfTime = ServiceOrdersTest.page(6);
        assertTrue(AppRun.texts(outOfTime).toString(), AppRun.texts(outOfTime).contains("已超时"));
        assertTrue(AppRun.texts(outOfTime).contains("全面体检套餐"));
        assertEquals("2", state(orderId));

        Activity detail = detail(ids[0], "关闭订单");
        click(detail, R.id.new_btn_status_txt_lay);
        // Waits for both the server state and the screen text, because either can arrive first.
        AppRun.runUntil(() -> "3".equals(state(orderId)) && AppRun.texts(detail).contains("已关闭"), 10000);
        assertEquals("3", state(orderId));
        assertTrue(AppRun.texts(detail).toString(), !AppRun.texts(detail).contains("关闭订单"));
        // After closing, the order appears on page 7 of the order list.
        assertTrue(AppRun.texts(ServiceOrdersTest.page(7)).contains("全面体检套餐"));
    }

    @Test
    public void feedbackOnAnOrderTakesItsLabelsAndWordsToTheServer() throws Exception {
        String phone = "13900008015";
        AppRun.signIn(phone);
        String[] ids = StubServer.proposeSolution(phone, "s211", "机场接送", 120);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderServiceFeedbackActivity.class);
        intent.putExtra("newfeedbackrequimentid", ids[0]);
        Activity feedback = AppRun.open(intent);
        TagFlowLayout labels = feedback.findViewById(R.id.tabflow_select_tag);
        // Labels load from the server. The test waits for more than one label, so that children 0
        // and 1 both exist before they are tapped.
        AppRun.runUntil(() -> labels.getChildCount() > 1, 10000);
        assertTrue(AppRun.texts(feedback).toString(), AppRun.texts(feedback).contains("准时"));
        Button submit = feedback.findViewById(R.id.submit_btn);
        ((EditText) feedback.findViewById(R.id.reason_txt_id)).setText("  ");
        // With only spaces typed and no label picked, submit stays disabled.
        assertTrue(!submit.isEnabled());
        labels.getChildAt(0).performClick();
        labels.getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.reason_txt_id)).getText().append("司机晚到十分钟"); // typed into the box
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRun.runUntil(feedback::isFinishing, 10000);
        assertTrue(feedback.isFinishing());
        List<JsonObject> sent = StubServer.rows("feedbacks", "requirementId", ids[0]);
        assertEquals(1, sent.size());
        // The two tapped labels reach the server as one comma-joined string, 准时,专业.
        assertEquals("准时,专业", sent.get(0).get("customLabel").getAsString());
        assertEquals("司机晚到十分钟", sent.get(0).get("description").getAsString());
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderDetailCancelsAnUnpaidOrderAndTheNewDetailShowsItClosed() throws Exception {
        String phone = "13900008013";
        AppRun.signIn(phone);
        String[] ids = StubServer.proposeSolution(phone, "s311", "小学家教两小时", 150);
        String orderId = confirmOrder(ids);
        // The older detail screen is keyed by order id instead of requirement id, with IsWorkOrder
        // set to "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerOrderDetailNewActivity.class);
        intent.putExtra("OrderServiceId", orderId);
        intent.putExtra("IsWorkOrder", "0");
        Activity old = AppRun.open(intent);
        AppRun.runUntil(() -> AppRun.texts(old).contains("待付款"), 10000);
        old.findViewById(R.id.server_order_list_item_btn_cancel).performClick();
        // The cancel confirmation pops up asynchronously, so the test waits until it is showing
        // before confirming.
        AppRun.runUntil(() -> BookServiceTest.popup() != null && BookServiceTest.popup().isShowing(), 5000);
        BookServiceTest.popup().getContentView().findViewById(R.id.pop_show_btn_other).performClick();
        AppRun.runUntil(() -> "3".equals(state(orderId)), 10000);
        assertEquals("3", state(orderId));
        // The new detail, opened by requirement id, must show the cancel as 已关闭 and must no longer
        // offer payment.
        Activity detail = detail(ids[0], "已关闭");
        assertTrue(!AppRun.texts(detail).contains("立即支付"));
    }
}
