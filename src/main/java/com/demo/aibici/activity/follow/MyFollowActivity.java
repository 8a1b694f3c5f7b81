/*
 * Lists information entries from the server, filtered by tabs built from the plate children the
 * user follows. Pull-down reloads the list and pull-up loads the next page. One HTTP callback
 * serves both requests and tells them apart by request key: the plate list becomes an "all" tab
 * plus one tab per followed child, and each information page replaces or extends
 * informationAdapter.dataList depending on pageIndex. pageIndex and selectedPlateId are shared
 * state. requestInformationList reads them, and the tab callback, the refresh gestures and the
 * error handler change them. The right title button opens FollowConditionActivity.
 */
package com.demo.aibici.activity.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.ServerInformationAdapter;
import com.demo.aibici.adapter.ServiceCountAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerInformationModel;
import com.demo.aibici.model.ServiceCountItem;
import com.demo.aibici.myview.mviewpager.HorizontalListView;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowActivity extends MyBaseActivity {

    /**
     * This is the same tag string FollowConditionActivity uses for its plate-list request.
     */
    private final String plateListKey = "Application_AllPlateList";

    /**
     * Tag for information page requests, used to route their responses in onSuccess.
     */
    private final String productInfoKey = "Product_Information";

    private HorizontalListView horizontalListView = null;

    private PullToRefreshListView refreshListView = null;

    private ServiceCountAdapter filterAdapter = null;

    private ServerInformationAdapter informationAdapter;

    private WaitingDialog loadingDialog = null;

    private HttpUtils requestCallback = null;

    private String url = "";

    /**
     * Stays -1 until a tab is selected. requestInformationList sends it as the appId part of
     * conFields.
     */
    private int selectedPlateId = -1;

    /**
     * A 1-based page number. When the response arrives, page 1 replaces the list and any higher
     * page appends to it.
     */
    private int pageIndex = 1;

    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfollow);

        this.loadData();

        this.initView();
        this.initListener();
        this.setupToolbar();

        // Both requests share one loading dialog, so whichever response arrives first dismisses it
        // while the other may still be pending.
        this.requestPlateList();
        this.requestInformationList();

        // initData runs after initView and initListener because it attaches listeners to
        // refreshListView and the title bar's rightButton, which are set up there.
        this.initData();
    }

    @Override
    protected void initView() {

        this.setListener(new TitleBarHolder2(this.activity, R.id.activity_inculde_title) {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onBackClick() {
                MyFollowActivity.this.finish();
            }

        });

        this.refreshListView = (PullToRefreshListView) this
                .findViewById(R.id.activity_refresh_list);
        this.horizontalListView = (HorizontalListView) this
                .findViewById(R.id.home_horizon_listview);

        this.horizontalListView.setAdapter(this.filterAdapter);
        this.refreshListView.setAdapter(this.informationAdapter);
    }

    @Override
    protected void initData() {
        this.listener.rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyFollowActivity.this.activity, FollowConditionActivity.class);
                MyFollowActivity.this.startActivity(intent);
            }
        });

        this.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Resetting to page 1 makes the reloaded response clear the list in
                // showInformationList.
                MyFollowActivity.this.pageIndex = 1;
                MyFollowActivity.this.requestInformationList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The page is incremented before the request. onError steps it back if the request
                // fails.
                MyFollowActivity.this.pageIndex++;
                MyFollowActivity.this.requestInformationList();
            }
        });
    }

    @Override
    protected void initListener() {

        this.listener.titleText.setText("我的关注");
        this.listener.rightButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {

        this.filterAdapter = new ServiceCountAdapter(this.appContext) {
            @Override
            public void onTabSelected(int position) {
                // Stores the tapped position, then restarts at page 1 so the filtered response
                // replaces the current list.
                MyFollowActivity.this.selectedPlateId = position;
                MyFollowActivity.this.pageIndex = 1;

                MyFollowActivity.this.requestInformationList();
            }
        };
        this.filterAdapter.showDivider = true;

        this.informationAdapter = new ServerInformationAdapter(this.appContext);

        if (this.loadingDialog == null) {
            this.loadingDialog = WaitingDialog.create(this.activity, true, null);
        }
    }

    @Override
    protected void setupToolbar() {
        this.requestCallback = new HttpUtils(this.activity) {
            @Override
            public void onSuccess(String requestKey, Object response) {

                LogUtils.debug(MyFollowActivity.this.deviceId, requestKey + "_"
                        + response.toString());

                // This is called for both response kinds, so the plate-list response also ends any
                // pull refresh in progress.
                MyFollowActivity.this.refreshListView.onRefreshComplete();

                if (!MyFollowActivity.this.activity.isFinishing()) {
                    if (MyFollowActivity.this.loadingDialog.isShowing()) {
                        MyFollowActivity.this.loadingDialog.dismiss();
                    }
                }

                JSONObject jo = (JSONObject) response;

                try {
                    // A missing state stays 0 and goes to the default branch. A non-numeric state
                    // throws, and the catch below swallows it.
                    int state = 0;
                    if (jo.has("state")) {
                        state = Integer
                                .parseInt(jo.getString("state").toString());
                    }

                    switch (state) {
                        case 1:
                            if (requestKey.equals(MyFollowActivity.this.plateListKey)) {
                                if (jo.has("dataStr")) {
                                    JSONObject obj = jo
                                            .getJSONObject("dataStr");
                                    // Clearing before re-adding the "all" tab keeps a repeated
                                    // plate response from duplicating tabs.
                                    MyFollowActivity.this.filterAdapter.items.clear();

                                    // leading "all" tab, id -1 means no plate filter
                                    ServiceCountItem serviceAll = new ServiceCountItem();
                                    serviceAll.setId(-1);
                                    serviceAll.setTitle("全部");

                                    MyFollowActivity.this.filterAdapter.items.add(serviceAll);

                                    // Only followed children become tabs. For example, a plate
                                    // whose children have attentionState 1, 0 and 1 adds two tabs
                                    // after "all".
                                    if (obj.has("plateList")) {
                                        JSONArray list = obj
                                                .getJSONArray("plateList");
                                        for (int i = 0; i < list.length(); i++) {
                                            JSONObject item = list
                                                    .getJSONObject(i);
                                            MyFollowActivity.this.parseFilterItems(item);
                                        }
                                    }

                                    // customList is one object, handled like a single plate, and
                                    // its followed children come after those of plateList.
                                    if (obj.has("customList")) {
                                        JSONObject item = obj
                                                .getJSONObject("customList");
                                        MyFollowActivity.this.parseFilterItems(item);
                                    }
                                }

                                // Runs even when dataStr is absent, so the tab strip reflects the
                                // cleared or rebuilt items.
                                MyFollowActivity.this.filterAdapter.notifyDataSetChanged();

                            } else if (requestKey.equals(MyFollowActivity.this.productInfoKey)) {
                                if (jo.has("dataStr")) {
                                    JSONArray dataArray = jo
                                            .getJSONArray("dataStr");

                                    MyFollowActivity.this.showInformationList(dataArray);
                                }

                            }
                            break;
                        // State 1000 is ignored without showing anything.
                        case 1000:
                            break;
                        default:
                            if (jo.has("message")) {
                                ToastUtil.show(jo
                                        .getString("message"));
                            }
                            break;
                    }

                } catch (Exception e) {
                    // An exception here, for example a dataStr of the wrong type, leaves both
                    // adapters as they were at the failure point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestKey, VolleyError error) {
                if (!MyFollowActivity.this.activity.isFinishing()) {
                    if (MyFollowActivity.this.loadingDialog.isShowing()) {
                        MyFollowActivity.this.loadingDialog.dismiss();
                    }
                }

                MyFollowActivity.this.refreshListView.onRefreshComplete();

                ToastUtil.show(NetErrorMessages.getErrorMessage(error,
                        MyFollowActivity.this.appContext));

                // A failed plate list request empties the filter tabs; a failed later page is
                // asked for again on the next pull-up.
                if (requestKey.equals(MyFollowActivity.this.plateListKey)) {
                    MyFollowActivity.this.filterAdapter.items.clear();
                    MyFollowActivity.this.filterAdapter.notifyDataSetChanged();
                } else if (MyFollowActivity.this.pageIndex > 1) {
                    MyFollowActivity.this.pageIndex--;
                }
            }
        };
    }

    // Adds only the followed children of a plate as filter tabs
    private void parseFilterItems(JSONObject item) {
        // Children are added straight to the adapter, so an exception partway keeps the tabs
        // already added and loses the rest. Children without attentionState are skipped, the same
        // as unfollowed ones.
        try {
            if (item.has("childList")) {
                JSONArray list = item.getJSONArray("childList");
                for (int j = 0; j < list.length(); j++) {
                    JSONObject tempD = list.getJSONObject(j);
                    // The child is created before the follow check and simply discarded when it is
                    // not followed.
                    ServiceCountItem child = new ServiceCountItem();

                    if (tempD.has("attentionState")) {
                        if (tempD.getInt("attentionState") == 1) {

                            if (tempD.has("id")) {
                                child.setId(tempD.getInt("id"));
                            }
                            if (tempD.has("abbreviation")) {
                                child.setTitle(tempD
                                        .getString("abbreviation"));
                            }

                            this.filterAdapter.items.add(child);
                        } else
                            continue;
                    }
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    protected void showInformationList(JSONArray dataArray) {
        // pageIndex is read when the response arrives, so it reflects the latest change. For
        // example, a pull-up from page 1 sets it to 2, and that page is appended after the first
        // page's entries.
        if (MyFollowActivity.this.pageIndex == 1) {
            MyFollowActivity.this.informationAdapter.dataList
                    .clear();
        }

        // A null or empty array adds nothing. On page 1 the list was already cleared, so an empty
        // first page still leaves an empty list after the notify below.
        if (dataArray != null && dataArray.length() > 0) {
            for (int i = 0; i < dataArray.length(); i++) {
                ServerInformationModel smi = new ServerInformationModel();

                // Every field is required. A missing key or wrong type throws JSONException and
                // skips only that entry; the loop goes on with the next one.
                try {
                    JSONObject json = dataArray.getJSONObject(i);
                    smi.id = json.getInt("id");
                    smi.title = json.getString("title");
                    smi.pic = json.getString("pic");
                    smi.informationContent = json
                            .getString("informationContent");
                    smi.createTime = json.getString("createTime");
                    smi.createUid = json.getInt("createUid");
                    smi.createName = json.getString("createName");
                    smi.operatorId = json.getInt("operatorId");
                    smi.operatorName = json.getString("operatorName");
                    smi.appId = json.getInt("appId");
                    smi.appName = json.getString("appName");
                    smi.readCounts = json.getInt("readCounts");
                    smi.isFavortite = json.getInt("isFavortite");
                    smi.favortiteCounts = json.getInt("favortiteCounts");
                    smi.contentUrl = json.getString("contentUrl");

                    MyFollowActivity.this.informationAdapter.dataList
                            .add(smi);

                } catch (JSONException exp) {
                    exp.printStackTrace();
                }
            }
        }

        // Always called, even when nothing was added, so a page-1 clear is shown.
        MyFollowActivity.this.informationAdapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshUi() {

    }

    private void requestPlateList() {

        // Shows the dialog only if it is not already up; the matching dismiss is in onSuccess and
        // onError.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        this.url = ApiConfig.apiHost + ApiConfig.allPlateListPath;

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("getAttention", 1);

        MyAppLication.getInstance().addToRequestQueue(
                this.requestCallback.getJsonRequest(this.plateListKey, this.url, params));
    }

    private void requestInformationList() {
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        // url is overwritten by each request, so it only holds the most recent one.
        this.url = ApiConfig.apiHost + ApiConfig.productInformationPath;

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("isAttentionList", 1);
        params.put("methodSet", "GET");
        // Pages are requested with pageSize entries each, so page n starts after (n-1) * 10
        // entries.
        params.put("sortFields", "createTime:1");
        params.put("pageIndex", this.pageIndex);
        params.put("pageSize", this.pageSize);
        // With no tab selected this sends "isDelete:0&appId:-1". After tapping the tab at position
        // 3, it sends "isDelete:0&appId:3".
        params.put("conFields", "isDelete:0&appId:"
                + this.selectedPlateId);

        MyAppLication.getInstance().addToRequestQueue(
                this.requestCallback.getJsonRequest(this.productInfoKey, this.url, params));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the plate-list tag is passed to cancelRequests on destroy.
        MyAppLication.getInstance().cancelRequests(this.plateListKey);
    }
}
