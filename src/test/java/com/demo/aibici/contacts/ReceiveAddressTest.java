/*
 * Drives the receive-address screens through Robolectric against the stub server started once per
 * class. The first test adds an address with the three-level region picker, turns off its default
 * flag, then checks the list, the editor and deletion. The second checks that switching to another
 * province after a full pick leaves no region to save. Both tests rely on the shared helpers in
 * AppRun for signing in, tapping, waiting and reading rows, and query StubServer directly to check
 * what was stored.
 */
package com.demo.aibici.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.newreceiveAddress.NewReceiveAddressManagerActivity;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A receive address is added with the region picker, listed, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddressTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /**
     * Region lists load asynchronously, so this waits up to 3000 ms for the list to have rows
     * before clicking the first. Calling it for province, then city, then district matters, since
     * each level is filled only after the level above is picked.
     */
    private static void pickFirst(Dialog regions, int listId) throws Exception {
        RecyclerView list = regions.findViewById(listId);
        assertTrue(AppRun.runUntil(() -> !AppRun.rows(list).isEmpty(), 3000));
        AppRun.rows(list).get(0).performClick();
    }

    @Test
    public void addListDeleteAddress() throws Exception {
        AppRun.signIn("13900150003");
        Activity manager = Robolectric.buildActivity(NewReceiveAddressManagerActivity.class).setup().get();
        assertTrue(AppRun.tap(manager.findViewById(R.id.include_title_item_rl_right)));
        Activity add = AppRun.open(shadowOf(manager).getNextStartedActivity());
        // The condition never holds, so this simply runs the looper for the full 1500 ms, letting
        // the add screen finish its startup work before fields are filled.
        AppRun.runUntil(() -> false, 1500);
        ((EditText) add.findViewById(R.id.user_people_address_detail)).setText("科技园一路8号J15");
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        // A detail line alone is not enough: saving with no region picked is refused with the
        // region toast, and nothing is sent.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        assertTrue(AppRun.tap(add.findViewById(R.id.user_area_lay_select)));
        Dialog regions = ShadowDialog.getLatestDialog();
        assertTrue(regions.isShowing());
        pickFirst(regions, R.id.province_view_list_id);
        pickFirst(regions, R.id.city_view_list_id);
        pickFirst(regions, R.id.area_view_list_id);
        // Keeps the region text the picker wrote into the form, so the list row and the editor can
        // be checked against it later.
        String area = ((android.widget.TextView) add.findViewById(R.id.user_people_address)).getText().toString();
        assertTrue(AppRun.tap(add.findViewById(R.id.switch_imag_yes_or_no))); // a new address is the default unless turned off
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        // The save is a server round trip; its success toast is the signal that the address was
        // stored.
        assertTrue(AppRun.runUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()), 8000));

        // A freshly built manager screen fetches the list again, so it reflects the address saved
        // above.
        Activity list = Robolectric.buildActivity(NewReceiveAddressManagerActivity.class).setup().get();
        assertTrue(AppRun.runUntil(() -> AppRun.texts(list).contains("科技园一路8号J15"), 8000));
        assertTrue(AppRun.texts(list).contains(area));
        assertEquals("0", StubServer.rows("addresses", "address", "科技园一路8号J15").get(0).get("isDefault").getAsString());
        RecyclerView rows = list.findViewById(R.id.address_recyclerview_id);
        assertFalse(AppRun.rows(rows).get(0).findViewById(R.id.is_default_address).isShown());
        // its row's edit control opens the address in the editor
        assertTrue(AppRun.tap(AppRun.rows(rows).get(0).findViewById(R.id.address_update_id)));
        // The edit control starts the editor; opening that intent shows the stored detail and
        // region filled back in.
        Activity edit = AppRun.open(shadowOf(list).getNextStartedActivity());
        assertEquals("科技园一路8号J15", ((EditText) edit.findViewById(R.id.user_people_address_detail)).getText().toString());
        assertEquals(area, ((android.widget.TextView) edit.findViewById(R.id.user_people_address)).getText().toString());
        assertTrue(AppRun.tap(AppRun.rows(rows).get(0).findViewById(R.id.item_right_lay)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.runUntil(() -> !AppRun.texts(list).contains("科技园一路8号J15"), 8000));
    }

    @Test
    public void anotherProvinceLeftWithoutItsCityAndDistrictIsNotSaved() throws Exception {
        AppRun.signIn("13900150004");
        Activity manager = Robolectric.buildActivity(NewReceiveAddressManagerActivity.class).setup().get();
        assertTrue(AppRun.tap(manager.findViewById(R.id.include_title_item_rl_right)));
        Activity add = AppRun.open(shadowOf(manager).getNextStartedActivity());
        AppRun.runUntil(() -> false, 1500);
        ((EditText) add.findViewById(R.id.user_people_address_detail)).setText("人民路1号J15");
        assertTrue(AppRun.tap(add.findViewById(R.id.user_area_lay_select)));
        Dialog regions = ShadowDialog.getLatestDialog();
        pickFirst(regions, R.id.province_view_list_id);
        pickFirst(regions, R.id.city_view_list_id);
        pickFirst(regions, R.id.area_view_list_id);

        // the user opens the picker again, picks another province, then closes it
        assertTrue(AppRun.tap(add.findViewById(R.id.user_area_lay_select)));
        // Returns the open picker to its province level, keeping the earlier full pick until a new
        // province is chosen.
        regions.findViewById(R.id.province_lay).performClick();
        RecyclerView provinces = regions.findViewById(R.id.province_view_list_id);
        // At least two provinces must be loaded so index 1 exists and differs from the first pick.
        assertTrue(AppRun.runUntil(() -> AppRun.rows(provinces).size() > 1, 3000));
        AppRun.rows(provinces).get(1).performClick();
        regions.findViewById(R.id.close_dialgo).performClick();
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        AppRun.runUntil(() -> false, 1500);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.rows("addresses", "address", "人民路1号J15").isEmpty());
    }
}
