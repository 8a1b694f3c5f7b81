/*
 * Lists information items page by page in a pull-to-refresh list, filtered by the appId passed in
 * the launching Intent when one is given. Pulling down reloads page 1 and replaces the rows, while
 * pulling up requests the next page and appends it. Both go through requestList and the single
 * HttpUtils callback, which hands the dataStr array to parseList. There, the isRefreshing flag set
 * by the pull handlers decides whether the old rows are cleared. Tapping a row opens the detail
 * screen for a result; a like reported back updates that row's flag and count and is passed on to
 * this screen's own caller, and a refresh broadcast reloads the list.
 */
package com.demo.aibici.activity.server;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.ServerInformationAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.ServerInformationModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务资讯列表页面
 */
public class ServerInformationListActivity extends MyBaseActivity{

    private PullToRefreshListView listView;
    private ServerInformationAdapter adapter;
    private Intent intent;
    private IntentFilter filter;
    /**
     * Filter value from the launching Intent's id extra; when it is empty, requestList sends no
     * conFields.
     */
    private String appId;
    private String title;//头部标题（即表头名称）

    /**
     * Tag for every list request; the callback parses only responses that carry it, and onDestroy
     * cancels requests by it.
     */
    private String listTag = "Product_Information";
    private HttpUtils requestCallback = null;
    private String requestUrl = "";
    private WaitingDialog loadingPopup = null;

