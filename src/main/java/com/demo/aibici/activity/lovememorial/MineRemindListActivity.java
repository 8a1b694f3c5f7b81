/*
 * Signed-in user's reminders as a paged list. The order of setup calls in onCreate matters:
 * setupToolbar builds the shared HTTP handler, initView creates the waiting dialog, and loadData
 * sets up the adapter and sends the first page request, which needs both. Every list and delete
 * response comes back through that one handler, which branches on the request tag. The flags
 * pageIndex, refreshing, hasMore and needReload are set by the pull gestures, deletes and edit
 * results, and they decide whether a page replaces the rows, extends them or only shows the empty
 * view. Edits go to another screen for a result and are written back into the chosen row.
 */
package com.demo.aibici.activity.lovememorial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.demo.aibici.utils.colors.ColorPalette;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.MineRemindAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.MineRemindInfo;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.refreshview.PullToRefreshBase;
import com.demo.aibici.myview.refreshview.PullToRefreshListView;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paged list of the user's reminders. Pull-down reloads page 1 and pull-up appends the next page.
 * A delete removes its row and then reloads from page 1; edit results change the loaded list in
 * place rather than refetching it.
 */
public class MineRemindListActivity extends MyBaseActivity {

    private PullToRefreshListView remindListView;                                           //我的提醒列表
    private RelativeLayout noRemindLayout;                                                  //没有提醒展示页面

    private Gson gson;
    /**
     * Rows built up across pages; after a non-empty page it is assigned as the adapter's reminds
     * list, so removing from one removes from the other.
     */
    private List<MineRemindInfo.MineRemindModel> remindList;
    private MineRemindAdapter remindAdapter;
    private Intent pendingIntent;

    /**
     * Row handed to onEdit; onActivityResult writes the edited fields straight into this object
     * instead of refetching.
     */
    private MineRemindInfo.MineRemindModel selectedModel;
    /**
     * Index of the row to drop once the delete succeeds; set when the user confirms and read later
     * by the delete branch of onSuccess.
     */
    private int deletePosition;

    /**
     * The tags decide which branch of onSuccess and onError handles a response, and which queued
     * requests onDestroy cancels.
     */
    private final String listRequestTag = "FAMILYMEMORIALDAYLIST";
    private final String deleteRequestTag = "DELETE_REMIND";

    /**
     * Kept in step by the popup's show and dismiss callbacks, so a second delete tap cannot stack
     * another confirm popup.
     */
    private boolean deleteDialogShown = false;

    private HttpUtils requestHandler = null;
    private String requestUrl = null;
    private WaitingDialog loadingDialog23 = null;

    /**
     * 1-based page number sent with the next list request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True means the next non-empty page replaces the rows (page 1); false means it is appended
     * (load more).
     */
    private boolean refreshing = true;
    /**
     * Goes false after an empty page, so a pull-up re-requests the same page instead of skipping
     * ahead.
     */
    private boolean hasMore = true;

