/*
 * Lists friend-request messages kept in a local table and lets the user accept incoming ones.
 * onCreate builds the HTTP callbacks, then the title bar, list and adapter, then stores any
 * invitation the application object is holding, and last loads every stored message into the
 * adapter. refreshUi needs the DAO created in loadData, so that order must hold. An accept sends a
 * request tagged AGREE_TAG and keeps the message in agreeingItem, and the success callback uses it
 * to mark the row AGREED and reload the list.
 */
package com.demo.aibici.activity.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.demo.aibici.R;
import com.demo.aibici.adapter.InviteMessageAdapter;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.base.activity.MyBaseActivity;
import com.demo.aibici.base.network.HttpUtils;
import com.demo.aibici.model.InviteMessage;
import com.demo.aibici.titlebar.TitleBarHolder2;
import com.demo.aibici.utils.LogUtils;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.db.InviteMessageDao;
import com.demo.aibici.utils.error.NetErrorMessages;
import com.demo.aibici.utils.toast.ToastUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息回执：收到的好友申请和申请的回复。推送带来的新申请先存入本地，
 * 对方发来的申请点“同意”后向服务器确认，成功后记为已同意
 */
public class ReceiptActivity extends MyBaseActivity {

    /**
     * Tag of the accept request: the success callback acts only on responses with this tag, and
     * onDestroy cancels pending requests that carry it.
     */
    private static final String AGREE_TAG = "Agree_Friend";

    private ListView listView;
    private View emptyView;
    private InviteMessageAdapter adapter;
    private InviteMessageDao inviteDao;
    private HttpUtils requestListener;
    /**
     * Message whose accept request is pending. agreeFriend sets it and only a state 1 success
     * clears it, so a second tap before the reply replaces it.
     */
    private InviteMessage agreeingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_mail_system_message);
        setupToolbar();
        initView();
        loadData();
        refreshUi();
    }

    @Override
    protected void initView() {
        setListener(new TitleBarHolder2(activity, R.id.activity_inculde_title) {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onOtherClick() {
            }
        });
        titleBar.titleText.setText("新的朋友");
        listView = (ListView) findViewById(R.id.activity_love_mail_system_message_listview);
        emptyView = findViewById(R.id.activity_love_mail_box_no_message);
        adapter = new InviteMessageAdapter(appContext) {
            @Override
            public void onAgreeClick(int position, InviteMessage item) {
                // 只有对方发来、尚未处理的申请可以同意
                if (item.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
                    agreeFriend(item);
                }
            }

            // A row tap does the same as the agree button, and rows in any other status ignore
            // both.
            @Override
            public void onItemClick(int position, InviteMessage item) {
                if (item.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
                    agreeFriend(item);
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The DAO is created here rather than in initView, so refreshUi must not run before
        // loadData.
        inviteDao = new InviteMessageDao(appContext);
        // 推送送来的申请存入本地，并通知首页清除提示
        InviteMessage pending = MyAppLication.getInstance().getInviteMessage();
        if (pending != null) {
            inviteDao.addMessage(pending);
            // Clearing the application's copy stops the same invitation from being stored again
            // the next time this screen opens.
            MyAppLication.getInstance().setInviteMessage(null);
            sendBroadcast(new Intent("aibici.broadcast.refreshrequestmsg"));
        }
    }

    @Override
    protected void setupToolbar() {
        requestListener = new HttpUtils(activity) {
            @Override
            public void onSuccess(String tag, Object response) {
                LogUtils.log(deviceId, tag + "_" + response.toString());
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject result = (JSONObject) response;
                    // A missing state reads as 0 and falls through to the message branch. A
                    // non-numeric state throws NumberFormatException, which is caught below, so
                    // nothing is shown. For example, a state of "1" parses to 1.
                    int state = result.has("state") ? Integer.parseInt(result.getString("state")) : 0;
                    if (state == 1 && AGREE_TAG.equals(tag) && agreeingItem != null) {
                        ContentValues values = new ContentValues();
                        // The status column stores the enum's ordinal, so the order of the
                        // InviteMesageStatus constants decides what the stored rows mean.
                        values.put(InviteMessageDao.COL_STATUS, InviteMessage.InviteMesageStatus.AGREED.ordinal());
                        inviteDao.updateMessage(agreeingItem.getId(), values);
                        agreeingItem = null;
                        ToastUtil.show("已同意好友申请");
                        refreshUi();
                    } else if (result.has("message")) {
                        ToastUtil.show(result.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String tag, VolleyError error) {
                if (!activity.isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(NetErrorMessages.getErrorMessage(error, appContext));
            }
        };
    }

    /**
     * 同意好友申请
     */
    private void agreeFriend(InviteMessage item) {
        // This is set before the request is queued, so the response handler can find the message
        // to update.
        agreeingItem = item;
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", MyAppLication.getInstance().getSessionKey());
        params.put("key", MyAppLication.getInstance().getAccountName());
        params.put("methodSet", "PUT");
        params.put("addFriendUid", item.getFromUid());
        params.put("yes", 1);
        MyAppLication.getInstance().addRequest(requestListener.getJsonRequest(AGREE_TAG,
                ApiConfig.apiHost + ApiConfig.usrFriendsPath, params));
    }

    /**
     * 从本地读出全部申请
     */
    @Override
    protected void refreshUi() {
        // Reads all rows again and refills the adapter's own list in place instead of swapping it.
        // The empty view is shown only when the table has no rows.
        List<InviteMessage> messages = inviteDao.getMessages();
        adapter.inviteList.clear();
        adapter.inviteList.addAll(messages);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pending accept requests are cancelled before the base class tears the screen down.
        MyAppLication.getInstance().cancelRequests(AGREE_TAG);
        super.onDestroy();
    }
}
