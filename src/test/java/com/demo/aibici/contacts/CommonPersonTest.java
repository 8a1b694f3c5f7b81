/*
 * Walks a signed-in user through adding, editing and deleting one common person, moving between
 * the list screen and the add and edit screens it starts. Each editor is saved through save, which
 * waits for the editor to finish and feeds its result code and intent back to the list through
 * receiveResult. The list is only checked after that hand-back. The static click helper matches
 * exact text and is also used by other tests to press dialog buttons.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newsetabout.NewCommonPersonActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Common persons (常用联系人, with pinyin and certificate) added, changed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommonPersonTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** Clicks the shown view whose text is text, under v; true when one was found. */
    static boolean click(View v, String text) {
        // Any TextView with exactly this text matches, buttons included; the first match in
        // depth-first order is clicked and the search stops.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        // False when nothing under v shows the text, so callers can assert that a dialog held the
        // button.
        return false;
    }

    private static void save(Activity list, Intent opened, Activity edit) throws Exception {
        AppRun.newTap();
        assertTrue(AppRun.tap(edit.findViewById(R.id.include_title_item_rl_right)));
        // Saving finishes the editor, so waiting for isFinishing shows the save went through
        // before its result is read.
        assertTrue(AppRun.runUntil(edit::isFinishing, 8000));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // Replays the editor's result code and intent into the list under the intent that opened
        // it, in place of a real return to the list.
        shadowOf(list).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void addEditDeletePerson() throws Exception {
        AppRun.signIn("13900150021");
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewCommonPersonActivity.class));
        assertTrue(AppRun.tap(list.findViewById(R.id.include_title_item_rl_right)));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        Activity add = AppRun.open(addIntent);
        // A condition that never holds, so the add screen simply gets the full 1000 to settle.
        AppRun.runUntil(() -> false, 1000);
        assertEquals("新增加联系人", ((TextView) add.findViewById(R.id.include_title_item_tv_name)).getText().toString());
        ((EditText) add.findViewById(R.id.linkpeople_name_txt)).setText("王小五");
        // The pinyin field fills itself from the typed name.
        assertEquals("wangxiaowu", ((TextView) add.findViewById(R.id.linkpeople_pinyin_name_txt)).getText().toString());
        ((EditText) add.findViewById(R.id.linkpeople_name_phone_txt)).setText("13955556666");
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        // With no certificate type chosen, the save is refused with this toast.
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        AppRun.newTap();
        assertTrue(AppRun.tap(add.findViewById(R.id.card_type_lay)));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The type the dialog left selected is read back, so the later list check does not depend
        // on which type comes first.
        String type = ((TextView) add.findViewById(R.id.bill_send_address_txt)).getText().toString();
        ((EditText) add.findViewById(R.id.cardnumber_name_phone_txt)).setText("110101199002021234");
        save(list, addIntent, add);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("王小五"), 8000));
        assertTrue(AppRun.texts(list).contains("13955556666"));
        // The list shows the type followed by a space and a bar.
        assertTrue(AppRun.texts(list).contains(type + " |"));

        RecyclerView rows = list.findViewById(R.id.linkman_recyclerview_id);
        assertTrue(AppRun.tap(AppRun.rows(rows).get(0).findViewById(R.id.linkman_update_id)));
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        Activity edit = AppRun.open(editIntent);
        assertEquals("修改联系人", ((TextView) edit.findViewById(R.id.include_title_item_tv_name)).getText().toString());
        assertEquals("110101199002021234", ((TextView) edit.findViewById(R.id.cardnumber_name_phone_txt)).getText().toString());
        ((EditText) edit.findViewById(R.id.linkpeople_name_phone_txt)).setText("13977778888");
        save(list, editIntent, edit);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("13977778888"), 8000));
        assertFalse(AppRun.texts(list).contains("13955556666"));

        // Row 0 is the only person added; its right-hand area opens the delete confirmation, which
        // the positive button accepts.
        rows.getChildAt(0).findViewById(R.id.item_right_lay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(list).contains("王小五"), 8000));
    }
}
