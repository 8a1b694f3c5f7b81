package com.demo.aibici.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.aboutmemb.PurchaseMemberActivity;
import com.demo.aibici.activity.aboutmemb.SetMemberInfoActivity;
import com.demo.aibici.activity.evaluate.MyEvaluateActivity;
import com.demo.aibici.activity.memberclub.MainMemberCenterActivity;
import com.demo.aibici.activity.payfororder.PayForOrderActivity;
import com.demo.aibici.activity.setting.MySettingActivity;
import com.demo.aibici.adapter.EvaluateAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.model.EvaluateItem;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.remind.RemindTest;
import com.demo.aibici.stubserver.StubServer;
import com.demo.aibici.utils.db.UserDao;
import com.demo.aibici.wallet.WalletTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member centre, the purchase of a membership and the member's details, for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void memberCentreOpensThePurchaseOfAMembership() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity centre = Robolectric.buildActivity(MainMemberCenterActivity.class).setup().get();
        // the signed-in user as the sign-in saved it: not a member yet
        AppRun.runUntil(() -> AppRun.texts(centre).contains("开通会员"), 5000);
        assertTrue(AppRun.texts(centre).toString(), AppRun.texts(centre).contains("138****0001"));
        assertTrue(AppRun.texts(centre).contains("我的钱包") && !AppRun.texts(centre).contains("消息设置"));

        // each row shows its word wholly on screen as a swipe brings it, down to the last, 设置, which opens the settings
        String[] words = {"购物车", "我的足迹", "我的钱包", "我的会员卡", "我的会员", "会员权益", "我的管家", "我的提醒",
                "我的消息", "我的评价", "我的收藏", "我的订单", "我的吩咐", "联系人", "我的卡证包", "设置"};
        int[] rows = {R.id.member_center_shopcart, R.id.member_center_foots, R.id.member_center_vault, R.id.member_center_mine_member_card,
                R.id.member_center_member, R.id.member_center_member_rules, R.id.member_center_myhk, R.id.member_center_myremind,
                R.id.member_center_message, R.id.member_center_evaluate, R.id.member_center_collect, R.id.member_center_mine_orders,
                R.id.member_center_mine_tells, R.id.member_center_contacts, R.id.member_center_mine_card_package, R.id.member_center_setting};
        VipCardTest.rowsShow(centre, rows, words);
        WalletTest.drain(centre);
        assertTrue(AppRun.tap(centre.findViewById(R.id.member_center_setting).findViewById(R.id.include_layout_rl)));
        assertEquals(MySettingActivity.class.getName(), WalletTest.started(centre).getComponent().getClassName());

        assertTrue(AppRun.tap(centre.findViewById(R.id.member_center_member).findViewById(R.id.include_layout_rl)));
        Intent buy = WalletTest.started(centre);
        assertEquals(PurchaseMemberActivity.class.getName(), buy.getComponent().getClassName());
        Activity p = AppRun.open(buy);
        AppRun.runUntil(() -> AppRun.texts(p).contains("银卡"), 8000);
        assertTrue(AppRun.texts(p).containsAll(java.util.Arrays.asList("金卡", "998.00", "银卡", "398.00")));

        // buying a card: its agreement, then the pay screen for that card
        WalletTest.drain(p);
        assertTrue(VipCardTest.tap("购买"));
        assertTrue(VipCardTest.tap("同意"));
        Intent pay = WalletTest.started(p);
        assertEquals(PayForOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("vc1", pay.getStringExtra("vipCardId"));
        assertEquals(3, pay.getIntExtra("tradeType", 0));
    }

    @Test
    public void memberDetailsShowTheSavedUserAndNeedACity() throws Exception {
        AppRun.oldSignIn("13800000001", "abc123");
        Activity set = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SetMemberInfoActivity.class).putExtra("getinSum", 998.0));
        assertTrue(AppRun.texts(set).containsAll(java.util.Arrays.asList("张三", "1985-06-01")));

        // no city chosen: nothing is sent and the pay screen does not open
        ((EditText) set.findViewById(R.id.edit_membinfo_inculde_name).findViewById(R.id.include_edt_input)).setText("李四");
        WalletTest.drain(set);
        set.findViewById(R.id.edit_membinfo_tv_save).performClick();
        AppRun.runUntil(() -> false, 1000);
        assertNull(shadowOf(set).getNextStartedActivity());
        assertEquals("张三", StubServer.user("13800000001").get("realName").getAsString());

        // a city from the picker (its first row): the stand-in keeps the details, the pay screen opens
        // (the name typed back as saved: other tests read the seed user's name)
        ((EditText) set.findViewById(R.id.edit_membinfo_inculde_name).findViewById(R.id.include_edt_input)).setText("张三");
        set.findViewById(R.id.edit_membinfo_inculde_city).findViewById(R.id.include_item_rl).performClick();
        assertTrue(VipCardTest.tapId(R.id.pop_select_adr_btn_sure));
        set.findViewById(R.id.edit_membinfo_tv_save).performClick();
        Intent pay = WalletTest.started(set);
        assertEquals(PayForOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(998.0, pay.getDoubleExtra("vprice", 0), 0);
        assertEquals("北京市", StubServer.user("13800000001").get("area").getAsString());
    }

    /** An area kept on the phone longer than the twelve characters the screen shows goes back whole when only the name is changed. */
    @Test
    public void aLongAreaIsSentWholeWhenOnlyTheNameChanges() throws Exception {
        com.google.gson.JsonObject saved = StubServer.user("13800000001");
        String area = "广东省广州市天河区天河路二百零八号";
        android.content.ContentValues row = new android.content.ContentValues();
        UserDao users = new UserDao(RuntimeEnvironment.getApplication());
        try {
            AppRun.oldSignIn("13800000001", "abc123");
            row.put(UserDao.COL_USER_ID, MyAppLication.getInstance().getSessionKey());
            row.put(UserDao.COL_USER_TEMP_STR2, area);
            row.put(UserDao.COL_USER_LAST_LOGIN, 1);
            users.saveUser(UserDao.TABLE_USER, row);
            Activity set = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SetMemberInfoActivity.class));
            assertTrue(AppRun.texts(set).toString(), AppRun.texts(set).contains("广东省广州市天河区天河路..."));
            ((EditText) set.findViewById(R.id.edit_membinfo_inculde_name).findViewById(R.id.include_edt_input)).setText("张小三");
            WalletTest.drain(set);
            set.findViewById(R.id.edit_membinfo_tv_save).performClick();
            assertEquals(PayForOrderActivity.class.getName(), WalletTest.started(set).getComponent().getClassName());
            assertEquals(area, StubServer.user("13800000001").get("area").getAsString());
        } finally {
            if (!saved.has("area")) saved.addProperty("area", ""); // none: an empty one, which sign-in does not keep
            StubServer.restoreUser(saved, "area", "realName");
            row.put(UserDao.COL_USER_TEMP_STR2, ""); // the phone's copy too: the app keeps its database open across tests
            users.saveUser(UserDao.TABLE_USER, row);
        }
    }

    /** My evaluations (the member centre's 我的评价): a row reused for an evaluation without a picture shows no picture of the one before. */
    @Test
    public void aReusedEvaluationRowShowsNoPictureOfTheOneBefore() throws Exception {
        Activity mine = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MyEvaluateActivity.class));
        android.widget.ListView list = ((PullToRefreshListView) mine.findViewById(R.id.activity_refresh_list)).getRefreshableView();
        EvaluateAdapter evaluations = (EvaluateAdapter) list.getAdapter();
        EvaluateItem pictured = new EvaluateItem();
        pictured.setPic(StubServer.baseUrl() + "evaluate.png");
        evaluations.items.add(pictured);
        evaluations.items.add(new EvaluateItem());
        android.view.View row = evaluations.getView(0, null, list);
        assertNull(((android.widget.ImageView) evaluations.getView(1, row, list).findViewById(R.id.item_iv_image)).getDrawable());
    }
}
