/*
 * Checks, for a signed-in user, that a company invoice title is refused without a tax number. Once
 * one is given, the title is listed and reopens in the editor with that tax number. The add
 * screen's result reaches the manager only because it is handed back by hand through
 * receiveResult.
 */
package com.demo.aibici.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newbilltitleaddabount.NewBillHelperManagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invoice titles (发票抬头) are added from NewBillHelperManagerActivity and listed. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void companyTitleNeedsTaxNumberThenIsListed() throws Exception {
        AppRun.signIn("13900150004");
        // setup takes the manager from creation to resumed, so its title button is ready to tap.
        Activity manager = Robolectric.buildActivity(NewBillHelperManagerActivity.class).setup().get();
        assertTrue(AppRun.tap(manager.findViewById(R.id.include_title_item_rl_right)));
        Intent toAdd = shadowOf(manager).getNextStartedActivity();
        Activity add = AppRun.open(toAdd);
        assertTrue(AppRun.tap(add.findViewById(R.id.bill_company_lay)));
        // Opens a dialog with the usage rule, which must be on screen and mention that a company
        // title and tax number are needed.
        assertTrue(AppRun.tap(add.findViewById(R.id.bill_add_proplem_use_lay)));
        TextView rule = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_tv_msg);
        assertTrue(AppRun.onScreen(rule) && rule.getText().toString().contains("需提供单位抬头与税号"));
        ((EditText) add.findViewById(R.id.bill_company_title_name_txt)).setText("深圳某某科技有限公司J15");
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        assertEquals("请填写公司税号", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the add screen open.
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.bill_company_paragraph_name_txt)).setText("91440300MA5XXXXXX1");
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        assertTrue(AppRun.runUntil(add::isFinishing, 8000));
        shadowOf(manager).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(AppRun.runUntil(() -> AppRun.texts(manager).contains("深圳某某科技有限公司J15"), 8000));

        // its row's edit control opens it in the editor
        RecyclerView rows = manager.findViewById(R.id.all_bill_data_recycle);
        // rowOf picks the row that shows the title and holds the edit control, so the tap edits
        // this title and no other.
        View row = AppRun.rowOf(rows, "深圳某某科技有限公司J15", R.id.bill_update_id);
        assertTrue(AppRun.tap(row.findViewById(R.id.bill_update_id)));
        Activity edit = AppRun.open(shadowOf(manager).getNextStartedActivity());
        // The editor is filled from the saved title, tax number included.
        assertEquals("91440300MA5XXXXXX1", ((EditText) edit.findViewById(R.id.bill_company_paragraph_name_txt)).getText().toString());
    }
}
