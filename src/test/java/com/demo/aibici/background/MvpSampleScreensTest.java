/*
 * Covers the MVP sample screens. TestMvpActivity lists the signed-in user's balance records in a
 * RecyclerView, loading another page each time the list is scrolled to its end until a
 * no-more-data toast appears, and a pull to refresh starts again from the first page. The records
 * come from two recharges created through the app's own ApiService and marked paid on StubServer.
 * TestActivity opens SecondActivity, which finishes itself when send is clicked.
 */
package com.demo.aibici.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.apiutil.ApiService;

import org.json.JSONObject;
import com.demo.aibici.model.UseableMoneyModel;
import com.demo.aibici.secondmvp.test.MyUseableAdapter;
import com.demo.aibici.secondmvp.test.TestMvpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The MVP sample screens: TestMvpActivity's balance records page by page, TestActivity -> SecondActivity. */
@RunWith(RobolectricTestRunner.class)
public class MvpSampleScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void loadsPageAfterPageUntilAnEmptyPageThenRefreshStartsOver() throws Exception {
        AppRun.signIn("13900024001");
        // two recharges, paid by the outside payer, put two records into the user's wallet
        ApiService api = MyAppLication.getInstance().getApiService();
        for (double amount : new double[]{30, 20}) {
            // blockingFirst waits on the test thread for the reply body. Its Info field is the
            // trade that setPaid then marks as paid.
            JSONObject trade = new JSONObject(api.unifiedPreOrder("", 2, amount, 2, "", "").blockingFirst().string());
            StubServer.setPaid(trade.getString("Info"));
        }
        TestMvpActivity screen = Robolectric.buildActivity(TestMvpActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.useable_money_listview_id);
        // the user scrolls to the end of the list until it says there is no more
        assertTrue(AppRun.runUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
        }, 20000));
        MyUseableAdapter adapter = (MyUseableAdapter) list.getAdapter();
        int count = adapter.getData().size();
        // With one record per page, the two recharges fill two pages, and the next, empty page
        // ends loading, so the count is 2.
        assertEquals("one record per page, two pages", 2, count);
        Set<String> records = new HashSet<>();
        for (UseableMoneyModel.DataBean b : adapter.getData()) {
            // Date, order code and change amount together identify a record. A set of them as
            // large as the list shows that no page was appended twice.
            records.add(b.getCreatedate() + b.getOrderEnCode() + b.getChangeBalance());
        }
        assertEquals("each page appended a new record", count, records.size());
        assertTrue(AppRun.texts(screen).contains(adapter.getData().get(0).getWalletChangeTypeName()));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.swip_resh_lay_id);
        // The toast is reset first; otherwise the old no-more-data toast would end the next wait
        // at once.
        ShadowToast.reset();
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
        // reflection and calling onRefresh acts as a pull without any touch gesture.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
        assertTrue(AppRun.runUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
        }, 20000));
        // The count is still 2 after paging again; had the refresh appended, the list would hold
        // 4.
        assertEquals("a pull starts over from page 1 instead of appending", 2, adapter.getData().size());
    }

    @Test
    public void theTestButtonOpensSecondWhoseSendClosesIt() throws Exception {
        com.demo.aibici.secondmvp.test.TestActivity test = Robolectric.buildActivity(com.demo.aibici.secondmvp.test.TestActivity.class).setup().get();
        // Clicked directly, without the looper idle that SignInOutTest.click adds.
        test.findViewById(R.id.txt_id).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(test).getNextStartedActivity();
        assertEquals(com.demo.aibici.secondmvp.test.SecondActivity.class.getName(), next.getComponent().getClassName());
        android.app.Activity second = AppRun.open(next);
        second.findViewById(R.id.btn_sendsms_id).performClick();
        // the click's debounce (butterknife) is let go on the main looper, as after any tap
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(second.isFinishing());
    }
}
