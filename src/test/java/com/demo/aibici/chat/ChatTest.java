/*
 * Exercises the chat screens over the EMClient chat SDK. The cases are sending in a chat,
 * receiving through chatManager().receiveMessage, the conversation list fragment with its unread
 * counts, the sample chat entry, the message context menu, and deleting a conversation. Screens
 * are read through find, which walks the view tree, and through rows, which turns the first
 * ListView's adapter items into strings of the form sender: text, with the unread count in
 * brackets when there is one. Messages injected with says get a short looper run so that the lists
 * have updated before rows are checked. Each test signs in a different phone so that conversations
 * do not mix.
 */
package com.demo.aibici.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newhousekeeper.NewHousekeeperActivity;
import com.demo.aibici.neweasemob.ContextMenuActivity;
import com.demo.aibici.neweasemob.MyChatActivity;
import com.demo.aibici.neweasemob.NewChatActivity;
import com.demo.aibici.neweasemob.NewConverSationListFragmein;
import com.demo.aibici.neweasemob.NewMyChatActivity;
import com.demo.aibici.neweasemob.TestConversActivity;
import com.demo.aibici.neweasemob.TestMyChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The chat with the housekeeper over the chat stand-in, the conversation list and the message menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Depth-first search from v, checking a view before its children, for the first view of the
     * given type whose text also equals text when text is given. The text check casts to TextView,
     * so text should only be passed for TextView types. Returns null when nothing matches.
     */
    static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    /** The rows of the screen's list, as its adapter gives them. */
    private static List<String> rows(Activity a) {
        // Uses the first ListView found in the window; String.valueOf on each adapter item gives
        // the row text the tests compare.
        ListView list = (ListView) find(a.getWindow().getDecorView(), ListView.class, null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    private static void send(Activity chat, String text) {
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class, null)).setText(text);
        find(chat.getWindow().getDecorView(), Button.class, "发送").performClick();
    }

    /** Someone (the housekeeper k9001) writes to the signed-in user. */
    private static void says(String from, String text) throws Exception {
        // A received text message from the given sender is fed straight into the chat manager as
        // if it had arrived; the 300 ms run lets listeners update the screens.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().receiveMessage(m);
        AppRun.runUntil(() -> false, 300);
    }

    private static Activity conversations() {
        // The conversation list is a fragment, so it is hosted in a plain FragmentActivity;
        // commitNow attaches it synchronously, so its list exists when the host is returned.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewConverSationListFragmein()).commitNow();
        return host;
    }

    /** Opens the chat with the housekeeper from the housekeeper's page, as the person centre does. */
    private static Intent chatFromHousekeeper(Activity from) throws Exception {
        // isJumpflagkey 2 is the extra the person centre passes; the page loads the housekeeper
        // from the server, hence the wait for the name.
        Activity keeper = AppRun.open(new Intent(from, NewHousekeeperActivity.class).putExtra("isJumpflagkey", 2));
        AppRun.runUntil(() -> AppRun.texts(keeper).contains("管家小李"), 8000);
        assertTrue(AppRun.texts(keeper).contains("六年管家经验"));
        assertTrue(AppRun.tap(keeper.findViewById(R.id.no_keep_house_callkeephouse_btn)));
        // The call button starts NewMyChatActivity with the housekeeper's chat id k9001.
        Intent chat = shadowOf(keeper).getNextStartedActivity();
        assertEquals(NewMyChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("k9001", chat.getStringExtra("userId"));
        return chat;
    }

    @Test
    public void chatWithHousekeeper() throws Exception {
        Activity login = AppRun.signIn("13900180001");
        String me = EMClient.getInstance().getCurrentUser();
        Activity chat = AppRun.open(chatFromHousekeeper(login));
        send(chat, "明天上午来打扫");
        // A sent message appears as the last row, prefixed with the signed-in chat user.
        assertEquals(me + ": 明天上午来打扫", rows(chat).get(rows(chat).size() - 1));
        says("k9001", "好的，九点到");
        assertEquals("k9001: 好的，九点到", rows(chat).get(rows(chat).size() - 1));
        // The conversation list shows k9001's latest message with no bracketed count.
        assertTrue(rows(conversations()).contains("k9001: 好的，九点到"));
    }

    @Test
    public void emptyInputIsNotSentAndUnreadIsCounted() throws Exception {
        Activity login = AppRun.signIn("13900180002");
        org.robolectric.android.controller.ActivityController<NewMyChatActivity> controller =
                Robolectric.buildActivity(NewMyChatActivity.class, chatFromHousekeeper(login)).setup();
        Activity chat = controller.get();
        int before = rows(chat).size();
        // Empty input adds no row.
        send(chat, "");
        assertEquals(before, rows(chat).size());
        controller.pause().stop().destroy();

        // a chat not open: what arrives is counted unread until the chat is opened
        says("u20001", "周末一起爬山");
        says("u20001", "八点出发");
        // Two messages to a chat that is not open show as (2) after the latest one; opening that
        // chat clears the count.
        assertTrue(rows(conversations()).contains("u20001: 八点出发 (2)"));
        AppRun.open(new Intent(login, NewMyChatActivity.class).putExtra("userId", "u20001"));
        assertTrue(rows(conversations()).contains("u20001: 八点出发"));
    }

    @Test
    public void sampleChatSignsInOnlyWhenSignedOut() throws Exception {
        AppRun.signIn("13900180003");
        Activity start = Robolectric.buildActivity(TestMyChatActivity.class).setup().get();
        while (shadowOf(start).getNextStartedActivity() != null) ;
        start.findViewById(R.id.login).performClick();
        Intent toNew = shadowOf(start).getNextStartedActivity();
        Activity signedIn = AppRun.open(toNew);
        assertNull(shadowOf(signedIn).getNextStartedActivity()); // the chat is already signed in: refused

        // Once the chat client is signed out, NewChatActivity goes on to MyChatActivity, and the
        // sample account's name prefixes the sent row.
        EMClient.getInstance().logout(true, null);
        Activity fresh = AppRun.open(new Intent(start, NewChatActivity.class));
        Intent toChat = shadowOf(fresh).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), toChat.getComponent().getClassName());
        Activity chat = AppRun.open(toChat);
        send(chat, "你好");
        assertEquals("sampleuser1: 你好", rows(chat).get(rows(chat).size() - 1));
        // the title bar's left picture slides the side menu out
        assertTrue(AppRun.tap(((ViewGroup) find(chat.getWindow().getDecorView(), com.demo.aibici.easemoblib.ui.EaseChatFragment.TitleBar.class, null)).getChildAt(0)));
        // frames is run before the drawer state is read, so the opening started by the tap can
        // finish.
        AppRun.frames(chat);
        assertTrue(((android.support.v4.widget.DrawerLayout) chat.findViewById(R.id.main_side_lay)).isDrawerOpen(android.view.Gravity.START));
        // Signs the chat client out again so later tests do not start as the sample user.
        EMClient.getInstance().logout(true, null);
    }

    @Test
    public void messageMenuOffersRecallOnlyForSent() throws Exception {
        EMMessage received = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        received.addBody(new EMTextMessageBody("收到"));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ContextMenuActivity.class).putExtra("message", received);
        Activity menu = Robolectric.buildActivity(ContextMenuActivity.class, in).setup().get();
        // A received message has no recall item, and copy finishes the menu with result code COPY.
        assertEquals(View.GONE, menu.findViewById(R.id.recall).getVisibility());
        menu.findViewById(R.id.copy).performClick();
        assertEquals(ContextMenuActivity.COPY, shadowOf(menu).getResultCode());

        EMMessage sent = EMMessage.createTxtSendMessage("发出", "k9001");
        // A sent message in a chat room shows recall, hides forward, and recall finishes the menu
        // with result code RECALL.
        Intent out = new Intent(RuntimeEnvironment.getApplication(), ContextMenuActivity.class).putExtra("message", sent).putExtra("ischatroom", true);
        Activity menu2 = Robolectric.buildActivity(ContextMenuActivity.class, out).setup().get();
        assertEquals(View.VISIBLE, menu2.findViewById(R.id.recall).getVisibility());
        assertEquals(View.GONE, menu2.findViewById(R.id.forward).getVisibility());
        menu2.findViewById(R.id.recall).performClick();
        assertEquals(ContextMenuActivity.RECALL, shadowOf(menu2).getResultCode());
    }

    @Test
    public void conversationDeletedFromItsList() throws Exception {
        AppRun.signIn("13900180004");
        says("u20002", "明天见");
        says("u20003", "收到快递了吗");
        Activity list = Robolectric.buildActivity(TestConversActivity.class).setup().get();
        // Lets the list load the two injected conversations, each with one unread message.
        AppRun.runUntil(() -> false, 300);
        assertTrue(rows(list).containsAll(java.util.Arrays.asList("u20002: 明天见 (1)", "u20003: 收到快递了吗 (1)")));
        ListView lv = (ListView) find(list.getWindow().getDecorView(), ListView.class, null);
        // The delete goes through onContextItemSelected with a menu item whose menu info points at
        // u20002's row, as a long press would supply.
        int at = rows(list).indexOf("u20002: 明天见 (1)");
        android.support.v4.app.Fragment f = ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.conter_new_id);
        f.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.delete_message) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return new android.widget.AdapterView.AdapterContextMenuInfo(lv, at, at);
            }
        });
        // Only u20003 remains on screen, and u20002's conversation is gone from the chat manager
        // too.
        assertEquals(java.util.Collections.singletonList("u20003: 收到快递了吗 (1)"), rows(list));
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get("u20002"));
    }
}
