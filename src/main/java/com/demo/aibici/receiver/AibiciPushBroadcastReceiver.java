/*
 * Receives push-service broadcasts whose extras bundle is keyed by an int action: one action
 * carries a JSON byte payload, and another carries a client id that is stored in the ClientId
 * preferences. onReceive parses the payload's type, code, description, value and message fields
 * and passes them to handlePushMessage. That method picks, first by type and then by code, among
 * refresh broadcasts, preference flag writes and status-bar notifications. Preference files such
 * as isHasFriendInfo and lovemailbox_data hold red-dot flags that NotificationClickReceiver later
 * clears when a notification is tapped.
 */
package com.demo.aibici.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.demo.aibici.R;
import com.demo.aibici.application.MyAppLication;
import com.demo.aibici.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收并处理透传消息
 */
public class AibiciPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 透传消息的处理
        Bundle bundle = intent.getExtras();

        // An absent action extra reads as 0, so it falls to default and nothing happens.
        switch (bundle.getInt("action")) {
            case 10001:
                // These defaults stand in for fields missing from the JSON: type -1 makes
                // handlePushMessage return at once, while code -1 with type 2 reaches that
                // method's default branch.
                String description = "";
                String value = "";
                String mMessage = "";
                int code = -1;
                int type = -1;
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                // A null payload ends this action with no handling; the bytes are decoded with the
                // platform default charset.
                if (payload != null) {
                    String data = new String(payload);

                    LogUtils.debug("GetuiSdkDemo", "Got Payload:" + "我接受到的透传：" + data);
                    // Each field is read only if present, so a payload like {"type":2} proceeds
                    // with code -1 and empty strings; a non-numeric type or code throws
                    // JSONException, which is printed, and the message is dropped without further
                    // handling.
                    try {
                        JSONObject dataJson = new JSONObject(data);

                        if (dataJson.has("type")) {
                            type = dataJson.getInt("type");
                        }

                        if (dataJson.has("code")) {
                            code = dataJson.getInt("code");
                        }

                        if (dataJson.has("description")) {
                            description = dataJson.getString("description");
                        }

                        if (dataJson.has("value")) {
                            value = dataJson.getString("value");
                        }

                        if (dataJson.has("message")) {
                            mMessage = dataJson.getString("message");
                        }

                        handlePushMessage(context, code, type, description, value, mMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                LogUtils.debug("ClientID", "我的设备cid：" + cid);
                // commit writes the id to disk before onReceive returns, so later readers of the
                // ClientId file under key clientId see it.
                SharedPreferences.Editor mClientId = context.getSharedPreferences("ClientId", Context.MODE_PRIVATE).edit();

                mClientId.putString("clientId", cid).commit();
                break;

            default:
                break;
        }
    }

    /**
     * 处理推送过来的消息
     */
    private void handlePushMessage(Context context, int code, int type, String description, String value, String mMessage) {
        // Dispatches on type first: 1 refreshes in-app pages or records order state without
        // notifying, 2 stores state and usually posts a notification, 3 only logs, and any other
        // value does nothing.
        if (type == -1) {
            return;
        }
        switch (type) {
            case 1:
                // Codes 101, 102, 103 and 105 all refresh the friend list and 104 the member info;
                // any other code under type 1 is ignored.
                switch (code) {
                    case 101:
                        broadcastRefreshFriends(context);
                        LogUtils.debug("PUSH", code + ":" + description);
                        break;
                    case 102:
                        broadcastRefreshFriends(context);
                        LogUtils.debug("PUSH", code + ":" + description);
                        break;
                    case 103:
                        broadcastRefreshFriends(context);
                        LogUtils.debug("PUSH", code + ":" + description);
                        break;
                    case 104:
                        broadcastRefreshMemberInfo(context);
                        LogUtils.debug("PUSH", code + ":" + description);
                        break;
                    case 105:
                        broadcastRefreshFriends(context);
                        LogUtils.debug("PUSH", code + ":" + description);
                        break;
                    case 106:
                        // For 106 the pushed value is stored and broadcast as is, with no parsing.
                        saveOrderStateChanged(context, value);
                        break;
                }
                break;

            case 2:
                // Under type 2 the notification variant depends on isFlagFour(): when true the
                // message form is posted with isLogin true, otherwise the login prompt with
                // isLogin false. NotificationClickReceiver later uses that flag to decide whether
                // to clear badges.
                switch (code) {

                    //接收到好友请求
                    case 221:
                        // The third argument reaches listeners as the broadcast's type extra: 1
                        // here for a request, 0 for a reply under code 222.
                        saveFriendRequestMsg(context, value, 1);
                        if (MyAppLication.getInstance().isFlagFour()) {
                            LogUtils.debug("PUSH", code + ":" + description);
                            showMessageNotification(context, value, true, -1, code, mMessage);
                        } else {
                            showLoginNotification(context, value, false, -1, code, mMessage);
                        }
                        break;

                    //接收到好友申请回复
                    case 222:
                        saveFriendRequestMsg(context, value, 0);
                        if (MyAppLication.getInstance().isFlagFour()) {
                            LogUtils.debug("PUSH", code + ":" + description);
                            showMessageNotification(context, value, true, -1, code, mMessage);
                        } else {
                            showLoginNotification(context, value, false, -1, code, mMessage);
                        }
                        break;

                    //接收到吩咐状态改变
                    case 212:
                        // Unlike 221 and 222, nothing is stored here, and the tells refresh is
                        // sent only when isFlagFour() is true.
                        if (MyAppLication.getInstance().isFlagFour()) {
                            broadcastRefreshTells(context);
                            LogUtils.debug("PUSH", code + ":" + description);
                            showMessageNotification(context, value, true, -1, code, mMessage);
                        } else {
                            showLoginNotification(context, value, false, -1, code, mMessage);
                        }
                        break;

                    case 110:
                        LogUtils.debug("PUSH", code + ":" + description);
                        break;

                    //接收到温馨提示刷新
                    case 213:
                        // 213 never posts a notification: the page is refreshed directly when
                        // isFlagFour() is true, and otherwise a flag is left for it to read later.
                        if (MyAppLication.getInstance().isFlagFour()) {
                            //通知温馨提示页面刷新
                            broadcastRefreshWarmPrompt(context);
                        } else {
                            //将是否刷新温馨提示页面的数据设置为true
                            saveWarmPromptRefresh(context);
                        }
                        break;

                    //接收到纪念日提醒和系统消息
                    default:
                        if (!TextUtils.isEmpty(value)) {}
                        // Every other type-2 code, including a missing code of -1, lights the
                        // screen, stores a love-mailbox badge and posts a notification.
                        // saveLoveMailboxMsg counts only code 211 as an anniversary and treats the
                        // rest as system messages.
                        wakeUpScreen(context);
                        saveLoveMailboxMsg(context, code);                   //纪念日和系统提示
                        if (MyAppLication.getInstance().isFlagFour()) {
                            LogUtils.debug("PUSH", code + ":" + description);
                            showMessageNotification(context, value, true, -1, code, mMessage);
                        } else {
                            showLoginNotification(context, value, false, -1, code, mMessage);
                        }
                        break;

                }
                break;

            case 3:
                LogUtils.debug("PUSH", code + ":" + description);
                break;
        }
    }

    /**
     * 保存是否显示订单状态改变的红点
     */
    private void saveOrderStateChanged(Context context, String value) {
        // The value string and the tab red-dot flag are committed before the broadcast, so a
        // listener reading isOrderStateChanged on receipt sees them; the same value also rides in
        // the orderValue extra.
        SharedPreferences.Editor editor = context.getSharedPreferences("isOrderStateChanged", Context.MODE_PRIVATE).edit();

        editor.putString("isOrderStateChanged", value);
        editor.putBoolean("isShowInMainTab", true);
        editor.commit();

        Intent intent = new Intent("aibici.broadcast.refreshorderredpoint");
        intent.putExtra("orderValue", value);
        // setPackage confines delivery to receivers in this app; the other broadcasts in this
        // class do the same.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 唤醒屏幕
     */
    private void wakeUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);           //获取电源管理器对象
        // A wake lock is taken only when the screen is off. The 1000 ms timeout releases it
        // automatically, so no release call is needed, and ON_AFTER_RELEASE lets the screen stay
        // lit briefly afterwards.
        boolean b = pm.isScreenOn();
        if (!b) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "TAG");              //获取PowerManager.WakeLock对象,最后的参数是调试用的Tag
            wl.acquire(1000);                        //点亮屏幕
        }
    }

    /**
     * 用户未登录时在通知栏显示状态栏提示
     */
    private void showLoginNotification(Context context, String mContent, boolean isLogin, int msgType, int code, String mMessage) {
        // Title and text are fixed and differ from showMessageNotification only in the body text;
        // the pushed value and message are not shown but are carried to the click handler.
        postNotification(context, mContent, isLogin, msgType, code, "爱彼此提示您：", "您有新的消息，请点击登录后查看。", mMessage);
    }

    /**
     * 用户已登录时在通知栏显示状态栏提示
     */
    private void showMessageNotification(Context context, String mContent, boolean isLogin, int msgType, int code, String mMessage) {
        postNotification(context, mContent, isLogin, msgType, code, "爱彼此提示您：", "您有新的消息，请点击查看。", mMessage);
    }

    /**
     * 通知栏消息发送方法
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    private void postNotification(Context context, String mGetValue, boolean isLogin, int msgType, int code, String title, String content, String mMessage) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Builds an auto-cancelling notification with default sound, vibration and lights; tapping
        // it sends a broadcast to NotificationClickReceiver instead of opening an activity
        // directly.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.icon_round_app);
        builder.setTicker(content);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);

        // The extra named msgType carries the push code, not the msgType parameter. jsonData
        // carries the raw value string, which the click receiver parses as an int sid for code
        // 212.
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("msgType", code);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("jsonData", mGetValue);
        intent.putExtra("mMessage", mMessage);

        // The current time truncated to int serves as both the request code and the notification
        // id, so successive posts get separate PendingIntents and separate notifications instead
        // of replacing one another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        manager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * 发送广播通知friend页面
     */
    private void broadcastRefreshFriends(Context context) {
        // The three refresh helpers differ only in action and flag name; each carries nothing but
        // a true flag, so listeners reload their own data.
        Intent intent = new Intent("aibici.broadcast.refreshuserfriend");
        intent.putExtra("isRefreshUserFriend", true);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播通知tell页面
     */
    private void broadcastRefreshTells(Context context) {
        Intent intent = new Intent("aibici.broadcast.mytells");
        intent.putExtra("isRefreshTells", true);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播通知memberFragment页面
     */
    private void broadcastRefreshMemberInfo(Context context) {
        Intent intent = new Intent("aibici.broadcast.memberinfo");
        intent.putExtra("isRefreshUserInfo", true);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 保存新的好友请求
     */
    private void saveFriendRequestMsg(Context context, String mGetValue, int type) {
        // Turns on both friend red-dot flags and resets isOpenContacts to false.
        // clearFriendRequestBadge in NotificationClickReceiver writes the same keys back, so
        // preference names must stay matched in both classes.
        SharedPreferences.Editor mHasFriendInfo = context.getSharedPreferences("isHasFriendInfo", Context.MODE_PRIVATE).edit();

        mHasFriendInfo.putBoolean("isShowInMainTab", true);                     //保存是否显示好友红点
        mHasFriendInfo.putBoolean("isShowInMainMember", true);            //保存新的好友请求
        mHasFriendInfo.commit();

        SharedPreferences.Editor editor = context.getSharedPreferences("isOpenContacts", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOpenContacts", false).commit();

        Intent intent = new Intent("aibici.broadcast.refreshrequestmsg");
        intent.putExtra("isRefreshRequestMsg", true);
        // The raw pushed string is forwarded unparsed, and type tells listeners whether it is a
        // request (1) or a reply (0).
        intent.putExtra("value", mGetValue);                                             //接收到的申请的数据
        intent.putExtra("type", type);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);                                                                //发送广播
    }

    /**
     * 保存纪念日、系统等消息
     */
    private void saveLoveMailboxMsg(Context context, int code) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("lovemailbox_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor mLoveMailboxInfo = mSharedPreferences.edit();

        // msgCode keeps only the latest code; each push overwrites it.
        mLoveMailboxInfo.putInt("msgCode", code);                                                     //保存推送code

        mLoveMailboxInfo.putBoolean("isShowInMainTab", true);                             //保存是否显示爱彼此小红点

        // Code 211 bumps the anniversary badge, so a stored count of 2 becomes 3; any other code
        // only sets the system-message flag, which clearLoveMailboxBadge undoes by the same rule.
        if (code == 211) {
            int count = mSharedPreferences.getInt("AnniversaryCount", 0);                   //获取纪念日的角标
            mLoveMailboxInfo.putInt("AnniversaryCount", ++count);                            //增加纪念日的个数
            mLoveMailboxInfo.putBoolean("isHasNewMsg", true);                             //保存是否有新的红点信息
        } else {
            mLoveMailboxInfo.putBoolean("isHasSystemMsg", true);                            //保存是否有系统消息
        }
        mLoveMailboxInfo.commit();

        Intent intent = new Intent("aibici.broadcast.refreshlovemailbox");                //发送广播
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 发送广播通知温馨提示页面
     */
    private void broadcastRefreshWarmPrompt(Context context) {
        Intent intent = new Intent("aibici.broadcast.refreshwarmprompt");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 记录温馨提示页面需要刷新
     */
    private void saveWarmPromptRefresh(Context context) {
        // The preference file is named after the broadcast action string, so whatever reads
        // isRefreshWarmPrompt must open the file under that same name.
        SharedPreferences preferences = context.getSharedPreferences("aibici.broadcast.refreshwarmprompt", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isRefreshWarmPrompt", true).commit();
    }

}
