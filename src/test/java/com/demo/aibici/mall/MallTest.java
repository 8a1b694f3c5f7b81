package com.demo.aibici.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.commodity.CommodityNewActivity;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.orderdetail.ProductOrderDetailActivity;
import com.demo.aibici.activity.orders.MineOrdersActivity;
import com.demo.aibici.activity.shoppingcart.NewMainShopCartActivity;
import com.demo.aibici.activity.newsetabout.NewSettingAboutActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.myview.refreshview.PullToRefreshGridView;
import com.demo.aibici.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The mall as a user runs it: product, cart, confirm, pay, product orders. Phones 1390009100x. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.startServer();
    }

    /** ButterKnife's click guard is one static flag, re-armed by a post to the main looper; an
     *  earlier test's looper may have been dropped before it ran. */
    @org.junit.Before
    public void armClicks() throws Exception {
        AppRun.newTap();
    }

    /** Signs in on the new sign-in screen, which also marks the session signed in for the mall. */
    static Activity signIn(String phone) throws Exception {
        Activity login = AppRun.signIn(phone);
        while (shadowOf(login).getNextStartedActivity() != null) ; // the home screen it opened
        return login;
    }

    /** A call to the server stand-in as the signed-in user (setting up what another job's screens do). */
    static String call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    static void idle(long ms) throws InterruptedException {
        AppRun.runUntil(() -> false, ms);
    }

    /** Puts n more of a product into the cart from its details screen (count popup, "+" n-1 times). */
    static void addToCart(Activity from, String productId, int n) throws Exception {
        Activity det = AppRun.open(new Intent(from, GoodsDetailsActivity.class).putExtra("productId", productId));
        idle(1500);
        det.findViewById(R.id.activity_goods_detail_btn_addcart).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 1; i < n; i++) pop.findViewById(R.id.choose_goodcount_item_iv_up).performClick();
        pop.findViewById(R.id.choose_goodcount_item_btn_getincart).performClick();
        AppRun.runUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void buyFromTheMallThroughCartToAPaidOrder() throws Exception {
        Activity login = signIn("13900091001");
        String token = AppRun.token(login);
        Activity mall = Robolectric.buildActivity(MainShoppingMallNewActivity.class).setup().get();
        // the mall scrolls: its new and hot products are laid out below the banners, and a tap opens one
        View fresh = mall.findViewById(R.id.activity_shopping_mall_new_noscroll_lv_new_products);
        View hot = mall.findViewById(R.id.activity_shopping_mall_new_noscroll_lv_hot_recommend);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(fresh).size() == 2 && AppRun.rows(hot).size() == 2, 5000));
        int row = R.id.include_new_product_list_item_rl;
        assertTrue(AppRun.tap(AppRun.rowOf(hot, "纯棉四件套", row).findViewById(row)));
        assertEquals("p3", shadowOf(mall).getNextStartedActivity().getStringExtra("productId"));
        assertTrue(AppRun.tap(AppRun.rowOf(fresh, "安溪铁观音", row).findViewById(row)));
        Intent toProduct = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), toProduct.getComponent().getClassName());
        addToCart(mall, toProduct.getStringExtra("productId"), 2);

        // signed in on the new sign-in screen, the mall's cart button opens the cart (not the old login)
        assertTrue(AppRun.tap(mall.findViewById(R.id.activity_shopping_mall_new_rl_right)));
        Activity cart = AppRun.open(shadowOf(mall).getNextStartedActivity());
        idle(1500);
        assertTrue(AppRun.tap(cart.findViewById(R.id.all_checked_lay)));
        assertTrue(AppRun.texts(cart).contains("结算(1)"));
        assertTrue(AppRun.texts(cart).contains("¥176.00"));
        assertTrue(AppRun.tap(cart.findViewById(R.id.activity_shopcart_btn_accounts)));
        Intent toSure = shadowOf(cart).getNextStartedActivity();
        assertEquals("com.demo.aibici.activity.sureorder.SureOrderActivity", toSure.getComponent().getClassName());

        // no address yet: the order is refused with its message
        Activity sure = AppRun.open(toSure);
        idle(1500);
        sure.findViewById(R.id.activity_sureorder_btn_sure).performClick();
        assertEquals("请添加收货地址!", ShadowToast.getTextOfLatestToast());

        for (String road : new String[]{"Road+9", "Road+8"})
            call("POST", "Api/User/AddAddress", token,
                    "receivername=Wang&mobile=13900091001&province=110000&city=110100&area=110105&address=" + road + "&isdefault=1");
        Activity sure2 = AppRun.open(toSure);
        AppRun.runUntil(() -> AppRun.texts(sure2).contains("收货地址：北京北京市朝阳区Road 8"), 5000);
        // the address list it opens lays out both addresses; the second one chosen is the order's
        sure2.findViewById(R.id.activity_sureorder_inculde_address).performClick();
        Intent toList = shadowOf(sure2).getNextStartedActivity();
        Activity list = AppRun.open(toList);
        View rows = list.findViewById(R.id.activity_manager_address_listview);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(rows).size() == 2, 5000));
        AppRun.rows(rows).get(1).findViewById(R.id.manager_address_item_rl).performClick();
        shadowOf(sure2).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppRun.runUntil(() -> AppRun.texts(sure2).contains("收货地址：北京北京市朝阳区Road 9")
                && AppRun.texts(sure2).contains("快递  ¥0.00"), 5000);
        assertTrue(AppRun.texts(sure2).contains("收件人：Wang  13900091001"));
        sure2.findViewById(R.id.activity_sureorder_btn_sure).performClick();
        AppRun.runUntil(() -> shadowOf(sure2).peekNextStartedActivity() != null, 5000);
        Intent pay = shadowOf(sure2).getNextStartedActivity();
        assertEquals(176.0, pay.getDoubleExtra("totalPrice", 0), 0.001);
        String code = pay.getStringExtra("orderId");
        assertTrue(call("GET", "Api/ShopCart/GetList?page=1&pagerows=10", token, null).contains("\"total\":0"));

        StubServer.setPaid(code);
        Activity mine = Robolectric.buildActivity(MineOrdersActivity.class).setup().get();
        idle(1500);
        assertEquals("1", ((android.widget.TextView) mine.findViewById(R.id.all_orders_tv_product_waitsend_count)).getText().toString());

        String orderId = code.substring(1);
        StubServer.ship(orderId);
        Activity detail = AppRun.open(new Intent(mine, ProductOrderDetailActivity.class).putExtra("productOrderId", orderId));
        AppRun.runUntil(() -> detail.findViewById(R.id.activity_order_detail_btn_sureget).isShown(), 5000);
        detail.findViewById(R.id.activity_order_detail_btn_sureget).performClick();
        AppRun.runUntil(() -> call0(token, orderId).contains("\"BillState\":4"), 5000);
        assertTrue(call0(token, orderId).contains("\"BillState\":4"));
    }

    /** The cart's rows, laid out in its list at the default screen: 加 and 减 change the count here
     *  and in the stand-in (not below 1), a row tap selects it into the total, and delete asks first,
     *  then removes the checked rows. */
    @Test
    public void cartCountsSelectionAndDelete() throws Exception {
        Activity login = signIn("13900091002");
        String token = AppRun.token(login);
        addToCart(login, "p2", 1);
        addToCart(login, "p3", 1);
        Activity cart = Robolectric.buildActivity(NewMainShopCartActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = cart.findViewById(R.id.activity_shopcart_goodslist);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(list).size() == 2, 5000));
        View p3 = list.getChildAt(0), p2 = list.getChildAt(1); // newest first
        assertTrue(AppRun.tap(p2.findViewById(R.id.shopcart_list_item_iv_down)));
        assertEquals("最少一件", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.tap(p2.findViewById(R.id.shopcart_list_item_iv_up)));
        AppRun.runUntil(() -> AppRun.texts(cart).contains("2"), 5000);
        assertTrue(AppRun.tap(p2.findViewById(R.id.shopcart_list_item_iv_up)));
        AppRun.runUntil(() -> AppRun.texts(cart).contains("3"), 5000);
        assertTrue(AppRun.tap(p2.findViewById(R.id.shopcart_list_item_iv_down)));
        AppRun.runUntil(() -> AppRun.texts(cart).contains("2"), 5000);
        assertTrue(call("GET", "Api/ShopCart/GetList?page=1&pagerows=10", token, null).contains("\"Qty\":2"));

        assertTrue(AppRun.tap(p2.findViewById(R.id.all)));
        assertTrue(AppRun.texts(cart).containsAll(java.util.Arrays.asList("结算(1)", "¥176.00")));
        assertTrue(AppRun.tap(p3.findViewById(R.id.all)));
        assertTrue(AppRun.texts(cart).containsAll(java.util.Arrays.asList("结算(2)", "¥475.00")));
        assertTrue(AppRun.tap(cart.findViewById(R.id.all_checked_lay))); // all were checked: unchecks all
        assertTrue(AppRun.texts(cart).containsAll(java.util.Arrays.asList("结算(0)", "¥0.00")));

        assertTrue(AppRun.tap(cart.findViewById(R.id.activity_shopcart_iv_delete)));
        assertEquals("您还没有勾选任何商品!", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_btn_sure).performClick();
        assertTrue(AppRun.tap(p3.findViewById(R.id.all)));
        assertTrue(AppRun.tap(cart.findViewById(R.id.activity_shopcart_iv_delete)));
        assertEquals("您真的要删除选中的商品吗？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_btn_sure).performClick();
        AppRun.runUntil(() -> !AppRun.texts(cart).contains("纯棉四件套"), 5000);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(cart).contains("安溪铁观音"));
        String left = call("GET", "Api/ShopCart/GetList?page=1&pagerows=10", token, null);
        assertTrue(left.contains("\"total\":1") && left.contains("安溪铁观音"));
    }

    /** Whether the product grid shows just these products, laid out on screen. */
    static boolean grid(Activity a, String... names) {
        GridView g = ((PullToRefreshGridView) a.findViewById(R.id.activity_commodity_gridview)).getRefreshableView();
        for (String n : names) if (AppRun.withText(g, n) == null) return false;
        return AppRun.rows(g).size() == names.length;
    }

    /** The mall's class strip shows its classes side by side; a tap on the second lists that class's
     *  products, its sub-class its own, not another class's, and a sort its products once. */
    @Test
    public void aClassListsItsSubClassesProductsOnly() throws Exception {
        Activity mall = Robolectric.buildActivity(MainShoppingMallNewActivity.class).setup().visible().get();
        View classes = mall.findViewById(R.id.activity_shopping_mall_new_hor_recyclerview_title);
        assertTrue(AppRun.runUntil(() -> AppRun.rows(classes).size() == 2, 5000)); // 食品, 家居
        assertTrue(AppRun.tap(AppRun.rows(classes).get(1).findViewById(R.id.include_main_shopping_new_title_ll)));
        Intent toClass = shadowOf(mall).getNextStartedActivity();
        assertEquals("家居", toClass.getStringExtra("title"));
        Activity home = Robolectric.buildActivity(CommodityNewActivity.class, toClass).setup().visible().get();
        assertTrue(AppRun.runUntil(() -> grid(home, "纯棉四件套"), 5000));
        assertTrue(AppRun.onScreen(AppRun.withText(home.findViewById(R.id.include_title_item_rl_layout), "家居"))); // the title bar shows the class
        AppRun.rowOf(home.getWindow().getDecorView(), "床品", R.id.item_rl_title).findViewById(R.id.item_rl_title).performClick();
        idle(1500);
        assertTrue(grid(home, "纯棉四件套"));
        // the sort labels share one row above the grid; 价格 reloads the list from its first page
        assertTrue(AppRun.tap(home.findViewById(R.id.activity_rl_condition_price)));
        idle(1500);
        assertTrue(grid(home, "纯棉四件套"));
    }

    /** The mall's order button: with the new sign-in it opens the orders; after the new sign-out, the login. */
    @Test
    public void mallOrdersButtonFollowsSignInAndSignOut() throws Exception {
        signIn("13900091003");
        Activity mall = Robolectric.buildActivity(MainShoppingMallNewActivity.class).setup().get();
        assertTrue(AppRun.tap(mall.findViewById(R.id.activity_shopping_mall_new_rl_left)));
        assertEquals(MineOrdersActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());

        Activity settings = Robolectric.buildActivity(NewSettingAboutActivity.class).setup().get();
        settings.findViewById(R.id.login_out_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_btn_cancle).performClick();
        AppRun.runUntil(() -> AppRun.token(settings).isEmpty(), 10000);
        assertTrue(AppRun.tap(mall.findViewById(R.id.activity_shopping_mall_new_rl_left)));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    /** A product with a group price and no VIP price shows the group price in both product lists. */
    @Test
    public void aGroupPriceStandsWhenThereIsNoVipPrice() throws Exception {
        com.demo.aibici.model.GoodsDetailItem item = new com.demo.aibici.model.GoodsDetailItem();
        item.setGroupPrice(5);
        item.setVipPrice(0);
        com.demo.aibici.adapter.CommodityAdapter list = new com.demo.aibici.adapter.CommodityAdapter(RuntimeEnvironment.getApplication()) {
            public void onItemClick(int id) { }
        };
        list.items.add(item);
        com.demo.aibici.adapter.GoodsGridAdapter grid = new com.demo.aibici.adapter.GoodsGridAdapter(RuntimeEnvironment.getApplication()) {
            public void onItemClick(int id) { }
        };
        grid.items.add(item);
        String yuan = com.demo.aibici.utils.datetime.StringUtils.getCurrencySymbol();
        assertEquals(yuan + "5.0", ((android.widget.TextView) list.getView(0, null, null).findViewById(R.id.item_tv_vip_price)).getText().toString());
        assertEquals(yuan + "5.00", ((android.widget.TextView) grid.getView(0, null, null).findViewById(R.id.item_tv_vipprice)).getText().toString());
    }

    /** A product's evaluations: a row reused for an evaluation without a picture shows no picture of the one before. */
    @Test
    public void aReusedEvaluationRowShowsNoPictureOfTheOneBefore() throws Exception {
        Activity det = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("productId", "p2"));
        android.widget.ListView list = det.findViewById(R.id.activity_goods_detail_list_assess);
        com.demo.aibici.adapter.GoodsEvaluateAdapter evaluations = (com.demo.aibici.adapter.GoodsEvaluateAdapter) list.getAdapter();
        com.demo.aibici.model.EvaluateItem pictured = new com.demo.aibici.model.EvaluateItem();
        pictured.setPic(StubServer.baseUrl() + "evaluate.png");
        evaluations.items.add(pictured);
        evaluations.items.add(new com.demo.aibici.model.EvaluateItem());
        View row = evaluations.getView(0, null, list);
        assertNull(((android.widget.ImageView) evaluations.getView(1, row, list).findViewById(R.id.item_iv_image)).getDrawable());
    }

    static String dialogText() {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_tv_msg)).getText().toString();
    }

    static String call0(String token, String orderId) {
        try {
            return call("GET", "Api/Order/GetMyProductOrderDetails?OrderId=" + orderId, token, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
