/*
 * Chat screen fragment that reads three string arguments (link flag, message type and peer id),
 * styles the input box and title bar, and on its first resume can send one custom "链接" text
 * message built from stored preferences. initChatView must run first because it fills the fields
 * that onResume and sendLinkMessage read. onResume checks linkSentOnResume, so the link check
 * happens once per fragment instance. sendLinkMessage combines preference values with the user ids
 * from the first LitePal LitePanUserModel row, attaches them as message attributes and sends the
 * message through EMClient.
 */
package com.demo.aibici.neweasemob;

import com.demo.aibici.easemoblib.ui.EaseChatFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.activity.newhousekeeper.NewHousekeeperActivity;
import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.easemoblib.widget.chatrow.ChatRowProvider;
import com.demo.aibici.utils.AppPrefs;
import com.demo.aibici.utils.LogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.litepal.LitePal;

/**
 * 聊天页面的fragment，第一次显示时可以发送服务链接消息
 */
public  class NewChatFragmentMy extends EaseChatFragment implements EaseChatFragment.ChatMessageListener {
    /**
     * Only "1" triggers the link message; onStop overwrites it with "3".
     */
    private String sendUrlFlag;
    private String sendMsgType;
    private String targetUserId;
    /**
     * Set to true after the first resume whether or not a link was sent, so later resumes skip the
     * check.
     */
    private boolean linkSentOnResume;


    @Override
    protected void initChatView() {
        super.initChatView();
        setChatMessageListener(this);
        // Arguments must be set before this runs; NewMyChatActivity sets all three keys. With no
        // arguments the bundle is null and the next line throws NullPointerException.
        Bundle bundle=getArguments();
         sendUrlFlag=bundle.getString("isSendurlServicekey");//是否发送链接
        LogUtils.Logger.log("是否发送链接----------"+sendUrlFlag);
        sendMsgType=bundle.getString("issendmsgTypekey");//判断发送的类型
        targetUserId=bundle.getString("userId");//聊天对象的id号
        //修改输入框文字的颜色
        inputMenu.getPrimaryMenu().getEditText().setTextColor(Color.BLACK);
        //点击右侧的imageButton跳转到其他的页面
        titleBar.setRightImageResource(R.drawable.main_right_img);
        // Opens NewHousekeeperActivity with CLEAR_TOP, so an instance already in the task is
        // brought forward and the activities above it are removed instead of stacking a new copy.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), NewHousekeeperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isJumpflagkey",1);
                startActivity(intent);
            }
        });
        //title返回键的样式
        titleBar.setLeftImageResource(R.drawable.webview_back_img);

    }

    @Override
    public void onMessageSent(EMMessage message) {

    }

    @Override
    public void onChatRoomChanged() {

    }

    @Override
    public void onTypingStatus(String isStart) {

    }

    @Override
    public void sendTextMessage(String content) {
        // Delegates to the base class send path.
        sendText(content);
    }


    @Override
    public boolean onMessageLongClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageResend(EMMessage message) {

    }

    @Override
    public boolean onBubbleClick(int pos, View view) {
        return false;
    }

    @Override
    public ChatRowProvider getChatRowProvider() {
        // A null provider means no custom chat rows are supplied.
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // After the screen stops, the flag can no longer equal "1", so any later resume cannot
        // send the link.
        sendUrlFlag="3";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on the first resume the flag is "1", the link is sent and the guard becomes
        // true. onStop then sets the flag to "3", and the next resume skips this block.
        if (!linkSentOnResume) {
            if (TextUtils.equals(sendUrlFlag,"1")){
                sendLinkMessage();

            }
            linkSentOnResume = true;
        }
    }

    /**
     * 发送服务链接消息
     */
    public void sendLinkMessage() {
        String url=AppPrefs.SharedPreferenceStore.getInstance(getActivity()).getString("shareinnerurlnew");
        String title=AppPrefs.SharedPreferenceStore.getInstance(getActivity()).getString("shareinnertitlenew");
        String imageurl=AppPrefs.SharedPreferenceStore.getInstance(getActivity()).getString("shareinnerimageurlnew");
        String serviceid=AppPrefs.SharedPreferenceStore.getInstance(getActivity()).getString("sharehelpconfirmserviceid");
        LogUtils.Logger.log("要发送的服务id-----------"+"发送的-------"+serviceid);
        String textImageUrl=AppPrefs.SharedPreferenceStore.getInstance(getActivity()).getString("shareinnertextnew");
        String activityIdNewString=AppPrefs.SharedPreferenceStore.getInstance(getActivity()).getString("activityIdnewkeynew");
        // The visible text is fixed; the real payload is carried in the attributes below.
        EMMessage message = EMMessage.createTxtSendMessage("链接", targetUserId);
        // findFirst returns null when the table is empty, and the next line would then throw.
        LitePanUserModel model= LitePal.findFirst(LitePanUserModel.class);
        message.setAttribute("anotherid",model.getKeepUserid());
        message.setAttribute("selfid",model.getUserid());
        message.setAttribute("extType",1);
        // Only "2" and "3" set msgType; any other value leaves the attribute absent.
        if(TextUtils.equals(sendMsgType,"2")) {
            message.setAttribute("msgType", "2");
        }else if(TextUtils.equals(sendMsgType,"3")){
            message.setAttribute("msgType", "3");
        }
        message.setAttribute("members", "[\"userid1\",\"userid2\"]");
        // The JSON is built by string concatenation. Its fields are url, title, serviceId, text,
        // activityId and image from preferences, plus a fixed "prive" value.
        message.setAttribute("data", "{\"url\": \""+url+"\", \"title\": \""+title+"\"," +
                "\"serviceId\": \""+serviceid+"\",\"text\": \""+textImageUrl+"\",\"activityId\": \""+activityIdNewString+"\"," +
                "\"image\": \""+imageurl+"\",\"prive\": \"99.99\"}");
        // chatType comes from the base fragment. 2 maps to group chat and 3 to chat room; any
        // other value keeps the type the message was created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshes the list and scrolls to the newly sent message.
        messageList.refreshSelectLast();

    }








}
