/*
 * Walks the friend screens under the older sign-in of 13800000001. The cases are the search by
 * phone that leads to AddFriendsActivity and then to the verification message, the group member
 * list, and the two refusals in AddFriendsActivity: adding one's own account and tapping before
 * its lookup answers. Before each checked tap, a test drains the activities the screen started on
 * create, so getNextStartedActivity sees only what that tap starts.
 */
package com.demo.aibici.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.chat.AddFriendsActivity;
import com.demo.aibici.activity.chat.ChatGroupMemberActivity;
import com.demo.aibici.activity.chat.FindFriendActivity;
import com.demo.aibici.model.ChatContactsItem;
import com.demo.aibici.application.MyAppLication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Friends: found by phone, shown, and asked with a verification message. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void findAndAskFriend() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        while (shadowOf(find).getNextStartedActivity() != null) ;
        find.findViewById(R.id.activity_btn_search).performClick();
        // An empty phone field is refused with a toast before any lookup.
        assertEquals("请填写手机号码!", ShadowToast.getTextOfLatestToast());
        ((EditText) find.findViewById(R.id.activity_edt_phone)).setText("+86 138-0000-0002");
        find.findViewById(R.id.activity_btn_search).performClick();
        // The lookup is asynchronous; the add screen starts only after the server answers.
        AppRun.runUntil(() -> shadowOf(find).peekNextStartedActivity() != null, 8000);
        Activity add = AppRun.open(shadowOf(find).getNextStartedActivity());
        assertTrue(AppRun.texts(add).contains("138****0002"));

        add.findViewById(R.id.activity_btn_insert).performClick();
        Activity ver = AppRun.open(shadowOf(add).getNextStartedActivity());
        ((EditText) ver.findViewById(R.id.activity_edt_content)).setText("我是邻居");
        ver.findViewById(R.id.activity_btn_send).performClick();
        // The verification screen finishes once the request is sent, and only then is the success
        // toast checked.
        AppRun.runUntil(ver::isFinishing, 8000);
        assertEquals("发送好友请求成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Nothing in the app opens the group members screen; it is opened with the one extra it reads. */
    @Test
    public void groupMembersAreTheFamilyAndItsHousekeeper() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity group = Robolectric.buildActivity(ChatGroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatGroupMemberActivity.class).putExtra("groupId", "family-1001")).setup().get();
        // The member list is the refreshable view inside PullToRefreshListView, and its adapter
        // holds FamilyMemberInfoItem entries.
        android.widget.ListView list = ((com.demo.aibici.myview.refreshview.PullToRefreshListView)
                group.findViewById(R.id.activity_group_member_list)).getRefreshableView();
        // the family's members (other tests may have added some) and, last, its housekeeper
        AppRun.runUntil(() -> list.getAdapter().getCount() >= 2, 8000);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((com.demo.aibici.model.FamilyMemberInfoItem) list.getAdapter().getItem(i)).getmName());
        String head = com.demo.aibici.stubserver.StubServer.user("13800000001").get("nickName").getAsString();
        // The first member is the account holder, shown either by nickname or, without one, by
        // masked phone.
        assertTrue(names.toString(), names.get(0).equals("138****0001") || names.get(0).equals(head));
        // The housekeeper comes last in the list.
        assertEquals("管家小李", names.get(names.size() - 1));
        assertTrue(AppRun.texts(group).contains(names.get(0)));
    }

    @Test
    public void ownAccountIsNotAFriend() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        ChatContactsItem me = new ChatContactsItem();
        // The item's id is the signed-in uid, which is what makes the add screen refuse it.
        me.setId(MyAppLication.getInstance().getUid());
        me.setPhone("13800000001");
        Activity add = Robolectric.buildActivity(AddFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendsActivity.class).putExtra("userItem", me)).setup().get();
        while (shadowOf(add).getNextStartedActivity() != null) ;
        add.findViewById(R.id.activity_btn_insert).performClick();
        assertEquals("不能添加自己的账号为好友!", ShadowToast.getTextOfLatestToast());
        // Nothing is started for one's own account.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void addTappedBeforeTheLookupAnswers() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity add = Robolectric.buildActivity(AddFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendsActivity.class).putExtra("searchId", "13899990000")).create().get();
        while (shadowOf(add).getNextStartedActivity() != null) ;
        add.findViewById(R.id.activity_btn_insert).performClick(); // tapped at once, before the answer: nothing happens
        assertNull(shadowOf(add).getNextStartedActivity());
        AppRun.runUntil(() -> false, 1500); // nobody has that number
        add.findViewById(R.id.activity_btn_insert).performClick();
        // Once the lookup answers that no user has this number, the same tap gives the not-found
        // toast.
        assertEquals("亲,当前用户不存在!", ShadowToast.getTextOfLatestToast());
    }
}
