/*
 * Shows the signed-in user's browsing history as an expandable list, with entries grouped under
 * server-supplied group labels, and lets the user select entries and delete them. onCreate builds
 * the lists and adapter, binds views, creates one shared HTTP callback, sets the title texts,
 * fires the first fetch and only then attaches click listeners. The fetch and the delete both
 * report to that single callback, which branches on the request tag. A successful fetch rebuilds
 * groupItems, childItems and checkedMap together, and a successful delete broadcasts a refresh and
 * fetches again. checkedMap is the one selection state read by the rows, the select-all toggle and
 * the delete button.
 */
package com.demo.aibici.activity.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.activity.collection.MyCollectionActivity;
import com.demo.aibici.activity.commodity.MainShoppingMallNewActivity;
import com.demo.aibici.activity.goodsdetails.GoodsDetailsActivity;
import com.demo.aibici.activity.userlogin.UserLoginActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.footprint.FootPrintGroupItem;
import com.demo.aibici.model.footprint.FootPrintGroupListItem;
import com.demo.aibici.myview.imageview.SelectableRoundedImageView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.titlebar.EmptyStateHolder;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.datetime.StringUtils;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.image.ImageLoaderHelper;
import com.demo.aibici.utils.money.DecimalMath;
import com.demo.aibici.utils.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 浏览足迹
 */
public class MyFootPrintActivity extends MyBaseActivity {

    /**
     * Tag for the fetch request; onSuccess compares it to decide whether to rebuild the list, and
     * onDestroy cancels pending requests carrying it.
     */
    private final String getFootmarksTag = "GetUserFootmarks";

    /**
     * Tag for the delete request, used the same way as the fetch tag.
     */
    private final String deleteFootmarksTag = "DeleteUserFootmarks";

    /**
     * Same container that emptyViews wraps; the success handler shows it only when the server
     * returns an empty array.
     */
    private RelativeLayout nullLayout = null;//空白区域图标及文字

    private EmptyStateHolder emptyViews = null;

    private ExpandableListView expandableList = null;//扩展列表

    /**
     * Bottom bar with select-all and delete; it is visible only in edit mode and is hidden again
     * after every successful fetch.
     */
    private LinearLayout functionLayout = null;
    private LinearLayout checkAllLayout = null;
    private ImageView checkAllImage = null;
    private Button deleteButton = null;

    private FootPrintAdapter adapter = null;//扩展数据适配器

    /**
     * Selection per entry, keyed by hid and refilled with false for every parsed entry on each
     * fetch. Entries that share a hid share one flag, so they check and uncheck together.
     */
    private Map<Integer, Boolean> checkedMap = null;//选中状态的map

    /**
     * Set by the title bar's right button; decides whether rows show a check icon and whether
     * tapping a row toggles selection or opens the goods detail screen.
     */
    private Boolean editMode = false;
    /**
     * Mirrors the select-all icon; toggleCheckAll flips every flag based on this value rather than
     * by scanning the map.
     */
    private Boolean allChecked = false;

    private Drawable nullDrawable = null;
    private Drawable checkedDrawable = null;
    private Drawable uncheckedDrawable = null;

    private HttpUtils requestListener = null;
    /**
     * Overwritten by each request before it is queued.
     */
    private String requestUrl = "";

    private WaitingDialog loadingDialog = null;

    /**
     * Comma-separated hids captured when delete is tapped and sent by deleteFootmarks as idList.
     */
    private String selectedIds = "";

