/*
 * Adds, edits and deletes contacts for a signed-in user, and checks that a contact with no name is
 * refused. add drives the add screen from the list's title button, and save feeds the editor's
 * result back to the list. The list is only checked after that hand-back. Both helpers return the
 * editor, so the caller can still read what it showed.
 */
package com.demo.aibici.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newlinkmanabout.NewLinkManMangerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's contacts (收件人) are added, changed and deleted through NewLinkManMangerActivity. */
@RunWith(RobolectricTestRunner.class)
public class LinkManTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** Saves the add/edit screen that the list opened and hands its result back to the list. */
    private static Activity save(Activity list, Intent opened, Activity edit) throws Exception {
        assertTrue(AppRun.tap(edit.findViewById(R.id.include_title_item_rl_right)));
        // The wait's result is not asserted, so a save that never finishes shows up as a later
        // list check failing.
        AppRun.runUntil(edit::isFinishing, 8000);
        shadowOf(list).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Returns the finished editor so its fields can still be read after the save.
        return edit;
    }

    /** Adds a contact on the add screen that the list's title button opens. */
    private static Activity add(Activity list, String name, String phone) throws Exception {
        assertTrue(AppRun.tap(list.findViewById(R.id.include_title_item_rl_right)));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        Activity add = AppRun.open(addIntent);
        // A condition that never holds, giving the add screen a fixed 1000 before its fields are
        // filled.
        AppRun.runUntil(() -> false, 1000);
        ((EditText) add.findViewById(R.id.linkpeople_name_txt)).setText(name);
        ((EditText) add.findViewById(R.id.linkpeople_name_phone_txt)).setText(phone);
        add.findViewById(R.id.card_type_lay).performClick();
        // Picks the dialog's first certificate type; the edit screen later shows this choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) add.findViewById(R.id.cardnumber_name_phone_txt)).setText("110101199001011234");
        return save(list, addIntent, add);
    }

    @Test
    public void addEditDeleteContact() throws Exception {
        AppRun.signIn("13900150001");
        Activity list = Robolectric.buildActivity(NewLinkManMangerActivity.class).setup().get();
        AppRun.runUntil(() -> false, 1000);
        Activity added = add(list, "李四", "13911112222");
        // The add screen filled the pinyin field from the name before it finished.
        assertEquals("lisi", ((TextView) added.findViewById(R.id.linkpeople_pinyin_name_txt)).getText().toString());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("李四"), 8000));
        assertTrue(AppRun.texts(list).contains("13911112222"));

        // a second contact: both rows are laid out, the newer first
        add(list, "王五", "13955556666");
        RecyclerView rows = list.findViewById(R.id.linkman_recyclerview_id);
        // Waits for both rows to be laid out and for the second name, since rows are read by index
        // next.
        assertTrue(AppRun.runUntil(() -> AppRun.rows(rows).size() == 2 && AppRun.texts(list).contains("王五"), 8000));
        // The newer contact is first, so index 1 is the first one added.
        assertEquals("李四", ((TextView) AppRun.rows(rows).get(1).findViewById(R.id.linkman_name_txt)).getText().toString());
        assertTrue(AppRun.tap(AppRun.rows(rows).get(1).findViewById(R.id.linkman_update_id)));
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        Activity edit = AppRun.open(editIntent);
        // The certificate type picked as item 0 reappears in the editor.
        assertEquals("身份证", ((TextView) edit.findViewById(R.id.bill_send_address_txt)).getText().toString());
        ((EditText) edit.findViewById(R.id.linkpeople_name_phone_txt)).setText("13933334444");
        save(list, editIntent, edit);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("13933334444"), 8000));
        // The old number is gone, so the edit replaced it and did not add a row.
        assertFalse(AppRun.texts(list).contains("13911112222"));

        // Row 1 is still the first contact; its delete is confirmed by the dialog's positive
        // button.
        assertTrue(AppRun.tap(AppRun.rows(rows).get(1).findViewById(R.id.item_right_lay)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(list).contains("李四"), 8000));
    }

    @Test
    public void contactWithoutNameIsRefused() throws Exception {
        AppRun.signIn("13900150002");
        // Opened directly, without the list, since only the refusal is checked.
        Intent intent = new Intent().setClassName("com.demo.aibici", "com.demo.aibici.activity.newlinkmanabout.NewAddLinkPeopleActivity")
                .putExtra("linkmanflag", 2);
        Activity add = AppRun.open(intent);
        ((EditText) add.findViewById(R.id.linkpeople_name_phone_txt)).setText("13911112222");
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // A refused save must leave the add screen open.
        assertFalse(add.isFinishing());
    }
}
