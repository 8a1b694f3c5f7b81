/*
 * Follows the invoice screen as the order confirm flow opens it. A title is added, edited and
 * picked on the titles screen, a receiver and an address are picked from their lists, and the save
 * result is read. Each child screen is opened from the intent its parent started, and back passes
 * its result to the parent, so the test stands in for the activity stack. Rows that only listen to
 * touches are picked with tapRow, which sends a down and an up at the row's centre. The test ends
 * by deleting the title on a fresh titles screen.
 */
package com.demo.aibici.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newissuebillabout.NewIssueBillActivity;
import com.demo.aibici.model.NewAddressListModel;
import com.demo.aibici.model.NewBillGetDataModel;
import com.demo.aibici.model.NewLinkManDataModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An invoice (发票开具) as the service order's confirm screen opens it: a title added,
 * changed and picked from NewBillSelectManagerActivity, the receiver and the address picked, saved.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueBillTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** A finger's tap on the row of a list that shows text (rows that only a touch listener hears). */
    static void tapRow(Activity a, int listId, String text) {
        RecyclerView rv = a.findViewById(listId);
        // Only laid-out children are searched, so the row must already be bound on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (!rowHas(row, text)) continue;
            // The row's centre in the list's own coordinates, since getLeft and getTop are
            // relative to the parent; a row at left 0, width 480, top 96 and height 120 is tapped
            // at 240, 156.
            float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // Both events go to the list, which passes them to the child under the point; the up
            // comes 20 after the down.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        // Reached only when no laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    private static boolean rowHas(View v, String text) {
        // Needs an exact text match on some TextView under v.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (rowHas(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Hands a screen's result back to the screen that started it for one. */
    private static void back(Activity to, Intent opened, Activity from) {
        shadowOf(to).receiveResult(opened, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void titleReceiverAddressPickedAndSaved() throws Exception {
        AppRun.signIn("13800000001");
        Activity bill = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewIssueBillActivity.class).putExtra("isfromwherekey", 2));
        assertTrue(AppRun.tap(bill.findViewById(R.id.bill_title_lay)));
        Intent toTitles = shadowOf(bill).getNextStartedActivity();
        Activity titles = AppRun.open(toTitles);
        // A never-true condition, so the titles screen gets a fixed 800 to load before its title
        // button is tapped.
        AppRun.runUntil(() -> false, 800);

        // a personal title added, then changed
        assertTrue(AppRun.tap(titles.findViewById(R.id.include_title_item_rl_right)));
        Intent toAdd = shadowOf(titles).getNextStartedActivity();
        Activity add = AppRun.open(toAdd);
        assertTrue(AppRun.tap(add.findViewById(R.id.bill_myself_lay)));
        ((EditText) add.findViewById(R.id.bill_send_address_txt)).setText("王小明J15");
        AppRun.newTap();
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        assertTrue(AppRun.runUntil(add::isFinishing, 8000));
        back(titles, toAdd, add);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(titles).contains("王小明J15"), 8000));

        RecyclerView rows = titles.findViewById(R.id.all_bill_log_recycle);
        AppRun.newTap();
        // The last laid-out row is taken as the title just added.
        assertTrue(AppRun.tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.bill_update_id)));
        Intent toEdit = shadowOf(titles).getNextStartedActivity();
        Activity edit = AppRun.open(toEdit);
        assertEquals("王小明J15", ((TextView) edit.findViewById(R.id.bill_send_address_txt)).getText().toString());
        ((EditText) edit.findViewById(R.id.bill_send_address_txt)).setText("王大明J15");
        assertTrue(AppRun.tap(edit.findViewById(R.id.include_title_item_rl_right)));
        assertTrue(AppRun.runUntil(edit::isFinishing, 8000));
        back(titles, toEdit, edit);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(titles).contains("王大明J15"), 8000));
        // The old text is gone, so the edit changed the title in place and did not add a second
        // one.
        assertFalse(AppRun.texts(titles).contains("王小明J15"));

        // picked: the invoice shows it
        tapRow(titles, R.id.all_bill_log_recycle, "王大明J15");
        // Picking a row finishes the titles screen at once, with no wait needed.
        assertTrue(titles.isFinishing());
        back(bill, toTitles, titles);
        assertEquals("王大明J15", ((TextView) bill.findViewById(R.id.bill_top_txt)).getText().toString());

        // the receiver from the contacts, the address from the receive addresses
        AppRun.newTap();
        assertTrue(AppRun.tap(bill.findViewById(R.id.bill_receive_people_lay)));
        Intent toMen = shadowOf(bill).getNextStartedActivity();
        Activity men = AppRun.open(toMen);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(men).contains("李四"), 8000));
        tapRow(men, R.id.linkman_recyclerview_id, "李四");
        back(bill, toMen, men);
        assertEquals("李四", ((TextView) bill.findViewById(R.id.bill_receive_people_txt)).getText().toString());
        AppRun.newTap();
        assertTrue(AppRun.tap(bill.findViewById(R.id.bill_send_adress_lay)));
        Intent toAddresses = shadowOf(bill).getNextStartedActivity();
        Activity addresses = AppRun.open(toAddresses);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(addresses).contains("建国路1号"), 8000));
        tapRow(addresses, R.id.address_recyclerview_id, "建国路1号");
        back(bill, toAddresses, addresses);
        assertEquals("北京北京市朝阳区建国路1号", ((TextView) bill.findViewById(R.id.bill_send_address_txt)).getText().toString());

        // saved: the order's confirm screen gets the three
        AppRun.newTap();
        assertTrue(AppRun.tap(bill.findViewById(R.id.include_title_item_rl_right)));
        // The result is set by the time the tap returns, so the code and intent are read straight
        // after it.
        assertEquals(2222, shadowOf(bill).getResultCode());
        Intent result = shadowOf(bill).getResultIntent();
        // The three picks come back as serializable extras under separate keys, each checked by
        // one field; the address extra carries the street alone, not the joined line shown above.
        assertEquals("王大明J15", ((NewBillGetDataModel.ResultBean) result.getSerializableExtra("billdatamodelkeynew")).getPersonalTitle());
        assertEquals("李四", ((NewLinkManDataModel.ResultBean) result.getSerializableExtra("linkmandatamodelkeynew")).getRealName());
        assertEquals("建国路1号", ((NewAddressListModel.ResultBean) result.getSerializableExtra("maddressdatakeynew")).getAddress());

        // the title deleted goes from the list
        Activity again = AppRun.open(toTitles);
        assertTrue(AppRun.runUntil(() -> AppRun.texts(again).contains("王大明J15"), 8000));
        RecyclerView left = again.findViewById(R.id.all_bill_log_recycle);
        // The right-hand area of the last row starts the delete; the confirm button in the dialog
        // that follows completes it.
        left.getChildAt(left.getChildCount() - 1).findViewById(R.id.item_right_lay).performClick();
        assertTrue(CommonPersonTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(again).contains("王大明J15"), 8000));
    }
}
