/*
 * Shows a product grid for one commodity category, with a horizontal strip of subcategories above
 * it and three sort tabs. onCreate reads the intent, builds the views and adapters, and creates
 * one shared HttpUtils whose onSuccess and onError handle both request kinds by their action name.
 * It then sends the class-list and product-list requests. Tab clicks, subcategory selection and
 * pull gestures change the shared fields selectedClassId, sortType, priceOrder and pageIndex, then
 * call requestProductList, which turns those fields into request parameters. Each response either
 * replaces or extends the adapters' item lists.
 */
package com.demo.aibici.activity.commodity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.adapter.GoodsGridAdapter;
import com.demo.aibici.adapter.HListViewAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.GoodsDetailItem;
import com.demo.aibici.model.publicHListViewItem;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshGridView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.log.LogUtil;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommodityActivity extends MyBaseActivity {

    /**
     * These action names serve three purposes: the HTTP callbacks compare against them to tell the
     * two responses apart, requests are built with them, and onDestroy passes them to
     * cancelRequests.
     */
    private final String classListAction = "GetChildProClass";
    private final String productListAction = "Product";

    private HorizontalListView classListView = null;
    private TextView comprehensiveTab = null;
    private TextView popularityTab = null;
    private RelativeLayout priceLayout = null;
    private TextView priceTab = null;
    private ImageView priceIcon = null;
    private PullToRefreshGridView refreshGrid = null;
    private HListViewAdapter classAdapter = null;
    private GoodsGridAdapter productAdapter = null;
    private WaitingDialog loadingPopup = null;
    private HttpUtils requestHelper = null;
    private String requestUrl = null;
    private String pageTitle = "";

    private SharedPreferences cityPreferences;
    /**
     * commodityClassId is the parent category taken from the intent. When selectedClassId equals
     * it, the leading strip entry is chosen and products are filtered by parent group rather than
     * by child group.
     */
    private int commodityClassId = 1;
    private int selectedClassId = 1;
    private int sortType = 0;//0：综合，1：价格，2：热度
    /**
     * Only sent when sortType is 1. Each price-tab click flips it between 0 and 1.
     */
    private int priceOrder = 0;

    /* 搜索请求基本参数 */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        // loadData must run first because it creates the waiting dialog and both adapters, which
        // setupToolbar attaches and the request methods use. initData must run before the two
        // requests because they call requestHelper.
        loadData();
        initView();
        setupToolbar();
        initData();
        requestClassList();
        requestProductList();
        initListener();
    }

    @Override
    protected void initView() {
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
        classListView = (HorizontalListView) findViewById(R.id.activity_horizon_listview);
        comprehensiveTab = (TextView) findViewById(R.id.activity_tv_comprehensive);
        popularityTab = (TextView) findViewById(R.id.activity_tv_popularity);
        priceLayout = (RelativeLayout) findViewById(R.id.activity_rl_condition_price);
        priceTab = (TextView) findViewById(R.id.activity_tv_condition_price);
        priceIcon = (ImageView) findViewById(R.id.activity_iv_condition_price);
        refreshGrid = (PullToRefreshGridView) findViewById(R.id.activity_refresh_grid);

        // Pull-down starts again from page 1 and reloads both lists. Pull-up only asks for the
        // next page, and onSuccess appends that page because pageIndex is then above 1.
        refreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                pageIndex = 1;
                requestClassList();
                requestProductList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                pageIndex += 1;
                requestProductList();
            }
        });
    }

    @Override
    protected void initListener() {
        comprehensiveTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches to default ordering. requestProductList sends no sortFields when
                // sortType is 0. The price icon goes back to neutral, but priceOrder keeps its
                // last value.
                pageIndex = 1;
                sortType = 0;

                popularityTab.setTextColor(ColorPalette.GRAY);
                priceTab.setTextColor(ColorPalette.GRAY);
                comprehensiveTab.setTextColor(ColorPalette.GOLD);
                priceIcon.setImageResource(R.drawable.icon_condition_price);

                requestProductList();
            }
        });

        priceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageIndex = 1;
                sortType = 1;

                popularityTab.setTextColor(ColorPalette.GRAY);
                priceTab.setTextColor(ColorPalette.GOLD);
                comprehensiveTab.setTextColor(ColorPalette.GRAY);

                // The first click sets priceOrder to 1, shows the down icon and sends "price:1".
                // The next click sets 0, shows the up icon and sends "price:0". Leaving for
                // another tab and coming back continues the toggle from the last value.
                if (priceOrder == 0) {
                    priceOrder = 1;
                    priceIcon.setImageResource(R.drawable.icon_condition_price_down);
                } else {
                    priceOrder = 0;
                    priceIcon.setImageResource(R.drawable.icon_condition_price_up);
                }
                requestProductList();
            }
        });

        popularityTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageIndex = 1;
                sortType = 2;

                // Popularity sorting always sends the fixed "hots:1". The price icon is reset to
                // neutral, as in the comprehensive tab.
                popularityTab.setTextColor(ColorPalette.GOLD);
                priceTab.setTextColor(ColorPalette.GRAY);
                comprehensiveTab.setTextColor(ColorPalette.GRAY);
                priceIcon.setImageResource(R.drawable.icon_condition_price);

                requestProductList();
            }
        });

    }

    @Override
    protected void setupToolbar() {
        // Both adapters are built in loadData, so this must run after it, or null adapters would
        // be attached.
        refreshGrid.setAdapter(productAdapter);
        classListView.setAdapter(classAdapter);
        titleBar.titleView.setText(pageTitle);
    }

    @Override
    protected void loadData() {
        // The selected class falls back to the parent category when only "commodity" is given. For
        // example, commodity=5 alone gives commodityClassId=5 and selectedClassId=5, while adding
        // mIntClass=12 gives selectedClassId=12. The 0 defaults are never used because hasExtra is
        // checked first.
        if (getIntent().hasExtra("commodity")) {
            commodityClassId = getIntent().getIntExtra("commodity", 0);

            if (getIntent().hasExtra("mIntClass")) {
                selectedClassId = getIntent().getIntExtra("mIntClass", 0);
            } else {
                selectedClassId = commodityClassId;
            }
        }

        if (getIntent().hasExtra("title")) {
            pageTitle = getIntent().getStringExtra("title");
        }

        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }

        // The preferences file and the key read in requestProductList share the same name. If no
        // city was ever stored, areaId is sent as null.
        cityPreferences = activity.getSharedPreferences("currentCityId", activity.MODE_PRIVATE);

        // Picking a strip entry narrows the product query to that class and restarts paging. The
        // leading entry carries commodityClassId, so picking it returns to the parent-category
        // filter.
        classAdapter = new HListViewAdapter(appContext) {
            @Override
            public void onItemSelected(int mId, int position) {
                selectedClassId = mId;
                pageIndex = 1;
                requestProductList();
            }
        };
        classAdapter.allowSelect = true;

        productAdapter = new GoodsGridAdapter(appContext) {

            @Override
            public void onItemClick(int pid) {
                Intent intent = new Intent(appContext,
                        GoodsDetailsActivity.class);
                intent.putExtra("pid", pid);
                startActivity(intent);
            }

        };
    }

    @Override
    protected void initData() {
        // One helper serves both requests, so each callback branches on the action name it
        // receives rather than keeping separate listeners.
        requestHelper = new HttpUtils(activity) {
            @Override
            public void onSuccess(String action, Object object) {
                LogUtil.log(deviceId, action + "_" + object.toString());
                // The dialog is only dismissed while the activity is not finishing. This avoids
                // touching a window that is being torn down.
                if (!activity.isFinishing()) {
                    if (loadingPopup.isShowing()) {
                        loadingPopup.dismiss();
                    }
                }
                // The pull indicator is stopped before parsing, so a malformed response still ends
                // the refresh animation.
                refreshGrid.onRefreshComplete();

                JSONObject jsonObj = (JSONObject) object;
                try {
                    // state defaults to 0, so a reply without "state" goes to the default branch.
                    // A non-numeric state throws and lands in the catch block.
                    int state = 0;

                    if (jsonObj.has("state")) {
                        state = Integer.parseInt(jsonObj.getString("state")
                                .toString());
                    }

                    switch (state) {
                        case 1:
                            if (action.equals(classListAction)) {
                                classAdapter.items.clear();
                                // A synthetic first entry with id commodityClassId is always
                                // placed at position 0. Because of it, server entries shift by
                                // one, which is why the loop selects position i + 1.
                                publicHListViewItem firstItem = new publicHListViewItem();
                                firstItem.setId(commodityClassId);
                                firstItem.setTitle("全部");
                                firstItem.setIconClick("全部");
                                firstItem.setIconUnClick("全部");
                                // The synthetic entry is highlighted only when no child class is
                                // selected. The server entries are then all left unhighlighted by
                                // the check below.
                                if (selectedClassId == commodityClassId) {
                                    firstItem.setCilck(true);
                                    classAdapter.setSelectedPosition(0);
                                } else {
                                    firstItem.setCilck(false);
                                }
                                classAdapter.items.add(firstItem);

                                if (jsonObj.has("dataStr")) {
                                    JSONArray arr = jsonObj
                                            .getJSONArray("dataStr");
                                    if (arr.length() > 0) {
                                        for (int i = 0; i < arr.length(); i++) {
                                            JSONObject obj = (JSONObject) arr
                                                    .get(i);
                                            publicHListViewItem item = new publicHListViewItem();
                                            if (obj.has("classId")) {
                                                int classId = Integer.valueOf(obj
                                                        .getString("classId"));
                                                item.setId(classId);
                                                // only the entry matching the selected class is highlighted
                                                if (selectedClassId == commodityClassId
                                                        || selectedClassId != classId) {
                                                    item.setCilck(false);
                                                } else {
                                                    item.setCilck(true);
                                                    classAdapter.setSelectedPosition(i + 1);
                                                }
                                            }
                                            if (obj.has("className")) {
                                                item.setTitle(obj.getString("className"));
                                            }
                                            if (obj.has("pic")) {
                                                item.setIconUnClick(obj.getString("pic"));
                                            }
                                            if (obj.has("picSelected")) {
                                                item.setIconClick(obj.getString("picSelected"));
                                            }
                                            classAdapter.items.add(item);
                                        }
                                    }
                                }
                                // The strip is rebuilt from scratch on every class-list response.
                                // That is why items is cleared above rather than appended to.
                                classAdapter.notifyDataSetChanged();

                            } else if (action.equals(productListAction)) {
                                // pageIndex is read when the response arrives, not when the
                                // request was sent. A reply to page 1 clears the old items; any
                                // later page is appended.
                                if (pageIndex == 1) {
                                    productAdapter.items.clear();
                                }

                                if (jsonObj.has("dataStr")) {
                                    JSONArray arr = jsonObj
                                            .getJSONArray("dataStr");
                                    if (arr.length() > 0) {
                                        for (int i = 0; i < arr.length(); i++) {
                                            JSONObject obj = (JSONObject) arr
                                                    .get(i);

                                            GoodsDetailItem item = new GoodsDetailItem();
                                            // Each field is set only when it is present and
                                            // non-empty. Missing values leave the item's defaults
                                            // in place. A non-numeric pid or price throws a
                                            // NumberFormatException, which ends processing of this
                                            // response in the catch block.
                                            if (obj.has("pid")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("pid")))
                                                item.setPid(Integer.valueOf(obj
                                                        .getString("pid")));
                                            if (obj.has("productName")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("productName")))
                                                item.setTitle(obj.getString("productName"));
                                            if (obj.has("pic")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("pic")))
                                                item.setPic(obj.getString("pic"));
                                            if (obj.has("miniTitle")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("miniTitle")))
                                                item.setSubtitle(obj
                                                        .getString("miniTitle"));
                                            if (obj.has("points")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("points")))
                                                item.setPoints(obj
                                                        .getString("points"));
                                            if (obj.has("price")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("price")))
                                                item.setPrice(Double
                                                        .valueOf(obj
                                                                .getString("price")));
                                            if (obj.has("vipPrice")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("vipPrice")))
                                                item.setVipPrice(Double
                                                        .valueOf(obj
                                                                .getString("vipPrice")));
                                            if (obj.has("groupBuyPrice")
                                                    && !StringUtils
                                                    .isEmpty(obj.getString("groupBuyPrice")))
                                                item.setGroupPrice(Double
                                                        .valueOf(obj
                                                                .getString("groupBuyPrice")));

                                            productAdapter.items.add(item);
                                        }
                                    }
                                }
                                // The grid is refreshed even when dataStr is absent or empty. On
                                // page 1 this leaves an empty grid.
                                productAdapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            // Any state other than 1, including the missing-state default of 0,
                            // shows the server's message if it sent one.
                            if (jsonObj.has("message")) {
                                ToastUtil.show(jsonObj.getString("message"));
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String action, VolleyError error) {
                // As in onSuccess, the pull indicator is stopped and the dialog is dismissed
                // unless the activity is finishing.
                refreshGrid.onRefreshComplete();
                if (!activity.isFinishing()) {
                    if (loadingPopup.isShowing()) {
                        loadingPopup.dismiss();
                    }
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
                // A failed later page is asked for again on the next pull-up.
                if (action.equals(productListAction) && pageIndex > 1) {
                    pageIndex--;
                }
            }
        };
    }

    @Override
    protected void refreshUi() {
    }

    /** 请求类别列表 **/
    private void requestClassList() {
        // Both request methods share one dialog. A pull-down sends two requests, so the first
        // reply to arrive dismisses the dialog even if the other is still pending.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.childProClassPath;

        Map<String, Object> map = new HashMap<String, Object>();
        // Subcategories are always requested for the parent category, whichever child is selected.
        // This keeps the strip contents stable.
        map.put("productClass", commodityClassId);

        MyAppLication.getInstance().addToRequestQueue(
                requestHelper.getJsonRequest(classListAction, requestUrl, map));
    }

    /** 请求商品列表 **/
    private void requestProductList() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.productPath;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("areaId", cityPreferences.getString("currentCityId", null));
        // With commodityClassId=5, choosing the leading entry sends "proGrpParentId:5", while
        // choosing class 12 sends "proGrpId:12".
        if (selectedClassId == commodityClassId) {
            map.put("conFields", "proGrpParentId:" + commodityClassId);
        } else {
            map.put("conFields", "proGrpId:" + selectedClassId);
        }
        // sortType 0 adds no sortFields entry, so the server's default order applies.
        if (sortType == 1) {
            map.put("sortFields", "price:" + priceOrder);
        } else if (sortType == 2) {
            map.put("sortFields", "hots:1");
        }
        // The page size stays fixed at 10. Only pageIndex moves, with pull-up and error rollback.
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);

        MyAppLication.getInstance().addToRequestQueue(
                requestHelper.getJsonRequest(productListAction, requestUrl,
                        map));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by their action names so that no callback touches the
        // views after the activity is destroyed.
        MyAppLication.getInstance().cancelRequests(classListAction);
        MyAppLication.getInstance().cancelRequests(productListAction);
    }
}
