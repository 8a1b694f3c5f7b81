/*
 * Drives the message screens through Robolectric against StubServer, which each test seeds with
 * messages for a phone and later reads back to see what the app changed there. The server is
 * started once for the class, so each test signs in with its own phone and sees only its own
 * messages. A test builds the manager or the system-message activity and polls with
 * AppRun.runUntil until the list has loaded. It then clicks rows, menus and dialogs, and compares
 * both the laid-out rows (shown) and the server's titles (titles).
 */
package com.demo.aibici.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.lovemailbox.SystemMsgNewActivity;
import com.demo.aibici.activity.newmypersoncenter.NewMyMessageMangerActivity;
import com.demo.aibici.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The user's messages: listed, opened (read) and deleted, on the message manager and the system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before all tests, and the server's data carries over between them, which is
        // why every test uses a different phone.
        AppRun.startServer();
    }

    /** The titles of the message rows that the list lays out on screen. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Rows without a msg_name_txt_id view, such as a footer, are skipped, so the result holds
        // only message titles in on-screen order.
        for (View row : AppRun.rows(list))
            if (row.findViewById(R.id.msg_name_txt_id) != null) out.add(((TextView) row.findViewById(R.id.msg_name_txt_id)).getText().toString());
        return out;
    }

    private static List<String> titles(String phone) {
        List<String> out = new ArrayList<>();
        // Reads the server's copy in StubServer.messages order, so assertions see what a delete
        // really changed and not only what the screen shows.
        for (JsonObject m : StubServer.messages(phone)) out.add(m.get("title").getAsString());
        return out;
    }

    /** Opens the manager's menu, picks an option (1 delete read, 2 delete all) and answers the dialog. */
    private static void delete(Activity a, int option, boolean confirm) throws Exception {
        a.findViewById(R.id.include_title_item_iv_other).performClick();
        // The menu is the latest popup the application showed, and its content view's children are
        // the options by index; the expected dialog text below ties option 1 to deleting read
        // messages and any other option to deleting all.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(option).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(option == 1 ? "确定删除所有已读消息吗?" : "确定删除所有消息吗?",
                ((TextView) d.findViewById(R.id.dialog_item_tv_msg)).getText().toString());
        // Going by the text the next line pins: confirming taps the view with id
        // dialog_item_btn_cancle, which reads 确定, and declining taps dialog_item_btn_sure, which
        // reads 暂不.
        TextView button = d.findViewById(confirm ? R.id.dialog_item_btn_cancle : R.id.dialog_item_btn_sure);
        assertEquals(confirm ? "确定" : "暂不", button.getText().toString());
        assertTrue(AppRun.tap(button));
        // The condition never holds, so this only lets the delete request and the list refresh run
        // for 1.5 s before the caller checks the server.
        AppRun.runUntil(() -> false, 1500);
    }

    @Test
    public void openMessageThenDeleteRead() throws Exception {
        String phone = "13900170001";
        AppRun.signIn(phone);
        StubServer.sendMessage(phone, "1", "管家通知", "您的管家明天上门");
        StubServer.sendMessage(phone, "2", "订单提醒", "订单已完成");
        Activity a = Robolectric.buildActivity(NewMyMessageMangerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.message_recyclerview_id);
        assertTrue(AppRun.runUntil(() -> shown(list).size() == 2, 8000));
        // Message 1 was sent before message 2, yet 订单提醒 comes first, so the list runs newest
        // first.
        assertEquals(java.util.Arrays.asList("订单提醒", "管家通知"), shown(list));
        // An unread row shows its red point; after the detail has been opened, the same row's
        // point must be GONE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.is_show_red_point_image).getVisibility());

        list.getChildAt(0).performClick();
        // The click only records the started intent, and AppRun.open builds and shows that detail
        // activity.
        Activity detail = AppRun.open(shadowOf(a).getNextStartedActivity());
        assertTrue(AppRun.texts(detail).containsAll(java.util.Arrays.asList("订单提醒", "订单已完成")));
        AppRun.runUntil(() -> false, 1500);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.is_show_red_point_image).getVisibility());

        // Deleting read messages must remove only 订单提醒, the one opened, both on the server and on
        // screen.
        delete(a, 1, true);
        assertEquals(java.util.Collections.singletonList("管家通知"), titles(phone));
        assertTrue(AppRun.runUntil(() -> shown(list).equals(java.util.Collections.singletonList("管家通知")), 5000));
    }

    @Test
    public void detailShowsTheMessagesTime() throws Exception {
        String phone = "13900170005";
        AppRun.signIn(phone);
        StubServer.sendMessage(phone, "1", "管家通知", "您的管家明天上门");
        Activity a = Robolectric.buildActivity(NewMyMessageMangerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.message_recyclerview_id);
        assertTrue(AppRun.runUntil(() -> shown(list).size() == 1, 8000));
        list.getChildAt(0).performClick();
        Activity detail = AppRun.open(shadowOf(a).getNextStartedActivity());
        // The detail's time text must equal createDate exactly as the server stored it.
        assertEquals(StubServer.messages(phone).get(0).get("createDate").getAsString(),
                ((TextView) detail.findViewById(R.id.msg_detail_time_txt_id)).getText().toString());
    }

    @Test
    public void deleteAllOnlyWhenConfirmed() throws Exception {
        String phone = "13900170002";
        AppRun.signIn(phone);
        StubServer.sendMessage(phone, "1", "活动通知", "本周有新活动");
        Activity a = Robolectric.buildActivity(NewMyMessageMangerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.message_recyclerview_id);
        assertTrue(AppRun.runUntil(() -> shown(list).size() == 1, 8000));

        // Declining must leave the server's message in place; only the confirmed second pass
        // empties it and shows no_data_lay.
        delete(a, 2, false);
        assertEquals(1, titles(phone).size());
        delete(a, 2, true);
        assertTrue(titles(phone).isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_lay).getVisibility());
    }

    @Test
    public void filterAfterALaterPageShowsOnlyTheFilteredMessages() throws Exception {
        String phone = "13900170004";
        AppRun.signIn(phone);
        StubServer.sendMessage(phone, "1", "管家通知", "您的管家明天上门");
        // Eleven messages in all: one sent with "1" and ten sent with "2".
        for (int i = 0; i < 10; i++) StubServer.sendMessage(phone, "2", "订单提醒" + i, "订单已完成");
        Activity a = Robolectric.buildActivity(NewMyMessageMangerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.message_recyclerview_id);
        // the user scrolls to the end: the second page brings the 11th message
        assertTrue(AppRun.runUntil(() -> {
            // Each poll scrolls to the last item so that load-more fires. The check counts the
            // adapter's data rather than laid-out rows, because rows off screen are not laid out.
            if (list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11;
        }, 8000));

        // The menu's first entry (index 0) must narrow the data to the single message sent with
        // "1", so no row from the second page may remain.
        a.findViewById(R.id.include_title_item_iv_other).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        assertTrue(AppRun.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, 5000));
        assertEquals(java.util.Collections.singletonList("管家通知"), shown(list));
    }

    @Test
    public void systemMessageOpenedAndDeleted() throws Exception {
        String phone = "13900170003";
        AppRun.signIn(phone);
        StubServer.sendMessage(phone, "1", "系统消息", "会员权益已更新");
        StubServer.sendMessage(phone, "1", "系统维护", "今晚系统维护");
        Activity a = Robolectric.buildActivity(SystemMsgNewActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.activity_love_mail_system_message_listview);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(lv).size() == 2, 8000));

        // Position 1 holds 系统消息, the first one sent, so this list also runs newest first.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Intent opened = shadowOf(a).getNextStartedActivity();
        Activity detail = AppRun.open(opened);
        // The wait's own result is not asserted; the assertion after it reports the failure.
        AppRun.runUntil(() -> AppRun.texts(detail).contains("会员权益已更新"), 8000);
        assertTrue(AppRun.texts(detail).contains("会员权益已更新"));
        for (JsonObject m : StubServer.messages(phone)) // the detail's fetch is its read
            assertEquals(m.get("title").getAsString().equals("系统消息") ? "2" : "1", m.get("isRead").getAsString());

        // Row 0 is 系统维护. Its 删除 view opens a confirm popup whose pop_show_btn_other button deletes
        // it, which leaves one row and only 系统消息 on the server.
        View del = AppRun.withText(lv.getChildAt(0), "删除");
        del.performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.pop_show_btn_other).performClick();
        assertTrue(AppRun.runUntil(() -> AppRun.rows(lv).size() == 1, 8000));
        assertEquals(java.util.Collections.singletonList("系统消息"), titles(phone));
    }
}
