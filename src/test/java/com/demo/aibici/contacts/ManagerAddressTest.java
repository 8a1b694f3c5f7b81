/*
 * Tests the older address screens against data made on the newer one. An address is first added
 * through NewReceiveAddressManagerActivity and its region picker. It is then listed, and a new one
 * is added, edited and deleted, on ManagerAddressActivity, whose editor picks the region with
 * wheels in a popup. A second test checks that ChooseAddressActivity returns the picked address.
 * Rows are found by contained text, popups through the latest popup window, and editor results go
 * back to the manager by hand through save.
 */
package com.demo.aibici.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.getaddress.ChooseAddressActivity;
import com.demo.aibici.activity.getaddress.ManagerAddressActivity;
import com.demo.aibici.activity.newreceiveAddress.NewReceiveAddressManagerActivity;
import com.demo.aibici.model.AddressItem;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older address screens: ManagerAddressActivity with EditAddressActivity, and ChooseAddressActivity. */
@RunWith(RobolectricTestRunner.class)
public class ManagerAddressTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Content of the most recently shown popup window, so it must be called after the click that
     * shows it.
     */
    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /** The list row that shows text, or null. */
    private static View row(ListView list, String text) {
        // Only rows currently laid out in the ListView are searched.
        for (int i = 0; i < list.getChildCount(); i++)
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    private static boolean has(View v, String text) {
        // Contains, not equals, so a row matches when any TextView in it includes the text, such
        // as a street inside a longer address line.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A finger drags the wheel up by rows. */
    private static void turn(View wheel, int rows) {
        // The drag distance is rows times 40, scaled by display density; at a density of 1,
        // turning by 2 moves the finger from 300 to 220.
        float y = 300, to = y - rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent 300 apart at a fixed x of 50, all straight to the wheel view.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 50, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 50, to, 0));
    }

    private static void save(Activity list, Intent opened, Activity edit) throws Exception {
        // Waits for the editor to finish before its result is replayed into the manager under the
        // intent that opened it.
        assertTrue(AppRun.runUntil(edit::isFinishing, 8000));
        shadowOf(list).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void editDeleteAddress() throws Exception {
        // an address added on the newer screen, with its region picker
        AppRun.signIn("13900150022");
        Activity receive = Robolectric.buildActivity(NewReceiveAddressManagerActivity.class).setup().get();
        assertTrue(AppRun.tap(receive.findViewById(R.id.include_title_item_rl_right)));
        Activity added = AppRun.open(shadowOf(receive).getNextStartedActivity());
        // A never-true condition, giving the add screen a fixed 1500 before it is filled.
        AppRun.runUntil(() -> false, 1500);
        ((EditText) added.findViewById(R.id.user_people_address_detail)).setText("深南大道6号J15");
        added.findViewById(R.id.user_area_lay_select).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.province_view_list_id, R.id.city_view_list_id, R.id.area_view_list_id}) {
            RecyclerView rv = regions.findViewById(id);
            // Each list is waited on until it has rows and then its first row is clicked, in
            // province, city, area order.
            assertTrue(AppRun.runUntil(() -> !AppRun.rows(rv).isEmpty(), 3000));
            AppRun.rows(rv).get(0).performClick();
        }
        // Spaces are removed so the region can be compared with the older editor's city field
        // later.
        String region = ((TextView) added.findViewById(R.id.user_people_address)).getText().toString().replace(" ", "");
        assertTrue(AppRun.tap(added.findViewById(R.id.include_title_item_rl_right)));
        assertTrue(AppRun.runUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()), 8000));

        // the older manager, as the user info screen opens it, lists it
        Activity manager = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ManagerAddressActivity.class)
                .putExtra("isAdRStartForResult", false));
        ListView list = manager.findViewById(R.id.activity_manager_address_listview);
        assertTrue(AppRun.runUntil(() -> row(list, "深南大道6号J15") != null, 8000));

        // a new one there needs every field; its region is turned on the wheels
        manager.findViewById(R.id.activity_manager_address_rl_add).performClick();
        Intent toAdd = shadowOf(manager).getNextStartedActivity();
        Activity add = AppRun.open(toAdd);
        ((EditText) add.findViewById(R.id.activity_edit_address_edit_name)).setText("赵六");
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        // A name alone is refused with this toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.activity_edit_address_edit_phone)).setText("13966668888");
        ((EditText) add.findViewById(R.id.activity_edit_address_edit_detail_address)).setText("科技园路1号J15");
        add.findViewById(R.id.activity_edit_address_rl_city).performClick();
        View wheels = popup();
        // Two, one and two rows on the province, city and district wheels give the region the next
        // assertion expects.
        turn(wheels.findViewById(R.id.pop_select_adr_province), 2);
        turn(wheels.findViewById(R.id.pop_select_adr_city), 1);
        turn(wheels.findViewById(R.id.pop_select_adr_district), 2);
        wheels.findViewById(R.id.pop_select_adr_btn_sure).performClick();
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.activity_edit_address_edit_city)).getText().toString());
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        // Saving shows a popup question; answering it with this button still saves, and the stored
        // row then has isDefault 0.
        assertTrue(CommonPersonTest.click(popup(), "否"));
        save(manager, toAdd, add);
        assertEquals("新增收货地址成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.runUntil(() -> row(list, "科技园路1号J15") != null, 8000));
        // Reads the stub server's addresses data directly for the row whose address is the new
        // street.
        com.google.gson.JsonObject stored = StubServer.rows("addresses", "address", "科技园路1号J15").get(0);
        // Joins the area, _area and isDefault fields with spaces, so one comparison checks all
        // three.
        assertEquals("440305 南山区 0", stored.get("area").getAsString() + " " + stored.get("_area").getAsString() + " " + stored.get("isDefault").getAsString());

        row(list, "深南大道6号J15").findViewById(R.id.manager_address_item_tv_edit).performClick();
        Intent toEdit = shadowOf(manager).getNextStartedActivity();
        Activity edit = AppRun.open(toEdit);
        // The editor opens with the region picked on the newer screen, spaces removed.
        assertEquals(region, ((TextView) edit.findViewById(R.id.activity_edit_address_edit_city)).getText().toString());
        ((EditText) edit.findViewById(R.id.activity_edit_address_edit_detail_address)).setText("深南大道8号J15");
        ((EditText) edit.findViewById(R.id.activity_edit_address_edit_name)).setText("赵六");
        ((EditText) edit.findViewById(R.id.activity_edit_address_edit_phone)).setText("13966667777");
        assertTrue(AppRun.tap(edit.findViewById(R.id.include_title_item_rl_right)));
        save(manager, toEdit, edit);
        assertEquals("修改收货地址成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.runUntil(() -> row(list, "深南大道8号J15") != null, 8000));
        // The old street no longer appears in any row, so the edit replaced the address and did
        // not add one.
        assertTrue(row(list, "深南大道6号J15") == null);
        // The row shows name and phone joined by one space.
        assertTrue(AppRun.texts(manager).contains("赵六 13966667777"));

        row(list, "深南大道8号J15").findViewById(R.id.manager_address_item_tv_delete).performClick();
        // The delete asks for confirmation in a popup, pressed through its confirm text.
        assertTrue(CommonPersonTest.click(popup(), "确定"));
        assertTrue(AppRun.runUntil(() -> "删除收货地址成功！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(AppRun.runUntil(() -> row(list, "深南大道8号J15") == null, 8000));
    }

    @Test
    public void chooseAddressHandsItBack() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity choose = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class));
        // The address line and the name with phone must both show before anything is tapped.
        assertTrue(AppRun.runUntil(() -> AppRun.texts(choose).contains("北京北京市朝阳区建国路1号"), 8000));
        assertTrue(AppRun.texts(choose).contains("张三 13800000001"));
        assertTrue(AppRun.tap(choose.findViewById(R.id.include_title_item_rl_right)));
        // The title button leads to the older manager screen.
        assertEquals(ManagerAddressActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());

        choose.findViewById(R.id.choose_address_item_ly).performClick();
        // Tapping the item finishes the screen with the chosen AddressItem as its result.
        assertTrue(AppRun.runUntil(choose::isFinishing, 8000));
        AddressItem chosen = (AddressItem) shadowOf(choose).getResultIntent().getSerializableExtra("addressItem");
        assertEquals("建国路1号", chosen.getAddressDetail());
        // The default flag is kept as the string 1.
        assertEquals("1", chosen.getIsDefault());
    }
}
