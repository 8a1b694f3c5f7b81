/*
 * Handles taps on the notifications posted by AibiciPushBroadcastReceiver, whose extras give login
 * state, push code, title, content, raw value and message. onReceive stores the context and the
 * app process state, copies the extras into fields and then resolves the target; startMainActivity
 * and the badge helpers read those fields, so this call order matters. When the process is
 * foreground (1) or background (2) it opens MainTabActivity, and when it is dead (3) it opens the
 * package launch intent. Each passes a getFriendMsg bundle whose type tells the main screen what
 * to show, and when logged in it clears the red-dot preferences set at push time.
 */
package com.demo.aibici.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.demo.aibici.activity.chat.ReceiptActivity;
import com.demo.aibici.activity.maintab.MainTabActivity;
import com.demo.aibici.activity.server.ServerDetailActivity;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.service.AppTaskStateUtil;
import com.demo.aibici.utils.config.ApiConfig;
import com.demo.aibici.utils.LogUtils;

/**
 * Fields hold the state of a single onReceive call; each broadcast overwrites them before they are
 * read.
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    private String title;
    private String content;
    private String jsonData;
    private String message;
    private Context context = null;
    private boolean loggedIn;
    private int msgType;
    /**
     * Set from AppTaskStateUtil on each receipt; only 1, 2 and 3 are handled, and any other value
     * starts no activity.
     */
    private int processState;                                       //当前安卓app进程的状态

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context must be assigned first because the badge-clearing helpers and
        // startMainActivity use this field rather than a parameter.
        this.context = context;
        processState = AppTaskStateUtil.getAppTaskState(this.context, ApiConfig.packageName);          //获取app的进程状态
        readIntentExtras(intent);
        resolveTargetIntent(context);
    }

    /**
     * 设置点击后跳转的页面
     */
    private void resolveTargetIntent(Context context) {
        // When not logged in, processedIntent stays null. When logged in, 221 and 222 pick
        // ReceiptActivity, 212 picks ServerDetailActivity with a sid, and system and anniversary
        // codes only log. startMainActivity then builds its launch from processState and msgType.
        Intent processedIntent = null;
        if (loggedIn) {
            switch (msgType) {

                //接收到好友请求
                case 221:
                    LogUtils.debug("NotificationClickReceiver", "好友请求");
                    processedIntent = new Intent(context, ReceiptActivity.class);                //消息回执页面
                    break;

                //接收到好友申请回复
                case 222:
                    LogUtils.debug("NotificationClickReceiver", "好友申请回复");
                    processedIntent = new Intent(context, ReceiptActivity.class);                //消息回执页面
                    break;

                //接受到吩咐状态改变的消息
                case 212:
                    LogUtils.debug("NotificationClickReceiver", "吩咐状态改变");
                    processedIntent = new Intent(context, ServerDetailActivity.class);              //服务器详情页面
                    // Integer.valueOf needs jsonData to be a decimal int string such as "15"; a
                    // non-numeric value throws NumberFormatException.
                    processedIntent.putExtra("sid", Integer.valueOf(jsonData));
                    break;

                //系统推送
                case 201:
                case 202:
                case 203:
                    LogUtils.debug("NotificationClickReceiver", "系统消息");
                    break;

                //接收到纪念日提醒
                case 211:
                    LogUtils.debug("NotificationClickReceiver", "纪念日提醒");
                    break;

            }
        }
        startMainActivity(processedIntent);

    }

    /**
     * 启动不同状态下的app
     */
    @SuppressLint("NewApi")
    private void startMainActivity(Intent processedIntent) {

        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The bundle's int type selects the page: 1 friend request, 0 friend reply, 2 with sid for
        // code 212, 3 anniversary, and 4 system message with code, text and id. An unmatched code
        // leaves type out of the bundle.
        final Bundle bundle = new Bundle();

        switch (processState) {
            //app进程在前台运行
            case 1:
                LogUtils.info("NotificationClickReceiver", "the app process is reception");                 //Log信息提示前台运行状态

                // Badges are cleared only when loggedIn, which is true just for notifications
                // posted by showMessageNotification; the type is put either way.
                if (msgType == 211) {                                  //纪念日提醒
                    if (loggedIn) {
                        clearLoveMailboxBadge();                                      //清除爱彼此未读消息
                    }
                    bundle.putInt("type", 3);
                } else if (msgType == 201 || msgType == 202 || msgType == 203) {    //系统消息
                    if (loggedIn) {
                        clearLoveMailboxBadge();                                      //清除爱彼此未读消息
                    }
                    bundle.putInt("type", 4);
                    bundle.putInt("systemMsgCode", msgType);
                    bundle.putString("systemMsg", message);
                    bundle.putString("systemMsgId", jsonData);
                } else if (msgType == 212) {                           //服务器详情
                    bundle.putInt("type", 2);
                    bundle.putInt("sid", Integer.valueOf(jsonData));
                } else if (msgType == 221) {                             //消息回执页面（好友请求）
                    if (loggedIn) {
                        clearFriendRequestBadge();                                   //清除好友请求未读消息小红点
                    }
                    bundle.putInt("type", 1);
                } else if (msgType == 222) {                             //好友申请回复
                    if (loggedIn) {
                        clearFriendRequestBadge();                           //清除好友请求未读消息小红点
                    }
                    bundle.putInt("type", 0);
                }
                intent.putExtra("getFriendMsg", bundle);
                context.startActivity(intent);
                break;

            //app进程在后台运行
            case 2:
                LogUtils.info("NotificationClickReceiver", "the app process is backstage");                 //Log信息提示后台运行

                // Same mapping as the foreground branch in a different order; the codes are
                // distinct, so the order does not change the result.
                if (msgType == 212) {                             //服务器详情
                    bundle.putInt("type", 2);
                    bundle.putInt("sid", Integer.valueOf(jsonData));
                } else if (msgType == 221) {                         //消息回执页面（好友请求）
                    if (loggedIn) {
                        clearFriendRequestBadge();                                   //清除好友请求未读消息小红点
                    }
                    bundle.putInt("type", 1);
                } else if (msgType == 222) {                         //好友申请回复
                    if (loggedIn) {
                        clearFriendRequestBadge();                           //清除好友请求未读消息小红点
                    }
                    bundle.putInt("type", 0);
                } else if (msgType == 211) {                          //纪念日提醒
                    if (loggedIn) {
                        clearLoveMailboxBadge();                                      //清除爱彼此未读消息
                    }
                    bundle.putInt("type", 3);
                } else if (msgType == 201 || msgType == 202 || msgType == 203) {    //系统消息
                    if (loggedIn) {
                        clearLoveMailboxBadge();                                      //清除爱彼此未读消息
                    }
                    bundle.putInt("type", 4);
                    bundle.putInt("systemMsgCode", msgType);
                    bundle.putString("systemMsg", message);
                    bundle.putString("systemMsgId", jsonData);
                }
                intent.putExtra("getFriendMsg", bundle);
                context.startActivity(intent);
                break;

            //app进程已经被杀死
            case 3:
                LogUtils.info("NotificationClickReceiver", "the app process is dead");                 //Log信息提示进程已经被杀死
                // When the process is dead, the package's launch intent replaces MainTabActivity,
                // and only this branch adds the raw jsonData under value.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(ApiConfig.packageName);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                bundle.putString("value", jsonData);

                if (msgType == 221) {                               //消息回执页面（好友请求）
                    if (loggedIn) {
                        clearFriendRequestBadge();                                   //清除好友请求未读消息小红点
                    }
                    bundle.putInt("type", 1);
                } else if (msgType == 222) {                           //好友申请回复
                    if (loggedIn) {
                        clearFriendRequestBadge();                           //清除好友请求未读消息小红点
                    }
                    bundle.putInt("type", 0);
                } else if (msgType == 212) {                             //服务器详情
                    bundle.putInt("type", 2);
                    bundle.putInt("sid", Integer.valueOf(jsonData));
                } else if (msgType == 211) {                          //纪念日提醒
                    if (loggedIn) {
                        clearLoveMailboxBadge();                                      //清除爱彼此未读消息
                    }
                    bundle.putInt("type", 3);
                } else if (msgType == 201 || msgType == 202 || msgType == 203) {    //系统消息
                    if (loggedIn) {
                        clearLoveMailboxBadge();                                      //清除爱彼此未读消息
                    }
                    bundle.putInt("type", 4);
                    bundle.putInt("systemMsgCode", msgType);
                    bundle.putString("systemMsg", message);
                    bundle.putString("systemMsgId", jsonData);
                }

                launchIntent.putExtra("getFriendMsg", bundle);
                context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // setFlagThree(false) runs after the start request and only in this branch; the
                // foreground and background branches leave that flag unchanged.
                MyAppLication.getInstance().setFlagThree(false);
                break;
        }
    }

    /**
     * 清除未读好友请求的小红点
     */
    private void clearFriendRequestBadge() {
        // Writes false to the keys that saveFriendRequestMsg sets and broadcasts the same refresh
        // action with isRefreshRequestMsg false, so listeners can drop the red dot.
        SharedPreferences.Editor mHasFriendInfo = context.getSharedPreferences("isHasFriendInfo", Context.MODE_PRIVATE).edit();

        mHasFriendInfo.putBoolean("isShowInMainTab", false);
        mHasFriendInfo.putBoolean("isShowInMainMember", false);
        mHasFriendInfo.commit();

        SharedPreferences.Editor editor = context.getSharedPreferences("isOpenContacts", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOpenContacts", false).commit();

        Intent intent = new Intent("aibici.broadcast.refreshrequestmsg");
        intent.putExtra("isRefreshRequestMsg", false);
        intent.putExtra("value", android.R.attr.value);
        intent.putExtra("type", android.R.attr.type);
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }

    /**
     * 清除爱彼此未读消息红点
     */
    private void clearLoveMailboxBadge() {
        // Mirrors saveLoveMailboxMsg: msgCode is overwritten with the tapped code, and 211 resets
        // AnniversaryCount to 0 (a count of 3 becomes 0, not 2), while any other code clears only
        // the system-message flag.
        SharedPreferences.Editor mLoveMailboxInfo = context.getSharedPreferences("lovemailbox_data", Context.MODE_PRIVATE).edit();

        mLoveMailboxInfo.putInt("msgCode", msgType);                                                       //保存code

        mLoveMailboxInfo.putBoolean("isShowInMainTab", false);                            //清空小红点

        if (msgType == 211) {
            mLoveMailboxInfo.putInt("AnniversaryCount", 0);                                   //清空纪念日的角标
            mLoveMailboxInfo.putBoolean("isHasNewMsg", false);
        } else {
            mLoveMailboxInfo.putBoolean("isHasSystemMsg", false);                      //清空系统提示角标
        }
        mLoveMailboxInfo.commit();

        Intent intent = new Intent("aibici.broadcast.refreshlovemailbox");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 读取通知传入的数据
     */
    private void readIntentExtras(Intent intent) {
        // Missing extras fall back to false for loggedIn and -1 for msgType. -1 matches no case,
        // so nothing is cleared and the main screen receives an empty bundle.
        loggedIn = intent.getBooleanExtra("isLogin", false);
        msgType = intent.getIntExtra("msgType", -1);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        jsonData = intent.getStringExtra("jsonData");
        message = intent.getStringExtra("mMessage");
    }
}
