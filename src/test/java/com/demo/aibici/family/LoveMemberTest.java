/*
 * Adds a family member from the member list, signed in with the old password login. The insert
 * screen refuses a save without an SMS code, asks the stub server for one, then saves with the
 * code read back from StubServer. Its result is handed back to the list screen, which must then
 * show the new member beside the account's own row. A second test checks that a phone typed with
 * dashes still gets its code sent to the plain number.
 */
package com.demo.aibici.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.Lovemember.InsertMemberActivity;
import com.demo.aibici.activity.Lovemember.LoveMemberActivity;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A family member is added by phone and SMS code from LoveMemberActivity and listed, with the join panel gone. */
@RunWith(RobolectricTestRunner.class)
public class LoveMemberTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void addMemberByPhoneAndCode() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity members = Robolectric.buildActivity(LoveMemberActivity.class).setup().get();
        AppRun.runUntil(() -> false, 1500);
        assertTrue(AppRun.tap(members.findViewById(R.id.activity_love_member_tv_insert)));
        Intent toInsert = shadowOf(members).getNextStartedActivity();
        Activity insert = AppRun.open(toInsert);
        String phone = "13800000002"; // a user with a picture, like the account's own row
        String oldCode = StubServer.lastCode(phone);
        ((EditText) insert.findViewById(R.id.insert_member_edt_phonenumb)).setText(phone);
        insert.findViewById(R.id.include_title_item_rl_right).performClick();
        // With no code typed, the save is refused with a toast and the screen stays open.
        assertEquals("请填写验证码!", ShadowToast.getTextOfLatestToast());
        insert.findViewById(R.id.insert_member_btn_get_code).performClick();
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode(phone) != null && !StubServer.lastCode(phone).equals(oldCode), 8000));
        ((EditText) insert.findViewById(R.id.insert_member_edt_code)).setText(StubServer.lastCode(phone));
        insert.findViewById(R.id.include_title_item_rl_right).performClick();
        // The insert screen finishes itself only after the server accepts the member, so this
        // waits up to 8000 ms for that.
        assertTrue(AppRun.runUntil(insert::isFinishing, 8000));
        assertEquals("成员添加成功！", ShadowToast.getTextOfLatestToast());
        // Robolectric does not return results on its own; this delivers the insert screen's result
        // code and intent to the list, which then reloads.
        shadowOf(members).receiveResult(toInsert, shadowOf(insert).getResultCode(), shadowOf(insert).getResultIntent());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(members).contains(phone), 8000));
        assertFalse(members.findViewById(R.id.item_rl_null).isShown()); // the members, not the join panel
        ListView list = members.findViewById(R.id.activity_love_member_listview);
        AppRun.runUntil(() -> false, 1500); // their pictures loaded
        // the user and the new member both lie wholly in the list, unscrolled
        assertEquals(2, AppRun.rows(list).size());
        assertTrue(AppRun.rows(list).stream().anyMatch(r -> AppRun.withText(r, phone) != null));
    }

    @Test
    public void aCodeAskedForADashedPhoneGoesToItsNumber() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity insert = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), InsertMemberActivity.class));
        String oldCode = StubServer.lastCode("13800000002");
        ((EditText) insert.findViewById(R.id.insert_member_edt_phonenumb)).setText("138-0000-0002");
        insert.findViewById(R.id.insert_member_btn_get_code).performClick();
        // the code goes to the number that adding the member then sends
        assertTrue(AppRun.runUntil(() -> StubServer.lastCode("13800000002") != null && !StubServer.lastCode("13800000002").equals(oldCode), 8000));
    }
}