    /**
     * groupItems and childItems run in parallel: childItems.get(i) holds the entries under
     * groupItems.get(i), and the adapter relies on both lists having the same size.
     */
    public List<FootPrintGroupItem> groupItems;
    public List<List<FootPrintGroupListItem>> childItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);

        // loadData runs first because initView hands the adapter to the list and requestFootmarks
        // needs the dialog. initData must precede requestFootmarks, which queues through
        // requestListener. initListener comes after initView because it uses the views that
        // initView found.
        loadData();
        initView();
        initData();
        refreshUi();
        requestFootmarks();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 3857 is the request code the session-expired branch passes when it opens login;
                // after an OK result the history is fetched again with the new session values.
                case 3857://登录注册界面
                    requestFootmarks();
                    break;
            }

        }
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {//编辑
                if (editMode) {
                    editMode = false;
                    functionLayout.setVisibility(View.GONE);
                    listener.rightText.setText(R.string.str_edit);
                } else {
                    editMode = true;
                    functionLayout.setVisibility(View.VISIBLE);
                    listener.rightText.setText(R.string.str_complete);
                }
                // Rows read editMode only in getChildView, so the list must redraw for check icons
                // to appear or disappear.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onLeftClick() {//返回上一界面
                finish();
            }
        });
        nullLayout = (RelativeLayout) this.findViewById(R.id.activity_footprint_rl_null);
        // The holder exposes the empty-state icon, text and two buttons, which refreshUi and
        // initListener fill in.
        emptyViews = new EmptyStateHolder(activity, R.id.activity_footprint_rl_null);

        functionLayout = (LinearLayout) findViewById(R.id.activity_footprint_ly_function);
        checkAllLayout = (LinearLayout) findViewById(R.id.activity_footprint_ly_checkall);
        checkAllImage = (ImageView) findViewById(R.id.activity_footprint_iv_checkall);
        deleteButton = (Button) findViewById(R.id.activity_footprint_btn_delete);

        expandableList = (ExpandableListView) this.findViewById(R.id.activity_footprint_expandablelist);
        // The adapter must already exist at this point, which is why loadData runs before
        // initView.
        expandableList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        //查看收藏
        emptyViews.footprintButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, MyCollectionActivity.class);
                startActivity(in);
            }
        });

        //去商城逛逛
        emptyViews.mallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, MainShoppingMallNewActivity.class);
                activity.startActivity(in);
            }
        });


        // Tapping the select-all row sets every entry to the same state and redraws the list.
        checkAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCheckAll();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty result means no entry is checked, so the user gets a toast and no
                // request is sent.
                selectedIds = getSelectedIds();
                if (StringUtils.isEmpty(selectedIds)) {
                    ToastUtil.show("请选择要删除的商品！");
                } else {
                    deleteFootmarks();
                }
            }
        });
    }

    @Override
    protected void refreshUi() {
        // Sets the fixed texts. The edit button starts visible, and the success handler hides it
        // if the history is empty.
        listener.titleText.setText(R.string.footprint_str);
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setText(R.string.str_edit);
        emptyViews.emptyIcon.setImageDrawable(nullDrawable);
        emptyViews.emptyText.setText(R.string.footprint_str_null);
        emptyViews.footprintButton.setText(R.string.footprint_str_look_collection);
    }


    @Override
    protected void refreshUiPlaceholder() {

    }

    @Override
    protected void loadData() {
        groupItems = new ArrayList<>();
        childItems = new ArrayList<>();
        adapter = new FootPrintAdapter(appContext);
        checkedMap = new HashMap<Integer, Boolean>();
        nullDrawable = MyFootPrintActivity.this.getResources().getDrawable(R.drawable.icon_foot_print_null);
        checkedDrawable = MyFootPrintActivity.this.getResources().getDrawable(R.drawable.icon_hui_check);
        uncheckedDrawable = MyFootPrintActivity.this.getResources().getDrawable(R.drawable.icon_hui_uncheck);
        // The guard keeps a single dialog instance that both requests show and dismiss.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        // One callback serves both requests. onSuccess dismisses the dialog, then reads "state" as
        // a string and parses it to int. If "state" is missing, state stays 0 and the default
        // branch shows the server message if there is one. Any exception during parsing is caught
        // at the end and only printed.
        requestListener = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object jsonObject) {
                LogUtils.d(deviceId, tag + "_" + jsonObject.toString());
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                JSONObject result = (JSONObject) jsonObject;
                try {

                    int state = 0;
                    if (result.has("state")) {
                        state = Integer.parseInt(result.getString("state").toString());
                    }
                    switch (state) {

                        case 1: {// 为1成功

                            if (tag.equals(getFootmarksTag)) {

                                // All three collections are cleared and the list is notified
                                // before refilling, so no stale rows or selections survive a
                                // refresh.
                                groupItems.clear();
                                childItems.clear();
                                checkedMap.clear();
                                adapter.notifyDataSetChanged();

                                // Edit mode is reset because the selection is rebuilt from scratch
                                // below.
                                editMode = false;
                                functionLayout.setVisibility(View.GONE);
                                listener.rightText.setText(R.string.str_edit);

                                if (result.has("dataStr")) {
                                    JSONArray dataStr = result.getJSONArray("dataStr");
                                    if (dataStr.length() > 0) {
                                        nullLayout.setVisibility(View.GONE);
                                        listener.rightText.setVisibility(View.VISIBLE);
                                        expandableList.setVisibility(View.VISIBLE);

                                        //还原全选状态
                                        allChecked = false;
                                        // All new entries start unchecked, so the select-all icon
                                        // must also show unchecked.
                                        checkAllImage.setImageDrawable(uncheckedDrawable);

                                        for (int i = 0; i < dataStr.length(); i++) {
                                            JSONObject groupItem = (JSONObject) dataStr.get(i);
                                            FootPrintGroupItem item = new FootPrintGroupItem();
                                            if (groupItem.has("groupValue")) {
                                                // The group id is the array index (0, 1, 2 …) and is
                                                // set only when groupValue is present.
                                                item.setGroupId(i);
                                                item.setGroupTitle(groupItem.getString("groupValue"));
                                            }
                                            groupItems.add(item);

                                            if (groupItem.has("groupList")) {
                                                JSONArray groupList = groupItem.getJSONArray("groupList");
                                                List<FootPrintGroupListItem> fpgis = new ArrayList<>();
                                                for (int j = 0; j < groupList.length(); j++) {
                                                    JSONObject listItem = (JSONObject) groupList.get(j);
                                                    FootPrintGroupListItem fpgi = new FootPrintGroupListItem();
                                                    // hid and pid are parsed only when present and
                                                    // non-empty; for example, "12" becomes 12. A
                                                    // non-numeric value throws and lands in the catch
                                                    // below.
                                                    if (listItem.has("hid") && !listItem.getString("hid").equals("")) {
                                                        fpgi.setHid(Integer.valueOf(listItem.getString("hid")));
                                                    }
                                                    if (listItem.has("pid") && !listItem.getString("pid").equals("")) {
                                                        fpgi.setPid(Integer.valueOf(listItem.getString("pid")));
                                                    }
                                                    if (listItem.has("historyTime")) {
                                                        fpgi.setDataTime(listItem.getString("historyTime"));
                                                    }
                                                    if (listItem.has("productName")) {
                                                        fpgi.setTitle(listItem.getString("productName"));
                                                    }
                                                    if (listItem.has("pic")) {
                                                        fpgi.setImage(listItem.getString("pic"));
                                                    }
                                                    // vipPrice is parsed as a double; for example,
                                                    // "19.9" becomes 19.9, which the row later shows as
                                                    // 19.90.
                                                    if (listItem.has("vipPrice") && !listItem.getString("vipPrice").equals("")) {
                                                        fpgi.setPrice(Double.valueOf(listItem.getString("vipPrice")));
                                                    }
                                                    // Every entry starts unselected under its hid; later
                                                    // entries with the same hid overwrite the same key.
                                                    checkedMap.put(fpgi.getHid(), false);
                                                    fpgis.add(fpgi);
                                                }
                                                childItems.add(fpgis);
                                            } else {
                                                // A group without groupList still gets an empty
                                                // child list, which keeps childItems indexed the
                                                // same as groupItems.
                                                childItems.add(new ArrayList<FootPrintGroupListItem>());
                                            }
                                        }
                                    } else {
                                        // An empty array shows the empty-state view and hides the
                                        // edit button, the list and the bottom bar.
                                        nullLayout.setVisibility(View.VISIBLE);
                                        listener.rightText.setVisibility(View.GONE);
                                        expandableList.setVisibility(View.GONE);
                                        functionLayout.setVisibility(View.GONE);
                                    }
                                    // The list is notified once after the full rebuild, then every
                                    // group is expanded so entries show without tapping headers.
                                    adapter.notifyDataSetChanged();

                                    int groupCount = adapter.getGroupCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        expandableList.expandGroup(i);
                                    }
                                }
                            }

                            // This is a separate check rather than an else; since the two tags
                            // differ, only one branch runs per response.
                            if (tag.equals(deleteFootmarksTag)) {
                                ToastUtil.show("删除成功！");

                                // The broadcast carries isRefreshFootPrint so that receivers
                                // elsewhere can refresh. The refetch then shows the entries that
                                // remain.
                                Intent in = new Intent("aibici.broadcast.memberinfo");
                                in.putExtra("isRefreshFootPrint", true);
                                sendBroadcast(in);

                                requestFootmarks();
                            }
                            break;
                        }
                        // On state 1000 the stored login state is cleared and login opens for a
                        // result with code 3857, which onActivityResult answers with a refetch.
                        case 1000: {// 会话过期
                            ToastUtil.show(R.string.str_validate_fail);
                            MyAppLication.getInstance().setLoggedIn(false);
                            MyAppLication.getInstance().setSessionKey("");
                            MyAppLication.getInstance().setAccountName("");

                            Intent in = new Intent(activity, UserLoginActivity.class);
                            in.putExtra("isToMain", false);
                            startActivityForResult(in, 3857);

                            break;
                        }

                        default: {
                            if (result.has("message")) {
                                ToastUtil.show(result.getString("message"));
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // Network failures dismiss the dialog and show the text that NetErrorMessages
                // derives from the Volley error.
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * 获取浏览足迹
     */
    private void requestFootmarks() {
        // The dialog is shown only if it is not already up, so overlapping calls reuse one dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.userFootmarksPath;
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The fetch and the delete send the same two values from the application object; the
        // delete also sends idList.
        parameters.put("uid", MyAppLication.getInstance().getSessionKey());
        parameters.put("key", MyAppLication.getInstance().getAccountName());
        MyAppLication.getInstance().addToRequestQueue(requestListener.getJsonRequest(getFootmarksTag, requestUrl, parameters));
    }

    /**
     * 删除浏览足迹
     */
    private void deleteFootmarks() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.deleteUserFootmarksPath;
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("uid", MyAppLication.getInstance().getSessionKey());
        parameters.put("key", MyAppLication.getInstance().getAccountName());
        parameters.put("idList", selectedIds);
        MyAppLication.getInstance().addToRequestQueue(requestListener.getJsonRequest(deleteFootmarksTag, requestUrl, parameters));
    }

    private void toggleCheckAll() {
        // Calling put on keys that already exist does not change the map's structure, so writing
        // while iterating the key set does not invalidate the iterator.
        Iterator<Integer> keys = checkedMap.keySet().iterator();
        if (allChecked) {
            while (keys.hasNext()) {
                Integer key = keys.next();
                checkedMap.put(key, false);
            }
            allChecked = false;
            checkAllImage.setImageDrawable(uncheckedDrawable);
        } else {
            while (keys.hasNext()) {
                Integer key = keys.next();
                checkedMap.put(key, true);
            }
            allChecked = true;
            checkAllImage.setImageDrawable(checkedDrawable);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds "3,7," from checked hids and then cuts at the last comma to give "3,7". The order
     * follows HashMap iteration, not list order. If nothing is checked, it returns "".
     */
    private String getSelectedIds() {
        String ids = "";
        for (Integer key : checkedMap.keySet()) {
            if (checkedMap.get(key))
                ids = ids + key + ",";
        }
        if (ids.equals("")) {
            return "";
        }
        // lastIndexOf(",") is the trailing comma appended after the last id, so the substring
        // drops only that comma.
        LogUtils.d(deviceId, " 需要删除的是 ： " + ids.substring(0, ids.lastIndexOf(",")));
        return ids.substring(0, ids.lastIndexOf(","));
    }

    /**
     * Returns false on the first unchecked entry; with no entries at all, the loop is skipped and
     * it returns true.
     */
    public boolean isAllChecked() {
        for (Integer key : checkedMap.keySet()) {
            if (!checkedMap.get(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tags drops queued requests, so their callbacks do not run against the
        // closed screen.
        MyAppLication.getInstance().cancelRequests(getFootmarksTag);
        MyAppLication.getInstance().cancelRequests(deleteFootmarksTag);
    }

    /**
     * 扩展列表适配器
     */

    private class FootPrintAdapter extends BaseExpandableListAdapter {

        /**
         * Inflater taken from the enclosing activity and used for both row layouts.
         */
        private LayoutInflater inflater = MyFootPrintActivity.this.getLayoutInflater();

        public FootPrintAdapter(Context context) {
        }

        @Override
        public int getGroupCount() {
            // Counts and items are read live from the activity's lists; the adapter keeps no copy,
            // so every change needs notifyDataSetChanged.
            return (groupItems == null) ? 0 : groupItems.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return (childItems == null) ? 0 : childItems.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return (groupItems == null) ? 0 : (Serializable) groupItems.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return (childItems == null) ? 0 : (Serializable) childItems.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                // A child row is inflated only when no recycled view is given; its holder is kept
                // in the view's tag and reused on later binds.
                convertView = inflater.inflate(R.layout.footprint_list_child_item, null);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            final FootPrintGroupListItem item = (FootPrintGroupListItem) getChild(groupPosition, childPosition);
            // Recycled rows can carry another entry's state, so both the icon's visibility (from
            // editMode) and its image (from checkedMap) are set on every bind.
            if (editMode) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }

            if (checkedMap.get(item.getHid())) {
                holder.checkImage.setImageDrawable(checkedDrawable);
            } else {
                holder.checkImage.setImageDrawable(uncheckedDrawable);
            }

            // The picture is loaded only when the entry has a non-empty image address.
            if (!StringUtils.isEmpty(item.getImage())) {
                ImageLoaderHelper.display(item.getImage().toString(), holder.pictureView, 0);
            }
            holder.titleView.setText(item.getTitle());
            // Price is shown as the currency symbol followed by the value at two decimals; for
            // example, 19.9 is shown as 19.90.
            holder.priceView.setText(StringUtils.getCurrencySymbol() + DecimalMath.setScale(item.getPrice(), 2));

            // The click listener is rebound on every bind so that it captures this entry rather
            // than the one the recycled view last showed.
            bindChildClick(groupPosition, childPosition, holder, item);

            return convertView;
        }

        public void bindChildClick(final int groupPosition, final int childPosition, final ChildViewHolder holder, final FootPrintGroupListItem item) {
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode, a tap flips this entry's flag and updates its icon directly,
                    // without a list redraw. The select-all icon is then resynced from a full
                    // scan. Outside edit mode, the tap opens goods detail with the entry's pid.
                    if (editMode) {
                        if (checkedMap.get(item.getHid())) {
                            holder.checkImage.setImageDrawable(uncheckedDrawable);
                            checkedMap.put(item.getHid(), false);
                        } else {
                            holder.checkImage.setImageDrawable(checkedDrawable);
                            checkedMap.put(item.getHid(), true);
                        }
                        if (isAllChecked()) {
                            allChecked = true;
                            checkAllImage.setImageDrawable(checkedDrawable);
                        } else {
                            allChecked = false;
                            checkAllImage.setImageDrawable(uncheckedDrawable);
                        }
                    } else {
                        Intent in = new Intent(activity, GoodsDetailsActivity.class);
                        in.putExtra("pid", item.getPid());
                        startActivity(in);
                    }
                }
            });
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder viewHolder;
            if (convertView == null) {
                // Group headers use the same inflate-once, holder-in-tag pattern as child rows.
                convertView = inflater.inflate(R.layout.footprint_list_group_item, null);
                viewHolder = new GroupViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }

            FootPrintGroupItem item = (FootPrintGroupItem) getGroup(groupPosition);
            // The header shows the groupValue text stored on the group item at this position.
            viewHolder.groupTitleView.setText(item.getGroupTitle());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Caches the header's title view, looked up once per inflated group row.
     */
    private static class GroupViewHolder {//扩展列表 列表组合

        public TextView groupTitleView;

        GroupViewHolder(View view) {
            groupTitleView = (TextView) view.findViewById(R.id.footprint_list_item_tv);
        }
    }

    /**
     * Caches the child row's views so recycled rows skip findViewById; rowLayout receives the tap
     * that bindChildClick handles.
     */
    private static class ChildViewHolder {//扩展列表 列表子项

        private RelativeLayout rowLayout;
        private ImageView checkImage;
        public SelectableRoundedImageView pictureView;
        public TextView titleView;
        public TextView priceView;


        ChildViewHolder(View view) {
            rowLayout = (RelativeLayout) view.findViewById(R.id.footprint_list_item_rl);
            checkImage = (ImageView) view.findViewById(R.id.footprint_list_item_iv_check);
            pictureView = (SelectableRoundedImageView) view.findViewById(R.id.footprint_list_item_iv_pic);
            titleView = (TextView) view.findViewById(R.id.footprint_list_item_tv_title);
            priceView = (TextView) view.findViewById(R.id.footprint_list_item_tv_price);
        }
    }
}
