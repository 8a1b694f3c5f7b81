/*
 * Tests the service screens under Robolectric against the stub server. A service asked for in
 * another-service form shows up in my appointments and its detail, and a state filter empties the
 * list; a signed-out user on the home screen is sent to sign in; a blank description is refused. A
 * class page shows its sub classes, the evaluations page shows its service title, and a reused
 * service row drops the last row's picture. otherService() opens the asking form with an empty
 * description and appointments() reads the appointments adapter; the server is started once for
 * the class.
 */
package com.demo.aibici.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.keepserviceabout.NewHousekeepingServiceActivity;
import com.demo.aibici.activity.keepserviceabout.NewServiceOrderAdapter;
import com.demo.aibici.activity.newotherservice.NewOtherServiceActivity;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.activity.newservice.NewServiceDetailEvealuteAllActivity;
import com.demo.aibici.activity.newuserabout.NewUserLoginActivity;
import com.demo.aibici.activity.publicservice.MyPublicServerChildActivity;
import com.demo.aibici.adapter.ServiceListAdapter;
import com.demo.aibici.model.ServiceChildListItem;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Services: asking for another service, my appointments with their filters, a class's services. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    private static Activity otherService() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOtherServiceActivity.class);
        // The form opens with an empty description under "otherservicedesckeynew".
        intent.putExtra("otherservicedesckeynew", "");
        return AppRun.open(intent);
    }

    private static NewServiceOrderAdapter appointments(Activity screen) {
        // The appointments list's adapter cast to NewServiceOrderAdapter, so its data can be read
        // without the views.
        return (NewServiceOrderAdapter) ((RecyclerView) screen.findViewById(R.id.service_list_view)).getAdapter();
    }

    @Test
    public void anAskedServiceIsListedInMyAppointmentsAndFilteredByState() throws Exception {
        AppRun.signIn("13900007301");
        Activity ask = otherService();
        EditText desc = ask.findViewById(R.id.other_service_desc);
        // The text arrives in two edits, a set and then an append, and the send button must be
        // enabled after them.
        desc.setText("每周");
        desc.append("帮我遛狗");
        assertTrue(ask.findViewById(R.id.conform_other_service_btn).isEnabled());
        ask.findViewById(R.id.conform_other_service_btn).performClick();
        // A successful send finishes the form; this wait and the assert after it fail when it
        // stays open.
        AppRun.runUntil(ask::isFinishing, 8000);
        assertTrue(ask.isFinishing());

        Activity mine = Robolectric.buildActivity(NewHousekeepingServiceActivity.class).setup().get();
        AppRun.runUntil(() -> AppRun.texts(mine).contains("每周帮我遛狗"), 8000);
        // The new appointment shows its description and the status "待处理".
        assertTrue(AppRun.texts(mine).toString(), AppRun.texts(mine).containsAll(java.util.Arrays.asList("每周帮我遛狗", "待处理")));

        assertTrue(AppRun.tap(AppRun.rows(mine.findViewById(R.id.service_list_view)).get(0)));
        // Tapping the first row starts the appointment's detail, which is opened from the shadow's
        // next started Intent.
        Activity detail = AppRun.open(shadowOf(mine).getNextStartedActivity());
        AppRun.runUntil(() -> AppRun.texts(detail).contains("服务受理中，暂无订单"), 8000);
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).contains("服务受理中，暂无订单"));
        TextView step = detail.findViewById(R.id.one_status_txt);
        AppRun.runUntil(() -> step.getText().length() > 0, 8000); // the step row, which grows the screen, has loaded
        detail.findViewById(R.id.order_info_conent).scrollBy(0, 2000); // a swipe up: the screen's scroll view does not follow focus
        assertTrue(AppRun.tap(detail.findViewById(R.id.plane_money_Lay))); // 去付款: no order yet
        // With no order yet, the pay control shows the same "服务受理中，暂无订单" text as a toast.
        assertEquals("服务受理中，暂无订单", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The status dropdown opens a list of states; its second entry is picked once more than
        // one is present.
        mine.findViewById(R.id.status_dropdownbtn).performClick();
        RecyclerView states = mine.findViewById(R.id.time_select_listview);
        AppRun.runUntil(() -> states.getChildCount() > 1, 5000);
        states.getChildAt(1).performClick();
        // This user has only the pending appointment, so the second state filter leaves the data
        // empty.
        AppRun.runUntil(() -> appointments(mine).getData().isEmpty(), 8000);
        assertTrue(appointments(mine).getData().isEmpty());
    }

    @Test
    public void homesOtherServiceAsksASignedOutUserToSignIn() throws Exception {
        Activity home = Robolectric.buildActivity(NewQualityActivity.class).setup().get();
        // The button is looked up once it exists, then clicked.
        AppRun.runUntil(() -> home.findViewById(R.id.other_service_btn) != null, 8000);
        home.findViewById(R.id.other_service_btn).performClick();
        // Clicking while signed out opens a dialog asking to sign in; "是" then starts
        // NewUserLoginActivity.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.withText(ask.getWindow().getDecorView(), "您还没有登录,现在登录?") != null);
        com.demo.aibici.wallet.WalletTest.drain(home);
        AppRun.withText(ask.getWindow().getDecorView(), "是").performClick();
        assertEquals(NewUserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBlankDescriptionIsRefusedWhenSent() throws Exception {
        AppRun.signIn("13900007302");
        Activity ask = otherService();
        EditText desc = ask.findViewById(R.id.other_service_desc);
        // The text is first set to something non-blank and then to spaces only, so whatever the
        // button's state, the refusal comes from the check on click: a toast, and the form stays
        // open.
        desc.setText("遛狗");
        desc.setText("   ");
        ask.findViewById(R.id.conform_other_service_btn).performClick();
        assertEquals("请输入您的服务描述", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
    }

    @Test
    public void aClassPageShowsItsSubClassesFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPublicServerChildActivity.class);
        // Class "c4" titled "居家" lists "保洁" and no sub class of another class such as "体检".
        intent.putExtra("serviceId", "c4");
        intent.putExtra("serviceTitle", "居家");
        Activity page = AppRun.open(intent);
        AppRun.runUntil(() -> AppRun.texts(page).contains("保洁"), 8000);
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).containsAll(java.util.Arrays.asList("居家", "保洁")));
        assertFalse(AppRun.texts(page).contains("体检"));
    }

    @Test
    public void theEvaluationsPageShowsItsServiceFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewServiceDetailEvealuteAllActivity.class);
        // This screen takes its service id under "newservicedetailid".
        intent.putExtra("newservicedetailid", "s411");
        Activity page = AppRun.open(intent);
        TextView title = page.findViewById(R.id.top_title_tx);
        AppRun.runUntil(() -> title.getText().length() > 0, 8000);
        assertEquals("日常保洁", title.getText().toString());
    }

    /** A service list's row reused for a service without a picture shows no picture of the one before. */
    @Test
    public void aReusedServiceRowShowsNoPictureOfTheOneBefore() {
        // onItemClick is given an empty body, so the adapter can be built on its own with no
        // screen around it.
        ServiceListAdapter services = new ServiceListAdapter(RuntimeEnvironment.getApplication()) {
            public void onItemClick(int index) { }
        };
        ServiceChildListItem pictured = new ServiceChildListItem();
        pictured.setCpic(StubServer.baseUrl() + "service.png");
        // The first item has a picture URL and the second has none.
        services.items.add(pictured);
        services.items.add(new ServiceChildListItem());
        android.view.View row = services.getView(0, null, null);
        // The row made for the pictured item is passed back as convertView for the second item,
        // whose image view must hold no drawable.
        assertNull(((android.widget.ImageView) services.getView(1, row, null).findViewById(R.id.item_iv_image)).getDrawable());
    }
}