    /**
     * Set after a delete or an edit result and cleared by either pull gesture; while true, an
     * empty load-more page shows no "no more" toast.
     */
    private boolean needReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_remind_list);
        setupToolbar();
        initView();
        initData();
        initListener();
        loadData();
        refreshUi();
    }

    @Override
    protected void setupToolbar() {
        requestHandler = new HttpUtils(activity) {
            @Override
            public void onSuccess(String requestTag, Object response) {
                // Any response ends the pull indicator and the waiting dialog, whichever request
                // it belongs to.
                remindListView.onRefreshComplete();
                if (!activity.isFinishing()
                        && loadingDialog23.isShowing()) {
                    loadingDialog23.dismiss();
                }
                LogUtils.log(deviceId, requestTag + "_" + response.toString());
                JSONObject restResponse = (JSONObject) response;
                try {
                    // A missing "state" counts as 0 and falls to the default branch; a non-numeric
                    // state throws and is swallowed below, leaving the list unchanged.
                    int state = restResponse.has("state") ? Integer
                            .parseInt(restResponse.getString("state").toString())
                            : 0;
                    switch (state) {
                        case 1:
                            if (requestTag.equals(listRequestTag)) {
                                if (restResponse.has("dataStr")
                                        && restResponse.getJSONArray("dataStr").length() > 0) {
                                    hasMore = true;
                                    noRemindLayout.setVisibility(View.GONE);
                                    remindListView.setVisibility(View.VISIBLE);
                                    // Clearing first makes a page-1 reload replace the rows rather
                                    // than duplicate them.
                                    if (refreshing) {
                                        remindList.clear();
                                    }
                                    Type type = new TypeToken<MineRemindInfo>() {
                                    }.getType();
                                    // The whole response, not just dataStr, is parsed into
                                    // MineRemindInfo, and only its dataStr rows are added.
                                    MineRemindInfo remindInfo = gson.fromJson(response.toString(), type);
                                    remindList.addAll(remindInfo.getDataStr());
                                    remindAdapter.reminds = remindList;
                                    remindAdapter.notifyDataSetChanged();
                                } else {
                                    hasMore = false;
                                    // An empty page while loading more only tells the user there
                                    // is nothing further; an empty page-1 result swaps the list
                                    // for the empty-state layout.
                                    if (!refreshing) {
                                        if (!needReload) {
                                            ToastUtil.show("亲,已经没有更多的提醒啦!");
                                        }
                                    } else {
                                        noRemindLayout.setVisibility(View.VISIBLE);
                                        remindListView.setVisibility(View.GONE);
                                    }
                                }
                            }

                            if (requestTag.equals(deleteRequestTag)) {
                                ToastUtil.show("删除成功!");
                                // Removes by the stored index, so it relies on the list not having
                                // changed between the confirm and this response.
                                remindAdapter.reminds.remove(deletePosition);
                                remindAdapter.notifyDataSetChanged();
                                needReload = true;
                                // Announces the change to any other screen listening for this
                                // action.
                                sendBroadcast(new Intent("aibici.broadcast.refreshmineremind"));
                                // Server pages shift after a delete, so paging restarts from page 1.
                                refreshing = true;
                                pageIndex = 1;
                                loadRemindList();
                            }
                            break;
                        default:
                            if (restResponse.has("message")) {
                                ToastUtil.show(restResponse.getString("message"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestTag, VolleyError error) {
                remindListView.onRefreshComplete();
                if (!activity.isFinishing()
                        && loadingDialog23.isShowing()) {
                    loadingDialog23.dismiss();
                }
                // Undoes the pull-up increment so the failed page is asked for again, e.g. page 2
                // shown, pull-up makes 3, error sets it back to 2; pull-up only increments while
                // hasMore holds, and pageIndex > 1 keeps it at least 1.
                if (requestTag.equals(listRequestTag) && !refreshing && hasMore && pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    @Override
    protected void initView() {
        //标题栏右上角"添加"回调事件
        setTitleBar(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {
                // Opens the add screen and closes this list, so new reminders appear only when the
                // list is opened again.
                pendingIntent = new Intent(appContext, MineRemindAddOrEditActivity.class);
                startActivity(pendingIntent);
                finish();
            }

            @Override
            public void onOtherClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        noRemindLayout = (RelativeLayout) findViewById(R.id.activity_mine_remind_rl_no_remind);
        remindListView = (PullToRefreshListView) findViewById(R.id.activity_mine_remind_list);
        remindListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down restarts from page 1 in replace mode.
                refreshing = true;
                needReload = false;
                pageIndex = 1;
                loadRemindList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                refreshing = false;
                needReload = false;
                // With no more data the same page number is sent again, which leads back to the
                // end-of-list toast.
                if (hasMore) {
                    pageIndex++;
                }
                loadRemindList();
            }
        });

        // loadRemindList and deleteRemind call show on this dialog, so it must exist before
        // loadData runs.
        if (loadingDialog23 == null) {
            loadingDialog23 = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        listener.titleText.setText(R.string.love_memorial_title);
        listener.rightText.setVisibility(View.VISIBLE);
        listener.rightText.setTextColor(ColorPalette.GOLD);
        listener.rightText.setTextSize(13);
        listener.rightText.setText(getResources().getString(R.string.love_memorial_add_remind));
    }

    @Override
    protected void loadData() {
        gson = new Gson();
        remindList = new ArrayList<>();
        // The adapter reports edit and delete taps back through these overrides.
        remindAdapter = new MineRemindAdapter(appContext) {

            @Override
            public void onEdit(MineRemindInfo.MineRemindModel reminds, int position) {
                selectedModel = reminds;
                pendingIntent = new Intent(appContext, MineRemindAddOrEditActivity.class);
                pendingIntent.putExtra("MineRemindModel", reminds);
                pendingIntent.putExtra("isUpdate", true);
                // Request code 3992 is the only one onActivityResult acts on.
                startActivityForResult(pendingIntent, 3992);
            }

            @Override
            public void onDelete(MineRemindInfo.MineRemindModel reminds, int position) {
                confirmDelete(reminds.getId(), position);
            }
        };
        remindListView.setAdapter(remindAdapter);
        loadRemindList();
    }

    /**
     * Queues a request for page pageIndex of pageSize rows under the list tag; the result arrives
     * in requestHandler.onSuccess.
     */
    private void loadRemindList() {
        if (!loadingDialog23.isShowing()) {
            loadingDialog23.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.familyMemorialDayListPath;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        // The session key is sent as both the createManUid and the customerUid condition, and rows
        // are sorted by memorialDayTime.
        params.put("sortFields", "memorialDayTime:1");
        params.put("conFields", "createManUid:" + MyAppLication.getInstance().getSessionKey() + "&customerUid:" + MyAppLication.getInstance().getSessionKey());
        MyAppLication.getInstance().addToRequestQueue(requestHandler.getJsonRequest(listRequestTag, requestUrl, params), listRequestTag);
    }

    /**
     * Uses the same endpoint as the list request; the "methodSet" value of "delete" and the delete
     * tag set it apart.
     */
    private void deleteRemind(String id) {
        if (!loadingDialog23.isShowing()) {
            loadingDialog23.show();
        }
        requestUrl = ApiConfig.apiHost + ApiConfig.familyMemorialDayListPath;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("methodSet", "delete");
        params.put("id", id);
        MyAppLication.getInstance().addToRequestQueue(requestHandler.getJsonRequest(deleteRequestTag, requestUrl, params), deleteRequestTag);
    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 确认删除对话框
     */
    protected void confirmDelete(final String id, final int position) {
        // Ignores the tap while a confirm popup is already open.
        if (!deleteDialogShown) {
            new ConfirmPopup2(appContext, activity, remindListView) {
                @Override
                public void onConfirm() {
                    // The request is only queued here, and its response is handled later on the
                    // main thread, so setting deletePosition right after is still in time.
                    deleteRemind(id);
                    deletePosition = position;
                }

                @Override
                protected void onPopupShow(boolean Show) {
                    deleteDialogShown = Show;
                }

                @Override
                protected void onPopupDismiss(boolean Show) {
                    deleteDialogShown = Show;
                }

                @Override
                public void onCancel() {
                }
            }.show("温馨提示", "亲,真的要删除该提醒?", "否", "是");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the edit request (3992) changes anything; other results are
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 3992:
                        // Set even when no data comes back, and the adapter is refreshed either
                        // way.
                        needReload = true;
                        if (data != null) {
                            String remindName = data.getStringExtra("name");
                            String remindTime = data.getStringExtra("time");
                            String remindClassify = data.getStringExtra("classify");
                            String timeList = data.getStringExtra("timeList");
                            int remindRepeatType = data.getIntExtra("repeatType", 0);
                            String remindDescription = data.getStringExtra("description");
                            if (selectedModel != null) {
                                selectedModel.setMemorialDayName(remindName);
                                // The time string gets a trailing space appended, and the int
                                // repeat type is stored as its decimal string.
                                selectedModel.setMemorialDayTime(remindTime + " ");
                                selectedModel.setClassX(remindClassify);
                                selectedModel.setRepeatType(remindRepeatType + "");
                                selectedModel.setDescription(remindDescription);
                                // timeList holds notice times split by "|", e.g. "08:00|20:00"
                                // becomes two NoticeListBean entries; one value with no "|" gives
                                // a single entry. An empty timeList leaves the old notice list as
                                // it was.
                                if (!TextUtils.isEmpty(timeList)) {
                                    List<MineRemindInfo.MineRemindModel.NoticeListBean> noticeL = new ArrayList<>();
                                    if (timeList.contains("|")) {
                                        String[] splitStr = timeList.split("\\|");
                                        for (int i = 0; i < splitStr.length; i++) {
                                            MineRemindInfo.MineRemindModel.NoticeListBean noticeListBean = new MineRemindInfo.MineRemindModel.NoticeListBean();
                                            noticeListBean.setNoticeTime(splitStr[i]);
                                            noticeL.add(noticeListBean);
                                            selectedModel.setNoticeList(noticeL);
                                        }
                                    } else {
                                        MineRemindInfo.MineRemindModel.NoticeListBean noticeListBean = new MineRemindInfo.MineRemindModel.NoticeListBean();
                                        noticeListBean.setNoticeTime(timeList);
                                        noticeL.add(noticeListBean);
                                        selectedModel.setNoticeList(noticeL);
                                    }
                                }
                            }
                        }
                        remindAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tags keeps responses for requests still pending from reaching views of
        // the destroyed screen.
        MyAppLication.getInstance().cancelRequests(listRequestTag);
        MyAppLication.getInstance().cancelRequests(deleteRequestTag);
    }
}
