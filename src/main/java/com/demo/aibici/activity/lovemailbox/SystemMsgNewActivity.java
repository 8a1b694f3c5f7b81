/*
 * Shows a paged list of system messages from apiManager. Tapping a row opens its detail screen or
 * a scheme web page, swiping a row offers a delete behind a confirmation popup, and pull gestures
 * reload or append pages. mPageIndex and mPageSize drive every list request, and loadMessages
 * clears the adapter only when mPageIndex is 1, so each reload path sets it to 1 first. Child
 * screens all start with request code 61705; an OK result from one, like the refresh broadcast
 * registered in loadData, reloads the first page. A push intent can open a message directly before
 * the list loads.
 */
package com.demo.aibici.activity.lovemailbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.demo.aibici.utils.colors.ColorPalette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.demo.aibici.R;
import com.demo.aibici.activity.webview.MyWebViewActivity;
import com.demo.aibici.adapter.SystemMessageNewListAdapter;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.model.SystemMsgModel;
import com.demo.aibici.myview.mypop.WaitingDialog;
import com.demo.aibici.myview.mypop.ConfirmPopup2;
import com.demo.aibici.myview.swipe_refresh_view.RefreshLayout;
import com.demo.aibici.utils.thread.ThreadPool;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.rx.ProgressSubscriber;
import com.demo.aibici.utils.rx.RxTransformers;
import com.demo.aibici.utils.json.GsonUtils;
import com.demo.aibici.utils.DeviceUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：新的系统消息界面
 */