    /**
     * Read by parseList when a response arrives: true clears the rows first, false appends.
     */
    private boolean isRefreshing = true;
    private int pageSize = 10; // 每页条数
    private int pageIndex = 1;// 当前页，第一页刷新
    private int loadMorePage = 1; // 当前页，第一页加载更多
    /**
     * Cleared by parseList when a page comes back empty, which stops the next pull-up from
     * advancing loadMorePage.
     */
    private boolean hasMore = true;

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This re-requests page pageIndex as a refresh, so parseList clears the old rows
            // first.
            isRefreshing = true;
            // Load-more paging starts over, so the next pull-up asks for page 2.
            loadMorePage = 1;
            hasMore = true;
            requestList(pageIndex,pageSize);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_information_list);

        setupToolbar();
        initView();
        initData();
        loadData();
        initListener();
        refreshUi();
        // The first page is requested only after loadData has created the adapter and read appId,
        // because requestList and parseList need both.
        requestList(pageIndex,pageSize);
    }

    @Override
    protected void initView() {
        // Only the left title-bar button does anything, closing the screen.
        setListener(new TitleBarHolder2(activity,R.id.activity_inculde_title){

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
        listView = (PullToRefreshListView) findViewById(R.id.activity_server_information_listview);

        if (loadingPopup == null) {
            loadingPopup = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                isRefreshing = true;
                // Pull-down resets both page counters and hasMore, so a later pull-up starts again
                // from page 2.
                pageIndex = 1;
                loadMorePage = 1;
                hasMore = true;
                requestList(pageIndex,pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                isRefreshing = false;
                // With hasMore true the page advances, e.g. from 1 to 2. After an empty page
                // hasMore is false, so the same page is requested again instead of moving past the
                // end.
                if (hasMore) {
                    loadMorePage += 1;
                }
                requestList(loadMorePage,pageSize);
                LogUtils.log("page", loadMorePage + "");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(appContext, ServerInformationDetailActivity.class);
                intent.putExtra("title", title);
                // The list view's position is one ahead of the adapter index, so position 1 maps
                // to dataList index 0; that index goes to the detail screen and comes back in its
                // result.
                intent.putExtra("position", position-1);
                intent.putExtra("ServerInformationModel", adapter.dataList.get(position - 1));
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void initListener() {
        titleBar.rightLayout.setVisibility(View.GONE);
        titleBar.titleText.setText("服务资讯");
    }

    @Override
    protected void loadData() {
        adapter = new ServerInformationAdapter(appContext);
        listView.setAdapter(adapter);
        // The receiver stays registered until onDestroy unregisters it, so detail-screen
        // broadcasts reach this screen while it exists.
        filter = new IntentFilter("aibici.broadcast.refreshserverinformation");
        registerReceiver(refreshReceiver,filter);
        intent = getIntent();
        if (intent != null){
            appId = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected void setupToolbar() {
            requestCallback = new HttpUtils(activity) {

            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.log(deviceId, tag + "_" + response.toString());
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                // Any response ends the pull-to-refresh animation and the loading dialog, even
                // when its state is not 1.
                listView.onRefreshComplete();
                JSONObject json = (JSONObject) response;
                try {
                    // A missing state yields 0 and the default branch; text that is not a number
                    // throws and is only printed by the catch.
                    int stateCode = json.has("state") ? Integer.parseInt(json.getString("state").toString()) : 0;
                    switch (stateCode) {
                        case 1:
                            // 刷新列表
                            if (tag.equals(listTag)) {
                                // A state-1 reply without dataStr leaves the list unchanged: it is
                                // neither cleared nor marked as ended.
                                if (json.has("dataStr")) {
                                    JSONArray jsonArray = json.getJSONArray("dataStr");
                                    parseList(jsonArray);
                                }
                            }
                            break;
                        // State 100 shows the server message here, while 500 only logs it.
                        case 100:
                            ToastUtil.show(json.getString("message"));
                            break;
                        case 500:
                            LogUtils.log(deviceId, json.getString("message"));
                            break;
                        default:
                            if (json.has("message")) {
                                ToastUtil.show(json.getString("message"));
                            }
                            break;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                // A failed request changes no rows and no paging state here; only the refresh
                // animation, the dialog and an error toast are handled.
                listView.onRefreshComplete();
                if (!activity.isFinishing() && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * Builds a GET for one page sorted by createTime:1, e.g. page 2 with size 10. The parameters
     * shadow the fields of the same names, so callers pass the page explicitly.
     */
    private void requestList(final int pageIndex, final int pageSize){
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
        requestUrl = ApiConfig.API_HOST + ApiConfig.PRODUCT_INFORMATION_PATH;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("uid", MyAppLication.getInstance().getSessionKey());
        requestParams.put("key", MyAppLication.getInstance().getAccountName());
        requestParams.put("methodSet", "GET");
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);
        requestParams.put("sortFields", "createTime:1");
        if (!TextUtils.isEmpty(appId)){
            requestParams.put("conFields", "isDelete:0&appId:" + appId);
        }
        MyAppLication.getInstance().addRequest(requestCallback.getJsonRequest(listTag, requestUrl, requestParams));
    }

    /**
     * Turns each dataStr element into a ServerInformationModel and adds it to the adapter. A row
     * missing any field read here throws JSONException and is skipped, and the rest are kept. A
     * null or empty array clears hasMore and shows a no-more toast; during a refresh the rows were
     * already cleared, so the list then shows empty.
     */
    protected void parseList(JSONArray jsonArray) {
        if (isRefreshing) {
            adapter.dataList.clear();
        }
        if (jsonArray != null && jsonArray.length() > 0) {
                // A non-empty appended page confirms that more pages may follow.
                if (!isRefreshing) {
                    hasMore = true;
                }
            for (int i=0;i <jsonArray.length(); i++) {
                ServerInformationModel model = new ServerInformationModel();
                try {
                    JSONObject json = jsonArray.getJSONObject(i);
                    model.id = json.getInt("id");
                    model.title = json.getString("title");
                    model.pic = json.getString("pic");
                    model.informationContent = json.getString("informationContent");
                    model.createTime = json.getString("createTime");
                    model.createUid = json.getInt("createUid");
                    model.createName = json.getString("createName");
                    model.operatorId = json.getInt("operatorId");
                    model.operatorName = json.getString("operatorName");
                    model.appId = json.getInt("appId");
                    model.appName = json.getString("appName");
                    model.readCounts = json.getInt("readCounts");
                    model.isFavortite = json.getInt("isFavortite");
                    model.favortiteCounts = json.getInt("favortiteCounts");
                    model.contentUrl = json.getString("contentUrl");
                    adapter.dataList.add(model);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            hasMore = false;
            ToastUtil.show("亲!没有更多的资讯啦...");
        }
        // The adapter is notified once after all rows, including after a clear that added no new
        // rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void refreshUi() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        int position = data.getIntExtra("position", -1);
                        boolean isSuccess = data.getBooleanExtra("isClickedLike", false);

                        // The detail screen's like result is passed on unchanged to this screen's
                        // caller before the row is adjusted.
                        intent = new Intent();
                        intent.putExtra("position", position);
                        intent.putExtra("isClickedLike", isSuccess);
                        setResult(Activity.RESULT_OK, intent);

                        // The row changes only when its stored flag differs. For example,
                        // isFavortite 0 and count 5 with isClickedLike true become 1 and 6. A
                        // repeated result for the same state changes nothing, and position -1 is
                        // ignored.
                        if (isSuccess){
                            if (position != -1 && adapter.dataList.get(position).isFavortite == 0){
                                adapter.dataList.get(position).isFavortite = 1;
                                adapter.dataList.get(position).favortiteCounts = adapter.dataList.get(position).favortiteCounts + 1;
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            if (position != -1 && adapter.dataList.get(position).isFavortite == 1){
                                adapter.dataList.get(position).isFavortite = 0;
                                adapter.dataList.get(position).favortiteCounts = adapter.dataList.get(position).favortiteCounts - 1;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in loadData is released here, and pending list requests are
        // cancelled by listTag.
        unregisterReceiver(refreshReceiver);
        MyAppLication.getInstance().cancelRequests((Object) listTag);
    }
}
