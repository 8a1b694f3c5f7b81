/*
 * Shopping cart screen: asks the presenter for one page of cart items and shows them in a
 * pull-to-refresh list with a running count and price of the checked rows. The presenter answers
 * through the View2 callbacks. showCartItems builds a new adapter, and onCartEmpty swaps in the
 * empty layout; both first reset the totals. The adapter's check, increase and decrease callbacks
 * change the item models in place, and each calls refreshSummary, which recomputes checkedCount
 * and totalPrice from every row. Checkout packs the checked rows into two models for
 * SureOrderActivity. Delete collects the checked cart ids, asks for confirmation, and sends them
 * to the presenter; onDeleteSucceeded then reloads.
 */
package com.demo.aibici.activity.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.aibici.R;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.sureorder.SureOrderActivity;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.model.GetProductPriceParamsModel;
import com.demo.aibici.model.ProductSureOrderModel;
import com.demo.aibici.model.ShoppingCartModel;
import com.demo.aibici.myview.dialog.CancelableTextDialogBuilder;
import com.demo.aibici.myview.dialog.TextDialogBuilder;
import com.demo.aibici.secondmvp.basemvp.MyBaseMvpActivity;
import com.demo.aibici.utils.CurrencyUtils;
import com.demo.aibici.utils.money.DecimalMath;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's View2 and as the listener for the adapter's checkbox and quantity
 * events, so all of this class's state changes run on callbacks from those two sources.
 */
