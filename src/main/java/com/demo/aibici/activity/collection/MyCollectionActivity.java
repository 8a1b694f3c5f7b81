/*
 * Shows the signed-in user's saved goods in a pull-to-refresh list, loads them with one POST
 * request and removes the selected ones with another. onCreate builds the data holders, the views,
 * the shared HttpUtils callback and the first request in a fixed order. Every response comes back
 * through one onSuccess, which tells the two requests apart by tag. goodsList holds the rows and
 * checkedMap holds a selected flag per collection id; the adapter, select-all and delete controls
 * all read and write them. Edit mode, switched from the title bar, decides whether tapping a row
 * flips its check mark or opens the goods page.
 */
package com.demo.aibici.activity.collection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.footprint.MyFootPrintActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.EmptyStateHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.GoodsDetailItem;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏
 *
 */
public class MyCollectionActivity extends MyBaseActivity {

    /**
     * Holds the five views of one row, so a recycled row skips the findViewById lookups.
     */
    private static class CollectionViewHolder {
        private RelativeLayout itemLayout = null;
        private ImageView checkIcon = null;
        private SelectableRoundedImageView picView = null;
        private TextView titleView = null;
        private TextView priceView = null;

        CollectionViewHolder(View v) {
            itemLayout = (RelativeLayout) v.findViewById(R.id.collection_list_item_rl);
            checkIcon = (ImageView) v.findViewById(R.id.collection_list_item_iv_check);
            picView = (SelectableRoundedImageView) v.findViewById(R.id.collection_list_item_iv_pic);
            titleView = (TextView) v.findViewById(R.id.collection_list_item_tv_title);
            priceView = (TextView) v.findViewById(R.id.collection_list_item_tv_price);
        }
    }

