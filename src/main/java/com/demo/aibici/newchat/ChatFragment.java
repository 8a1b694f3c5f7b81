/*
 * Customizes a chat screen built on EaseChatFragment. When n is 1 it checks whether the peer o is
 * in the robot list, and if so it tags each message handed to a(EMMessage). It handles results
 * from the video, image and user-select screens, and it maps attachment menu ids to pickers. An
 * inner provider sorts text messages into custom row types by their attributes.
 */
package com.demo.aibici.newchat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.demo.aibici.bean.LitePanUserModel;
import com.demo.aibici.easemoblib.ui.EaseChatFragment;
import com.demo.aibici.utils.prefs.SharedPreferenceStore;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.b_2{
    /**
     * Only the video, image and select-user codes have branches in onActivityResult.
     */
    private static final int REQUEST_CODE_VIDEO = 11;
    private static final int REQUEST_CODE_PICK_IMAGE = 12;
    private static final int REQUEST_CODE_LOCATION = 13;
    private static final int REQUEST_CODE_FILE = 14;
    private static final int REQUEST_CODE_SELECT_USER = 15;
    /**
     * Checked in a(int, View); they share values with the request codes but are separate ids.
     */
    private static final int MENU_ITEM_VIDEO = 11;
    private static final int MENU_ITEM_PICTURE = 12;
    private static final int MENU_ITEM_LOCATION = 13;
    private static final int MENU_ITEM_FILE = 14;
    private static final int MENU_ITEM_SELECT_USER = 15;
    /**
     * Returned by CustomChatRowProvider.a(EMMessage); 0 means no custom row applies.
     */
    private static final int ROW_VOICE_SEND = 1;
    private static final int ROW_VOICE_RECEIVE = 2;
    private static final int ROW_VIDEO_SEND = 3;
    private static final int ROW_VIDEO_RECEIVE = 4;
    private static final int ROW_CONFERENCE = 5;
    private static final int ROW_RECALL = 9;
    /**
     * Decided in e() and read by a(EMMessage) for each message passed to it.
     */
    private boolean isRobotChat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is true only when the model enables typing and n is not 3.
        return super.a(inflater, container, savedInstanceState,
                ChatHelper.getInstance().getModel().isTypingEnabled() && n != 3);
    }

    @Override
    protected boolean f() {
        return ChatHelper.getInstance().getModel().isRobotEnabled();
    }

    @Override
    protected void e() {
        a(this);
        // The robot lookup happens only when n is 1, and it uses o as the key.
        if(n==1){
            Map<String, RobotUser> robotList = ChatHelper.getInstance().getRobotList();
            if(robotList!=null&&robotList.containsKey(o)){
                isRobotChat=true;
            }
        }
        // isRobotChat is settled before super.e() runs.
        super.e();
        a.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EasyUtils.isSingleActivity(getActivity())){
                }
                l();
            }
        });
    }

    @Override
    protected void g() {
        super.g();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first for every result; results that are not RESULT_OK are ignored here.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_VIDEO:
                    if (data != null) {
                        // Duration defaults to 0 when the "dur" extra is missing.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The current time in milliseconds makes each thumbnail file name unique.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // Reached only if the thumbnail was written; any exception before
                            // this, including a null bitmap, skips the send.
                            a(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE_PICK_IMAGE:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            // A missing Intent or Uri is ignored.
                            b(selectedImage);
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_USER:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        a(username, false);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void a(EMMessage message) {
        // Messages in non-robot chats are left unchanged.
        if(isRobotChat){
            message.setAttribute("em_robot_message" , isRobotChat);
        }
    }

    @Override
    public com.demo.aibici.easemoblib.widget.chatrow.b_2 m_() {
        // A new provider is built on each call.
        return new CustomChatRowProvider();
    }

    @Override
    public void a() {
    }

    @Override
    public void b_(String text) {
    }

    @Override
    public void b(String text) {
        // Passes the text on to a(String) unchanged.
        a(text);
    }

    @Override
    public boolean b(EMMessage message) {
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void c(EMMessage msg) {
    }

    @Override
    public boolean a(int itemId, android.view.View view) {
        // Only the picture, location and file ids start an action; the video and select-user ids
        // do nothing here, and the result is always false.
        switch (itemId){
            case MENU_ITEM_PICTURE:
                pickImage();
                break;
            case MENU_ITEM_LOCATION:
                pickLocation();
                break;
            case MENU_ITEM_FILE:
                pickFile();
                break;
        }
        return false;
    }

    protected void pickImage(){
        Intent intent;
        // Example: API 18 opens ACTION_GET_CONTENT for any openable type; API 19 and above opens
        // ACTION_PICK on external images.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The chosen Uri comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    protected void pickFile(){
    }
    protected void pickLocation(){}
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    // 发送一条带分享数据的链接消息
    private void sendShareMessage() {
        // Reads the five share fields from preferences on each call.
        String url = SharedPreferenceStore.getInstance(getActivity()).getString("shareinnerurlnew");
        String title = SharedPreferenceStore.getInstance(getActivity()).getString("shareinnertitlenew");
        String image = SharedPreferenceStore.getInstance(getActivity()).getString("shareinnerimageurlnew");
        String serviceId = SharedPreferenceStore.getInstance(getActivity()).getString("sharehelpconfirmserviceid");
        String text = SharedPreferenceStore.getInstance(getActivity()).getString("shareinnertextnew");
        EMMessage sharemessage = EMMessage.createTxtSendMessage("链接", o);
        // Needs at least one stored LitePanUserModel; the first one found supplies both ids.
        LitePanUserModel user = LitePal.findFirst(LitePanUserModel.class);
        sharemessage.setAttribute("anotherid", user.getKeepUserid());
        sharemessage.setAttribute("selfid", user.getUserid());
        sharemessage.setAttribute("extType",1);
        sharemessage.setAttribute("msgType", "0");
        sharemessage.setAttribute("members", "[\"userid1\",\"userid2\"]");
        // Builds the data string by concatenation; url, title, serviceId, text and image go
        // between quotes, while activityId and prive are fixed.
        sharemessage.setAttribute("data", "{\"url\": \"" + url + "\", \"title\": \"" + title + "\",\"serviceId\": \""+serviceId+"\",\"text\": \"" + text + "\",\"activityId\": \"x\",\"image\": \"" + image + "\",\"prive\": \"99.99\"}");
        // n 2 makes a group chat and n 3 a chat room; any other value keeps the default chat type.
        if (n == 2) {
            sharemessage.setChatType(EMMessage.ChatType.GroupChat);
        } else if (n == 3) {
            sharemessage.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(sharemessage);
        p.a();
    }
    private final class CustomChatRowProvider implements com.demo.aibici.easemoblib.widget.chatrow.b_2 {

        @Override
        public com.demo.aibici.easemoblib.widget.a.d_2 a(EMMessage message, int position, BaseAdapter adapter) {
            // Returns null for every message.
            return null;
        }

        @Override
        public int a() {
            // Returns the fixed value 12; the highest row constant in use is 9.
            return 12;
        }

        @Override
        public int a(EMMessage message) {
            // Only TXT messages are checked, and the first matching attribute wins. Example: a
            // received text with is_voice_call and message_recall both true gives
            // ROW_VOICE_RECEIVE (2); a non-text message gives 0.
            int type = 0;
            if(message.getType() == EMMessage.Type.TXT){

                if(message.getBooleanAttribute("is_voice_call",false)){
                    type = message.direct()==EMMessage.Direct.RECEIVE ? ROW_VOICE_RECEIVE : ROW_VOICE_SEND;
                }else if(message.getBooleanAttribute("is_video_call",false)){
                    type = message.direct()==EMMessage.Direct.RECEIVE ? ROW_VIDEO_RECEIVE : ROW_VIDEO_SEND;
                }else if(message.getBooleanAttribute("message_recall",false)){
                    type = ROW_RECALL;
                }else if(!"".equals(message.getStringAttribute("conferenceId", ""))){
                    type = ROW_CONFERENCE;
                }
            }
            return type;
        }

    }
}