public class NewMainShopCartActivity extends MyBaseMvpActivity<ShopCartPresenter> implements NewShopCartAdapter.OnIncreaseListener,
        NewShopCartAdapter.OnCheckChangedListener, NewShopCartAdapter.OnDecreaseListener
        ,ShopCartContract.View2 {

    /**
     * Empty-cart layout, shown by onCartEmpty and hidden again by showCartItems.
     */
    @BindView(R.id.activity_shopcart_rl_null)
    RelativeLayout activityshopnodata;
    @BindView(R.id.activity_shopcart_line)
    View activityShopcartLine;
    @BindView(R.id.activity_shopcart_iv_checkall)
    ImageView activityShopcartIvCheckall;
    @BindView(R.id.activity_shopcart_btn_accounts)
    Button activityShopcartBtnAccounts;
    @BindView(R.id.activity_shopcart_rl_function)
    RelativeLayout activityShopcartRlFunction;
    @BindView(R.id.activity_shopcart_tv_allprice)
    TextView activityShopcartTvAllprice;
    @BindView(R.id.activity_shopcart_ly_checkall)
    LinearLayout activityShopcartLyCheckall;
    @BindView(R.id.activity_shopcart_iv_delete)
    ImageView activityShopcartIvDelete;
    @BindView(R.id.activity_shopcart_rl_btn)
    LinearLayout activityShopcartRlBtn;
    @BindView(R.id.include_title_item_btn_left)
    Button includeTitleItemBtnLeft;
    @BindView(R.id.include_title_item_iv_center)
    ImageView includeTitleItemIvCenter;
    @BindView(R.id.include_title_item_tv_name)
    TextView includeTitleItemTvName;
    @BindView(R.id.include_title_item_iv_other)
    ImageView includeTitleItemIvOther;
    @BindView(R.id.include_title_item_tv_left)
    TextView includeTitleItemTvLeft;
    @BindView(R.id.include_title_item_btn_right)
    Button includeTitleItemBtnRight;
    @BindView(R.id.include_title_item_tv_right)
    TextView includeTitleItemTvRight;
    @BindView(R.id.include_title_item_rl_left)
    RelativeLayout includeTitleItemRlLeft;
    @BindView(R.id.include_title_item_rl_right)
    RelativeLayout includeTitleItemRlRight;
    @BindView(R.id.include_title_item_rl_layout)
    RelativeLayout includeTitleItemRlLayout;
    @BindView(R.id.include_btn_to_mall)
    Button includeBtnToMall;
    @BindView(R.id.include_btn_to_footprint)
    Button includeBtnToFootprint;
    @BindView(R.id.include_iv_null)
    ImageView includeIvNull;
    @BindView(R.id.include_tv_null)
    TextView includeTvNull;
    @BindView(R.id.activity_shopcart_swipe_refresh)
    SwipeRefreshLayout activityShopcartSwipeRefresh;
    @BindView(R.id.activity_shopcart_goodslist)
    RecyclerView activityShopcartGoodslist;

    /**
     * Holds the currency symbol followed by totalPrice rounded to two places through DecimalMath;
     * it is rewritten wherever totalPrice changes.
     */
    @BindView(R.id.activity_allprice)
    TextView mAllPriceTxt;
    /**
     * The list received from the presenter and handed to the adapter; the handlers below read rows
     * through shopCartAdapter.getData() instead.
     */
    private List<ShoppingCartModel.DataBeanX.DataBean> cartItems;
    private NewShopCartAdapter shopCartAdapter;
    /**
     * Keeps the two dialogs from stacking; it is set after show() and cleared only in the dialogs'
     * cancel listeners.
     */
    private boolean isDialogShowing;
    /**
     * Filled by the delete click and read back by getSelectedIds once the delete dialog is
     * confirmed.
     */
    private List<String> selectedIds;
    /**
     * Nothing in this class changes pageNumber, so every load and refresh asks for page 1 with up
     * to 10 items.
     */
    private int pageSize = 10;
    private int pageNumber = 1;

    /**
     * Mirrors the select-all icon; the select-all click toggles on this flag, so isAllChecked
     * updates it whenever a single row changes.
     */
    private boolean allChecked = false;
    /**
     * Number of checked rows, not the sum of their quantities; checkout is refused while it is 0.
     */
    private int checkedCount = 0;
    /**
     * Sum of price times quantity over the checked rows, as last computed by refreshSummary.
     */
    private double totalPrice = 0.0;

    @BindView(R.id.all_checked_lay)//全选
    LinearLayout allCheckedLay;

    @Override
    protected void initData() {
        // Title bar: the left button closes the screen, and the right and other buttons do
        // nothing.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onOtherClick() {

            }
        });

        listener.titleText.setText(R.string.shoppingcart_str);

        setRecyclerViewWithRefresh(activityShopcartGoodslist, activityShopcartSwipeRefresh, 1, 4);
        // Shows the starting total of 0.0 with the currency symbol before any data arrives.
        mAllPriceTxt.setText(CurrencyUtils.StringUtils.getCurrencySymbol()+ DecimalMath.setScale(totalPrice, 2));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void loadData() {
        // Starts the request; the result comes back through showCartItems or onCartEmpty.
        presenter.loadCartList(apiUtil, this, loadingPop, pageSize, pageNumber);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_main_shop_cart;
    }

    @Override
    protected void initViews() {
        presenter = new ShopCartPresenter();
    }

    @Override
    protected void onRefreshData() {
        // Stops the swipe spinner right away, then reloads the same first page.
        activityShopcartSwipeRefresh.setRefreshing(false);
        loadData();
    }

    @Override
    public void showCartItems(List<ShoppingCartModel.DataBeanX.DataBean> cartItems) {
        // Resets before binding, so the count, price and select-all icon from the previous list
        // don't carry over to the new rows.
        resetCartState();
        activityshopnodata.setVisibility(View.GONE);
        activityShopcartSwipeRefresh.setVisibility(View.VISIBLE);
        activityShopcartRlFunction.setVisibility(View.VISIBLE);

        this.cartItems = cartItems;
        // A new adapter is built on every load, so the three listeners must be attached again each
        // time.
        shopCartAdapter = new NewShopCartAdapter(R.layout.new_shop_cart_list_item, this.cartItems, context, apiUtil, activity);
        shopCartAdapter.setOnCheckChangedListener(this);
        shopCartAdapter.setOnIncreaseListener(this);
        shopCartAdapter.setOnDecreaseListener(this);
        setAdapter(shopCartAdapter, 1);
    }

    /**
     * Puts the summary back to nothing checked: select-all off, count 0, price 0.0, and the button
     * label "结算(0)".
     */
    private void resetCartState() {
        allChecked = false;
        activityShopcartIvCheckall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_hui_uncheck));
        checkedCount = 0;
        totalPrice = 0.0;
        activityShopcartBtnAccounts.setText("结算(0)");
        mAllPriceTxt.setText(CurrencyUtils.StringUtils.getCurrencySymbol()+ DecimalMath.setScale(totalPrice, 2));
    }

    @Override
    public void onCartEmpty(int layoutVisibility) {
        // Only 0, the value of View.VISIBLE, switches to the empty state; any other value leaves
        // the screen unchanged.
        if (layoutVisibility == 0) {
            resetCartState();
            activityshopnodata.setVisibility(View.VISIBLE);
            includeTvNull.setText("购物车是空的");
            includeIvNull.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_shopping_cart_null));
            activityShopcartSwipeRefresh.setVisibility(View.GONE);
            activityShopcartRlFunction.setVisibility(View.GONE);
            // The empty-state button opens MainTabActivity with the int extra "tag" set to 2.
            includeBtnToMall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MainTabActivity.class);
                    intent.putExtra("tag", 2);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDeleteSucceeded() {
        showToast("删除成功!");
        // Reloads so the list matches the server after removal; showCartItems then resets the
        // totals again.
        loadData();
    }

    @OnClick({R.id.activity_shopcart_btn_accounts, R.id.activity_shopcart_iv_delete,
            R.id.all_checked_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_checked_lay://全选
                // Toggles by the allChecked flag, not by scanning rows: every row is set to the
                // same state, the icon is swapped, and the list is redrawn before the totals are
                // recomputed.
                if (!allChecked) {
                    //遍历列表将这些item全部变为全选
                    for (int i = 0; i < shopCartAdapter.getData().size(); i++) {
                        shopCartAdapter.getData().get(i).setMyCheck(true);
                    }
                    allChecked = true;
                    activityShopcartIvCheckall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_hui_check));
                } else {
                    for (int i = 0; i < shopCartAdapter.getData().size(); i++) {
                        shopCartAdapter.getData().get(i).setMyCheck(false);
                    }
                    allChecked = false;
                    activityShopcartIvCheckall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_hui_uncheck));
                }
                shopCartAdapter.notifyDataSetChanged();
                refreshSummary();
                break;
            case R.id.activity_shopcart_btn_accounts://结算
                // checkedCount is as of the last refreshSummary, so it reflects every checkbox and
                // quantity callback up to now.
                if (checkedCount == 0) {
                    showAlertDialog("您还没有勾选任何商品!", "确定", "");
                    return;
                }
                goToSureOrder();
                break;
            case R.id.activity_shopcart_iv_delete://删除
                // A fresh list on each click, so ids from an earlier, cancelled delete are not
                // sent.
                selectedIds = new ArrayList<>();
                boolean haveCheck = false;//判断是不是一个都没有勾选
                for (int i = 0; i < shopCartAdapter.getData().size(); i++) {
                    if (shopCartAdapter.getData().get(i).isMyCheck()) {
                        //服务器购物车id
                        selectedIds.add(shopCartAdapter.getData().get(i).getShopCartId());
                        haveCheck = true;
                    }
                }
                // The confirm dialog appears only when at least one row is checked, so
                // getSelectedIds later sees a non-empty list.
                if (haveCheck == true) {
                    showDeleteDialog("您真的要删除选中的商品吗？", "确定", "取消");

                } else {
                    showAlertDialog("您还没有勾选任何商品!", "确定", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gathers the cart ids of the checked rows, then makes a second pass that copies every row
     * whose id is in that list. For each such row it adds the product id and quantity to the price
     * request, and the display fields (picture, name, keywords, price, points, quantity) to the
     * order model. Both lists keep the adapter's row order, and both models go to
     * SureOrderActivity as intent extras.
     */
    private void goToSureOrder(){
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < shopCartAdapter.getData().size(); i++) {
            if (shopCartAdapter.getData().get(i).isMyCheck()) {
                //服务器购物车id
                ids.add(shopCartAdapter.getData().get(i).getShopCartId());
            }
        }
        GetProductPriceParamsModel getProductPriceParamsModel = new GetProductPriceParamsModel();
        List<GetProductPriceParamsModel.ProBean> pro = new ArrayList<>();
        ProductSureOrderModel productSureOrderModel = new ProductSureOrderModel();
        List<ProductSureOrderModel.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < shopCartAdapter.getData().size(); i++) {
            ShoppingCartModel.DataBeanX.DataBean dataBean = shopCartAdapter.getData().get(i);
            if (ids.contains(dataBean.getShopCartId())) {
                GetProductPriceParamsModel.ProBean proBean = new GetProductPriceParamsModel.ProBean();
                proBean.setProductId(dataBean.getProductId());
                proBean.setQty(dataBean.getQty());
                pro.add(proBean);
                ProductSureOrderModel.DataBean dataBean1 = new ProductSureOrderModel.DataBean();
                dataBean1.setProductId(dataBean.getProductId());
                dataBean1.setPic_top(dataBean.getPic_top());
                dataBean1.setFullName(dataBean.getFullName());
                dataBean1.setKeywords(dataBean.getKeywords());
                dataBean1.setUserCustomerPrice(dataBean.getUserCustomerPrice());
                dataBean1.setUserCustomerPoint(dataBean.getUserCustomerPoint());
                dataBean1.setQty(dataBean.getQty());
                dataBeans.add(dataBean1);
            }
        }
        getProductPriceParamsModel.setPro(pro);
        productSureOrderModel.setDataBeanList(dataBeans);
        Intent intent = new Intent(activity, SureOrderActivity.class);
        intent.putExtra("GetProductPriceParamsModel", getProductPriceParamsModel);
        intent.putExtra("ProductSureOrderModel", productSureOrderModel);
        startActivity(intent);
    }

    /**
     * Copies selectedIds into an array in the same order; i always equals j, and an empty list
     * gives null instead of a zero-length array.
     */
    private String[] getSelectedIds() {
        String[] ids = new String[selectedIds.size()];
        int i = 0;
        for (int j = 0; j < selectedIds.size(); j++) {
            ids[i] = selectedIds.get(j);
            i++;
        }
        if (i == 0) {
            return null;
        }
        return ids;
    }

    /**
     * Sends the delete request, then zeroes the count and price and the button label right away.
     * The rows themselves are replaced when onDeleteSucceeded reloads the list.
     */
    private void deleteSelected(String[] ids) {
        presenter.deleteCartItems(apiUtil, this, loadingPop, ids);
        refreshSummary();
        checkedCount = 0;
        totalPrice = 0.0;
        activityShopcartBtnAccounts.setText("结算(0)");
        mAllPriceTxt.setText(CurrencyUtils.StringUtils.getCurrencySymbol()+ DecimalMath.setScale(totalPrice, 2));
    }

    @Override
    public void onCheckChanged(int pos, boolean isChecked) {
        // The new state must be stored in the model before isAllChecked scans it, or the row just
        // clicked would be judged by its old state.
        shopCartAdapter.getData().get(pos).setMyCheck(isChecked);
        //单选判断是否全选
        if (isAllChecked()) {
            activityShopcartIvCheckall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_hui_check));
        } else {
            activityShopcartIvCheckall.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_hui_uncheck));
        }
        shopCartAdapter.notifyDataSetChanged();
        refreshSummary();
    }

    /**
     * Returns false at the first unchecked row and true otherwise; an empty list returns true. It
     * also writes allChecked, so the next select-all click toggles in the right direction.
     */
    private boolean isAllChecked() {
        for (int i = 0; i < shopCartAdapter.getData().size(); i++) {
            if (shopCartAdapter.getData().get(i).isMyCheck() == false) {
                allChecked = false;
                return allChecked;
            }
        }
        allChecked = true;
        return allChecked;
    }

    @Override
    public void onIncreased(int pos, View view, boolean isChecked) {//点击增加按钮执行的方法
        // Stores the checked state the adapter passes along, so a quantity change on a checked row
        // is counted in the total.
        shopCartAdapter.getData().get(pos).setMyCheck(isChecked);
        ShoppingCartModel.DataBeanX.DataBean dataBean = shopCartAdapter.getData().get(pos);
        // Adds one with no upper limit here; the count view is set directly for immediate display
        // before notifyDataSetChanged rebinds the rows.
        int num = shopCartAdapter.getData().get(pos).getQty() + 1;
        dataBean.setQty(num);
        TextView tx_goods_num = (TextView) view;
        tx_goods_num.setText(String.valueOf(num));
        shopCartAdapter.notifyDataSetChanged();
        refreshSummary();
    }

    @Override
    public void onDecreased(int pos, View view, boolean isChecked) {
        shopCartAdapter.getData().get(pos).setMyCheck(isChecked);
        ShoppingCartModel.DataBeanX.DataBean dataBean = shopCartAdapter.getData().get(pos);
        int num = shopCartAdapter.getData().get(pos).getQty();
        // Quantity never drops below 1. At 1 the checked state is still stored, but the quantity,
        // the views and the summary stay as they were.
        if (num != 1) {
            num = num - 1;
            dataBean.setQty(num);
            TextView tx_goods_num = (TextView) view;
            tx_goods_num.setText(String.valueOf(num));
            shopCartAdapter.notifyDataSetChanged();
            refreshSummary();
        }
    }

    /**
     * Counts the checked rows and adds price times quantity for each, skipping null rows. For
     * example, checked rows priced 12.5 with quantity 2 and 3.0 with quantity 1 give a count of 2,
     * a price of 28.0 and the label "结算(2)".
     */
    private void refreshSummary() {
        int nums = 0;
        double price = 0.0;
        for (int i = 0; i < shopCartAdapter.getData().size(); i++) {
            ShoppingCartModel.DataBeanX.DataBean myProduct = shopCartAdapter.getData().get(i);
            if (myProduct != null && myProduct.isMyCheck() == true) {
                nums++;
                price = price + myProduct.getUserCustomerPrice() * myProduct.getQty();
            }
        }
        this.checkedCount = nums;
        this.totalPrice = price;
        activityShopcartBtnAccounts.setText("结算(" + this.checkedCount + ")");
        mAllPriceTxt.setText(CurrencyUtils.StringUtils.getCurrencySymbol()+ DecimalMath.setScale(totalPrice, 2));
    }

    private void showDeleteDialog(final String message, final String sureText, final String cancelText) {
        // Does nothing if a dialog is already up; the flag is set only after show(), and the
        // cancel listener clears it.
        if (!isDialogShowing) {
            new CancelableTextDialogBuilder(activity, false, false) {

                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
                    return data;
                }
            }
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    })
                    .setPositiveListener(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Confirming passes the ids gathered at the delete click to
                            // deleteSelected.
                            NewMainShopCartActivity.this.deleteSelected(getSelectedIds());
                        }
                    })
                    .setNeutralListener(null)
                    .create()
                    .show();
            isDialogShowing = true;
        }
    }

    private void showAlertDialog(final String message, final String sureText, final String cancelText) {
        if (!isDialogShowing) {
            // A plain notice: its positive button only closes it, and the same isDialogShowing
            // guard applies as for the delete dialog.
            new CancelableTextDialogBuilder(activity, false, false) {

                @Override
                public TextDialogBuilder.TextDialogData createData() {
                    TextDialogBuilder.TextDialogData data = new TextDialogBuilder.TextDialogData();
                    data.message = message;
                    data.sureText = sureText;
                    data.cancelText = cancelText;
                    return data;
                }
            }
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            isDialogShowing = false;
                        }
                    })
                    .setPositiveListener(new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    })
                    .setNeutralListener(null)
                    .create()
                    .show();
            isDialogShowing = true;
        }
    }
}