    /**
     * Draws goodsList rows and reads the activity's editMode, checkedMap and drawables directly,
     * so changes to those only show after notifyDataSetChanged or a direct icon update.
     */
    private class CollectionAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        CollectionAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            // While goodsList is null the list shows no rows; it is created in loadData before any
            // request is sent.
            return null == goodsList ? 0 : goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null == goodsList ? 0 : goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CollectionViewHolder holder;
            if (convertView == null) {
                // The holder is stored as the view's tag, so a recycled convertView brings its
                // cached views along.
                convertView = inflater.inflate(R.layout.collection_list_item, null);
                holder = new CollectionViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CollectionViewHolder) convertView.getTag();
            }

            final GoodsDetailItem item = goodsList.get(position);
            // The check icon only shows in edit mode, but its checked or unchecked image is set
            // every time, so it is already correct when edit mode turns on.
            if (editMode) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            // Unboxing needs a map entry for this item's collection id; the parse loop in
            // onSuccess adds one for every row it loads.
            if (checkedMap.get(item.getBid())) {
                holder.checkIcon.setImageDrawable(checkedDrawable);
            } else {
                holder.checkIcon.setImageDrawable(uncheckedDrawable);
            }
            if (!StringUtils.isEmpty(item.getPic())) {
                ImageLoaderHelper.display(item.getPic(), holder.picView, 0);
            }
            holder.titleView.setText(item.getTitle());
            // Shows the currency symbol followed by the VIP price at two decimal places.
            holder.priceView.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(item.getVipPrice(), 2));
            bindItemClick(position, holder, item);
            return convertView;
        }

        /**
         * The listener is set again on every getView call, so a recycled row always acts on the
         * item it now shows.
         */
        public void bindItemClick(final int position, final CollectionViewHolder holder, final GoodsDetailItem item) {
            holder.itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap flips the flag in checkedMap and updates only this row's
                    // icon, with no full redraw. It then recomputes the select-all state, so the
                    // bottom icon matches once the last row is checked or any row is unchecked.
                    if (editMode) {
                        if (checkedMap.get(item.getBid())) {
                            holder.checkIcon.setImageDrawable(uncheckedDrawable);
                            checkedMap.put(item.getBid(), false);
                        } else {
                            holder.checkIcon.setImageDrawable(checkedDrawable);
                            checkedMap.put(item.getBid(), true);
                        }
                        if (isAllChecked()) {
                            allChecked = true;
                            checkAllIcon.setImageDrawable(checkedDrawable);
                        } else {
                            allChecked = false;
                            checkAllIcon.setImageDrawable(uncheckedDrawable);
                        }
                    } else {
                        // Outside edit mode the goods page is opened with the product id (pid),
                        // not the collection id used as the map key.
                        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                        intent.putExtra("pid", item.getPid());
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Each tag marks its request, so onSuccess can tell the responses apart and onDestroy can
     * cancel them.
     */
    private final String requestCollectionTag = "GetUserCollection";
    private final String requestDeleteTag = "DeleteUserFavorite";

    private PullToRefreshListView listView = null;
    private LinearLayout functionLayout = null;
    private LinearLayout checkAllLayout = null;
    private ImageView checkAllIcon = null;
    private Button deleteButton = null;
    private RelativeLayout emptyLayout = null;
    private EmptyStateHolder emptyPage = null;

    private CollectionAdapter adapter = null;
    private ArrayList<GoodsDetailItem> goodsList = null;
    /**
     * Keys are collection ids (bid), not list positions, so two rows with the same bid share one
     * flag.
     */
    private Map<Integer, Boolean> checkedMap = null;

    private Drawable emptyDrawable = null;
    private Drawable checkedDrawable = null;
    private Drawable uncheckedDrawable = null;

    /**
     * Boxed Booleans, read by the adapter and the click handlers; allChecked drives what the
     * select-all control does next.
     */
    private Boolean editMode = false;
    private Boolean allChecked = true;

    private HttpUtils requestHelper = null;
    private String requestUrl = null;
    private WaitingDialog loadingDialog4 = null;
    /**
     * A comma-separated list of collection ids, set by the delete button just before
     * requestDeleteFavorites reads it.
     */
    private String selectedIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // The order matters: loadData creates the adapter, map and dialog that initView and the
        // request use. refreshUi must run before requestCollectionList because it creates
        // requestHelper. setupToolbar needs the title bar listener and emptyPage set up in
        // initView.
        loadData();
        initView();
        refreshUi();
        requestCollectionList();
        setupToolbar();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 3856 is the request code used when the login page is opened after a state-1000
                // response; a successful login reloads the list.
                case 3856:
                    requestCollectionList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
                // Switching edit mode shows or hides the delete bar and relabels the button, and
                // redraws the list so each row shows or hides its check icon. The check flags
                // themselves are kept.
                if (editMode) {
                    editMode = false;
                    functionLayout.setVisibility(View.GONE);
                    listener.rightText.setText(R.string.str_edit);
                } else {
                    editMode = true;
                    functionLayout.setVisibility(View.VISIBLE);
                    listener.rightText.setText(R.string.str_complete);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        emptyLayout = (RelativeLayout) findViewById(R.id.activity_collection_rl_null);
        emptyPage = new EmptyStateHolder(activity, R.id.activity_collection_rl_null);
        listView = (PullToRefreshListView) findViewById(R.id.activity_collection_pull_refresh_list);
        functionLayout = (LinearLayout) findViewById(R.id.activity_collection_ly_function);
        checkAllLayout = (LinearLayout) findViewById(R.id.activity_collection_ly_checkall);
        checkAllIcon = (ImageView) findViewById(R.id.activity_collection_iv_checkall);
        deleteButton = (Button) findViewById(R.id.activity_collection_btn_delete);

        // 配置refrshlistview
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down reloads the whole list; pulling up does nothing.
                requestCollectionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    protected void initData() {
        emptyPage.footprintButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyFootPrintActivity.class);
                startActivity(intent);
            }
        });
        emptyPage.mallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MainShoppingMallNewActivity.class);
                activity.startActivity(intent);
            }
        });
        checkAllLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheckAll();
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are stored in the field because requestDeleteFavorites takes no
                // arguments; an empty result shows a toast instead of sending a request.
                selectedIds = collectSelectedIds();
                if (StringUtils.isEmpty(selectedIds)) {
                    ToastUtil.show("请选择要删除的商品！");
                } else {
                    requestDeleteFavorites();
                }
            }
        });
    }

    /**
     * Uses allChecked, not the map contents, to choose the direction. Example: with flags {5:true,
     * 9:true} and allChecked true, one tap sets both to false and clears allChecked, and a second
     * tap sets both back to true. Writing a new value for an existing key is not a structural
     * change to a HashMap, so the key-set iterator keeps working.
     */
    private void toggleCheckAll() {
        Set<Integer> set = checkedMap.keySet();
        Iterator<Integer> it = set.iterator();
        if (allChecked) {
            while (it.hasNext()) {
                Integer key = it.next();
                checkedMap.put(key, false);
            }
            allChecked = false;
            checkAllIcon.setImageDrawable(uncheckedDrawable);
        } else {
            while (it.hasNext()) {
                Integer key = it.next();
                checkedMap.put(key, true);
            }
            allChecked = true;
            checkAllIcon.setImageDrawable(checkedDrawable);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupToolbar() {
        listener.titleText.setText(R.string.collection_str);
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText(R.string.str_edit);
        emptyPage.emptyIcon.setImageDrawable(emptyDrawable);
        emptyPage.emptyText.setText(R.string.collection_str_null);
    }

    /**
     * The lint suppression covers the Integer-keyed HashMap created below.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void loadData() {
        adapter = new CollectionAdapter();
        goodsList = new ArrayList<GoodsDetailItem>();
        checkedMap = new HashMap<Integer, Boolean>();
        emptyDrawable = getResources().getDrawable(R.drawable.icon_collection_null);
        checkedDrawable = getResources().getDrawable(R.drawable.icon_hui_check);
        uncheckedDrawable = getResources().getDrawable(R.drawable.icon_hui_uncheck);
        // The dialog is created only once and reused by both requests.
        if (null == loadingDialog4) {
            loadingDialog4 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void refreshUi() {
        // One callback object serves both requests; responses are told apart by the tag given to
        // getJsonRequest.
        requestHelper = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.log(deviceId, tag + "_" + response.toString());
                // The dialog is only dismissed while the activity is not finishing; the refresh
                // spinner is always stopped.
                if (!activity.isFinishing()) {
                    if (loadingDialog4.isShowing()) {
                        loadingDialog4.dismiss();
                    }
                }
                listView.onRefreshComplete();
                JSONObject jsonObject = (JSONObject) response;
                try {
                    // If there is no state field, state stays 0 and the default branch runs. A
                    // state string that is not a number throws, and the catch below handles it.
                    int state = 0;
                    if (jsonObject.has("state")) {
                        String stateStr = jsonObject.getString("state").toString();
                        state = Integer.parseInt(stateStr);
                    }
                    switch (state) {
                    case 1:
                        // A list response resets the rows, the flags and edit mode before parsing,
                        // so the new list replaces the old one instead of adding to it.
                        if (tag.equals(requestCollectionTag)) {
                            JSONObject dataJson = null;
                            goodsList.clear();
                            checkedMap.clear();
                            adapter.notifyDataSetChanged();
                            editMode = false;
                            functionLayout.setVisibility(View.GONE);
                            listener.rightText.setText(R.string.str_edit);
                            if (jsonObject.has("dataStr")) {
                                dataJson = jsonObject.getJSONObject("dataStr");
                            }
                            if (dataJson.has("products")) {
                                JSONArray jsonArray = dataJson.getJSONArray("products");
                                if (jsonArray.length() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    listener.rightText.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonNote = (JSONObject) jsonArray.get(i);

                                        GoodsDetailItem goodsItem = new GoodsDetailItem();
                                        // 收藏id
                                        if (jsonNote.has("id") && !jsonNote.getString("id").equals("")) {
                                            goodsItem.setBid(Integer.valueOf(jsonNote.getString("id")));
                                        }
                                        // 商品id
                                        if (jsonNote.has("pid") && !jsonNote.getString("pid").equals("")) {
                                            goodsItem.setPid(Integer.valueOf(jsonNote.getString("pid")));
                                        }
                                        // 商品名字
                                        if (jsonNote.has("productName")) {
                                            goodsItem.setTitle(jsonNote.getString("productName"));
                                        }
                                        // 商品图片
                                        if (jsonNote.has("pic")) {
                                            goodsItem.setPic(jsonNote.getString("pic"));
                                        }
                                        // 商品价格
                                        if (jsonNote.has("vipPrice") && !jsonNote.getString("vipPrice").equals("")) {
                                            goodsItem.setVipPrice(Double.valueOf(jsonNote.getString("vipPrice")));
                                        }

                                        // Every loaded item starts selected and select-all starts
                                        // checked, so pressing delete right after a load removes
                                        // all loaded items unless some are unchecked first.
                                        checkedMap.put(goodsItem.getBid(), true);
                                        allChecked = true;
                                        checkAllIcon.setImageDrawable(checkedDrawable);
                                        goodsList.add(goodsItem);
                                    }
                                } else {
                                    // An empty products array shows the empty page and hides the
                                    // edit button, the list and the delete bar.
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    listener.rightText.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    functionLayout.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else if (tag.equals(requestDeleteTag)) {
                            ToastUtil.show("删除成功！");
                            // After a delete the list is fetched again, and that reset turns edit
                            // mode off.
                            requestCollectionList();
                        }
                        break;
                    // State 1000 clears the stored session key and account name and opens the
                    // login page for a result. onActivityResult reloads the list when that page
                    // returns RESULT_OK.
                    case 1000:
                        ToastUtil.show(R.string.str_validate_fail);
                        MyAppLication.getInstance().setFlagFour(false);
                        MyAppLication.getInstance().setSessionKey("");
                        MyAppLication.getInstance().setAccountName("");
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        intent.putExtra("isToMain", false);
                        startActivityForResult(intent, 3856);
                        break;
                    default:
                        if (jsonObject.has("message")) {
                            ToastUtil.show(jsonObject.getString("message"));
                        }
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // On a network error the spinner and dialog are stopped, and the list and flags
                // are left as they were.
                listView.onRefreshComplete();
                if (!activity.isFinishing()) {
                    if (loadingDialog4.isShowing()) {
                        loadingDialog4.dismiss();
                    }
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * 请求获取收藏列表
     */
    private void requestCollectionList() {
        if (!loadingDialog4.isShowing()) {
            loadingDialog4.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.userFavoritePath;
        Map<String, Object> postParam = new HashMap<String, Object>();
        // The "uid" parameter carries the session key and "key" carries the account name.
        postParam.put("uid", MyAppLication.getInstance().getSessionKey());
        postParam.put("key", MyAppLication.getInstance().getAccountName());
        MyAppLication.getInstance().addRequest(requestHelper.getJsonRequest(requestCollectionTag, requestUrl, postParam));
    }

    /**
     * 发送删除收藏请求
     */
    private void requestDeleteFavorites() {
        if (!loadingDialog4.isShowing()) {
            loadingDialog4.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.deleteUserFavoritePath;
        Map<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("uid", MyAppLication.getInstance().getSessionKey());
        postParam.put("key", MyAppLication.getInstance().getAccountName());
        // idList is the comma-separated string built by collectSelectedIds, for example "5,9".
        postParam.put("idList", selectedIds);
        MyAppLication.getInstance().addRequest(requestHelper.getJsonRequest(requestDeleteTag, requestUrl, postParam));
    }

    /**
     * Joins the ids whose flag is true. Example: {5:true, 8:false, 9:true} builds "5,9,", and
     * cutting at the last comma returns "5,9". The order follows HashMap iteration, not list
     * order. It returns "" when nothing is selected.
     */
    private String collectSelectedIds() {
        String result = "";
        Set<Integer> key = checkedMap.keySet();
        for (Integer it : key) {
            int i = it;
            if (checkedMap.get(i)) {
                result += i + ",";
            }
        }
        if (result.equals("")) {
            return "";
        } else {
            LogUtils.log(deviceId, " 需要删除的是 ： " + result.substring(0, result.lastIndexOf(",")));
            return result.substring(0, result.lastIndexOf(","));
        }
    }

    /**
     * Returns true for an empty map, because there is no unchecked entry to find.
     */
    public boolean isAllChecked() {
        Set<Integer> key = checkedMap.keySet();
        for (Integer it : key) {
            int i = it;
            if (!checkedMap.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any queued list or delete requests by their tags when the page is destroyed.
        MyAppLication.getInstance().cancelRequests(requestCollectionTag);
        MyAppLication.getInstance().cancelRequests(requestDeleteTag);
    }
}