public class SystemMsgNewActivity extends MyBaseActivity {
    private static final String TAG = "SystemMsgNewActivity";
    @BindView(R.id.activity_love_mail_system_message_listview)
    SwipeMenuListView mLv;
    @BindView(R.id.activity_love_mail_box_no_message)
    RelativeLayout mRlNoMsgLayoutl;
    @BindView(R.id.activity_new_system_msg_refresh)
    RefreshLayout mRefreshLayout;
    private WaitingDialog mLoadingDialog = null;
    private SystemMessageNewListAdapter mAdapter;
    /**
     * Starts at 1; page 1 replaces the rows and any higher page is appended. For example,
     * mPageIndex 3 with mPageSize 10 asks for the third page of ten and adds it after the rows
     * already shown.
     */
    private int mPageIndex = 1;             // 当前页数
    private int mPageSize = 10;             // 当前页面的显示条目数量
    /**
     * Set when a row is clicked or swiped, and read by deleteMessage when the popup is confirmed;
     * a successful delete puts it back to "0".
     */
    private String mSelectedContentId = "0";// 已选择的项目的ContentId
    /**
     * Keeps showDeleteDialog from opening a second popup; only the popup's onShow and onDismiss
     * callbacks write it.
     */
    private boolean mDialogShowing = false;
    /**
     * Taken from the launching intent's isMsgPush extra, and it gates the direct jump to a pushed
     * message in loadData.
     */
    private boolean mIsMsgPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_system_message);
        ButterKnife.bind(this);

        // The order matters: initView creates the title bar listener that initListener writes
        // into, loadData creates mAdapter before setupToolbar's loadMessages fills it, and
        // initData attaches the pull listeners last.
        initView();
        initListener();
        loadData();
        setupToolbar();
        refreshUi();

        initData();
    }

    @Override
    protected void initView() {
        // Binds the included title bar; only the left button acts, closing this screen.
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                SystemMsgNewActivity.this.finish();
            }

            @Override
            public void onOtherClick() {

            }
        });

        // This one waiting dialog is shared by every request below through requestTransformer and
        // ProgressSubscriber.
        if (mLoadingDialog == null) {
            mLoadingDialog = WaitingDialog.create(activity, true, null);
        }
    }

    @Override
    protected void initData() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once rather than when the response arrives, and
                // resetting the index to 1 makes loadMessages clear the old rows.
                mRefreshLayout.setRefreshing(false);
                mPageIndex = 1;
                loadMessages();
            }
        });

        mRefreshLayout.setOnUpPullLoadListener(new RefreshLayout.OnPullLoadListener() {
            @Override
            public void onPullLoad() {
                // 上拉加载
                mPageIndex++;
                // Runs with the incremented index, so the response is appended to the current
                // rows.
                loadMessages();
                // The pull-up indicator is turned off after a fixed 500 ms, not when the request
                // finishes; runOnUiThread keeps the view change on the UI thread whichever thread
                // runs the task.
                ThreadPool.scheduleDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.setUpPullLoading(false);
                            }
                        });
                    }
                }, 500L);
            }
        });
    }

    @Override
    protected void initListener() {
        // listener is the TitleBarHolder2 given to setListener in initView, so this must run after
        // initView.
        listener.titleText.setText(R.string.lovemailbox_str_systemmessages);
    }

    @Override
    protected void loadData() {
        // 注册信息接收广播
        IntentFilter intentFilter = new IntentFilter("aibici.broadcast.refreshlovemailbox");
        // Paired with unregisterReceiver in onDestroy, which keeps each registration matched by
        // one removal.
        registerReceiver(mMsgReceiver, intentFilter);

        // 判断是否来自推送的消息
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("isMsgPush")) {
            mIsMsgPush = intent.getBooleanExtra("isMsgPush", false);
            // Codes follow the list's objectType values: 201 and 203 open the detail screen, 202
            // requests the scheme and opens its web page, and any other code, including the
            // default 0, opens nothing while the list still loads.
            if (mIsMsgPush && intent.hasExtra("systemMsgCode")) {
                int systemMsgCode = intent.getIntExtra("systemMsgCode", 0);
                String contentId = intent.getStringExtra("contentId");
                if (!TextUtils.isEmpty(contentId)) {
                    switch (systemMsgCode) {
                        case 201:
                        case 203:
                            // 跳转到系统消息详情界面
                            Intent msgIntent = new Intent(appContext, SystemMessageDetail.class);
                            msgIntent.putExtra("contentId", contentId);
                            // Request code 61705 routes an OK result to the first-page reload in
                            // onActivityResult.
                            startActivityForResult(msgIntent, 61705);
                            break;
                        case 202:
                            // 服务方案消息，请求方案详情
                            loadSchemeDetail(contentId);
                            // 跳转到服务方案详情H5界面
                            openSchemeWebView(contentId);
                            break;
                        default:

                            break;
                    }
                }
            }
        }

        // Created here, before setupToolbar's first loadMessages writes into mAdapter.dataList.
        mAdapter = new SystemMessageNewListAdapter(appContext);
        mLv.setAdapter(mAdapter);
        /**
         * 第一步：创建一个SwipeMenuCreator监听器
         * 第二步：为每个菜单项添加一个SwipeMenuItem对象，描述其外观
         * 第三步：通过SwipeMenuItem对象的方法setXXX设置其背景，设置标题等
         * 第四步：将其对象添加到SwipeMenu对象中，我们可以添加多个
         * 最后一步：将创建的SwipeMenuCreator对象设置给ListView
         */
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 删除菜单项
                SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
                item1.setBackground(new ColorDrawable(ColorPalette.GOLD));
                // 用于设置滑块的宽度
                item1.setWidth(DeviceUtils.dpToPx(appContext, 90.0F));
                // 设置标题
                item1.setTitle("删除");
                // 用于设置标题字体大小
                item1.setTitleSize(DeviceUtils.dpToPx(appContext, 6.0F));
                // 用于设置标题的颜色
                item1.setTitleColor(Color.WHITE);

                menu.addMenuItem(item1);
            }
        };
        // Each row gets the single delete item built by this creator.
        mLv.setMenuCreator(menuCreator);
        // 单击菜单项
        mLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                LogUtils.debug(TAG, "点击了第：" + (position + 1) + "个Item的菜单下标为：" + index);
                // Clicks are ignored while the adapter holds no rows; position is used directly as
                // the dataList index.
                if (mAdapter.dataList.size() > 0) {
                    SystemMsgModel.DataBean data = mAdapter.dataList.get(position);
                    // Stored for deleteMessage, which reads it only after the user confirms.
                    mSelectedContentId = data.getContentId();
                    // 处理事件
                    showDeleteDialog(position);
                }
                return false;
            }
        });
        // 滑动监听
        mLv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        // 列表项点击
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same empty-list guard as the swipe menu; the clicked row supplies both the
                // content id and the type.
                if (mAdapter.dataList.size() > 0) {
                    SystemMsgModel.DataBean data = mAdapter.dataList.get(position);
                    mSelectedContentId = data.getContentId();
                    int objectType = data.getObjectType();

                    // 系统消息只需要获取消息的内容就好了，所以，只需要直接打开消息的详情界面
                    if (objectType == 201 || objectType == 203) {
                        // 系统消息、呼必应通知信息，直接跳转系统消息详情
                        Intent intent = new Intent(appContext, SystemMessageDetail.class);
                        intent.putExtra("contentId", mSelectedContentId);
                        startActivityForResult(intent, 61705);
                    } else if (objectType == 202) {
                        // 服务方案消息，请求方案详情
                        loadSchemeDetail(mSelectedContentId);
                        // 跳转到服务方案详情H5界面
                        openSchemeWebView(data.getObjectId());
                    } else {
                        // Any other type falls back to the same detail screen as 201 and 203.
                        Intent intent = new Intent(appContext, SystemMessageDetail.class);
                        intent.putExtra("contentId", mSelectedContentId);
                        startActivityForResult(intent, 61705);
                    }

                    // Status 2 counts as read; the row is changed locally so the list redraws
                    // without another request.
                    if (data.getReadStatus() != 2) {
                        // 将消息标记为已读状态
                        data.setReadStatus(2);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void setupToolbar() {
        // Serves as the first load: mPageIndex is still 1 here, so the list is filled from
        // scratch.
        loadMessages();
    }

    @Override
    protected void refreshUi() {

    }

    /**
     * 网络请求，加载系统消息
     */
    private void loadMessages() {
        // Content id "0" with a page index and size fetches the list; loadSchemeDetail calls the
        // same endpoint with a real id.
        apiManager.getSystemMessages("0", mPageIndex, mPageSize)
                .compose(RxTransformers.requestTransformer(activity, mLoadingDialog))
                .subscribe(new ProgressSubscriber<String>(mLoadingDialog) {
                    @Override
                    public void handleData(String response) {
                        // 加载系统消息
                        LogUtils.debug(TAG, "请求获取系统消息列表数据成功：" + response);

                        // Cleared before parsing, so a first page that is empty or yields no model
                        // still empties the list and shows the no-message layout.
                        if (mPageIndex == 1) {
                            mAdapter.dataList.clear();
                        }
                        // When model is null nothing is added, and the visibility check below
                        // still runs.
                        SystemMsgModel model = GsonUtils.fromJson(response, SystemMsgModel.class);

                        if (model != null) {
                            List<SystemMsgModel.DataBean> dataList = model.getData();
                            if (dataList != null && dataList.size() > 0) {
                                mAdapter.dataList.addAll(dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // Visibility follows the whole adapter, not this page alone, so an empty
                        // later page keeps the earlier rows on screen.
                        if (mAdapter.dataList.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            mRlNoMsgLayoutl.setVisibility(View.GONE);
                        } else {
                            // 没有任何的消息，显示无消息界面
                            mRefreshLayout.setVisibility(View.GONE);
                            mRlNoMsgLayoutl.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 请求服务方案详情
     *
     * @param contentId 服务方案id
     */
    private void loadSchemeDetail(String contentId) {
        // Page 1 with size 1 asks for just this message; the response is only logged and nothing
        // on screen changes.
        apiManager.getSystemMessages(contentId, 1, 1)
                .compose(RxTransformers.requestTransformer(activity, mLoadingDialog))
                .subscribe(new ProgressSubscriber<String>(mLoadingDialog) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.debug(TAG, "请求查看服务方案详情成功：" + response);
                    }
                });
    }

    /**
     * 打开服务方案H5
     *
     * @param requirementId 方案需求id
     */
    private void openSchemeWebView(final String requirementId) {
        apiManager.getSolutionUrl()
                .compose(RxTransformers.requestTransformer(activity, mLoadingDialog))
                .subscribe(new ProgressSubscriber<String>(mLoadingDialog) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.debug(TAG, "请求服务方案URL地址成功：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or empty Info field leaves the user on this screen with no
                            // message; a malformed body ends in the catch below.
                            if (jsonObject.has("Info")) {
                                String url = jsonObject.getString("Info");
                                if (!TextUtils.isEmpty(url)) {
                                    Intent webViewIntent = new Intent(appContext, MyWebViewActivity.class);
                                    webViewIntent.putExtra("url", url);
                                    webViewIntent.putExtra("title", "方案详情");
                                    webViewIntent.putExtra("requirementId", requirementId);
                                    // Uses 61705 like the detail screen, so an OK result from the
                                    // web page also reloads page one.
                                    startActivityForResult(webViewIntent, 61705);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除指定的消息
     *
     * @param index 消息的下标索引
     */
    private void deleteMessage(final int index) {
        // Copied to a final local so the callback removes the confirmed row even if another row is
        // selected before the response comes back.
        final String contentId = mSelectedContentId;
        apiManager.deleteSystemMessage(contentId)
                .compose(RxTransformers.requestTransformer(activity, mLoadingDialog))
                .subscribe(new ProgressSubscriber<String>(mLoadingDialog) {
                    @Override
                    public void handleData(String response) {
                        LogUtils.debug(TAG, "请求删除指定系统消息成功：" + response);
                        // Back to "0", meaning no row is selected.
                        mSelectedContentId = "0";
                        if (mAdapter.dataList.size() > 0) {
                            // The row is found by its content id, since the list may have changed
                            // since the dialog opened. The size check only guards the empty case.
                            for (int i = mAdapter.dataList.size() - 1; i >= 0; i--) {
                                if (TextUtils.equals(contentId, mAdapter.dataList.get(i).getContentId())) {
                                    mAdapter.dataList.remove(i);
                                    break;
                                }
                            }
                            // Redraws after the removal; when no row matched, the list is
                            // unchanged.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 显示删除确认弹窗
     */
    protected void showDeleteDialog(final int position) {
        // While a popup is up, further taps are ignored; position is only passed on to
        // deleteMessage.
        if (!mDialogShowing) {
            // The popup is anchored to mLv; confirming deletes, and cancelling does nothing.
            new ConfirmPopup2(appContext, activity, mLv) {
                @Override
                public void onConfirm() {
                    // 确定按钮事件
                    deleteMessage(position);
                }

                @Override
                protected void onShow(boolean isShown) {
                    mDialogShowing = isShown;
                }

                @Override
                protected void onDismiss(boolean isDismissing) {
                    mDialogShowing = isDismissing;
                }

                @Override
                public void onCancel() {

                }
            }.show("温馨提示", "亲!确定要删除吗?", "取消", "确定");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results count, so a cancelled child screen leaves the list as it is; 61705 is
        // the code used for every child launch here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 61705:
                    mPageIndex = 1;
                    loadMessages();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 消息广播接收器
     */
    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        // Any broadcast with the action registered in loadData reloads from the first page.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 加载消息
            mPageIndex = 1;
            loadMessages();
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in loadData, so it no longer fires once the activity is
        // gone.
        super.onDestroy();
        // 注销掉广播
        unregisterReceiver(mMsgReceiver);
    }
}
