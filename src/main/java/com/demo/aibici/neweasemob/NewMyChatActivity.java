/*
 * Activity that hosts NewChatFragmentMy. It copies three intent extras into the fragment's
 * arguments under the same keys, adds the fragment to R.id.chat_contaner and requests runtime
 * permissions through EaseMobManager. The permission callbacks are empty, so the grant and deny
 * results are not acted on here.
 */
package com.demo.aibici.neweasemob;

import com.demo.aibici.easemoblib.ui.EaseChatFragment;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.demo.aibici.R;
import com.demo.aibici.easemoblib.ui.EaseBaseActivity;
import com.demo.aibici.utils.LogUtils;

/**
 * 承载NewChatFragmentMy的聊天页面
 */

public class NewMyChatActivity extends EaseBaseActivity {
    private EaseChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_chat);
        //requesting permissions
        requestPermissions();
        Intent intent = getIntent();
         chatFragment = new NewChatFragmentMy();
        String isSendurlServicekey = intent.getStringExtra("isSendurlServicekey");
        String issendmsgTypekey = intent.getStringExtra("issendmsgTypekey");
        String userId=intent.getStringExtra("userId");
        LogUtils.Logger.log("获取管家的账号------------"+userId);
        Bundle bundle=new Bundle();
        bundle.putString("userId",userId);
        bundle.putString("issendmsgTypekey",issendmsgTypekey);
        // These keys must match the ones that initChatView reads.
        bundle.putString("isSendurlServicekey",isSendurlServicekey);//判断是否要发送链接
        chatFragment.setArguments(bundle);
        //            进入会话页面
        if (savedInstanceState == null) {
            // Added only on a fresh start. After recreation the fragment manager restores the
            // earlier instance, so the fragment built above goes unused.
            getSupportFragmentManager().beginTransaction().add(R.id.chat_contaner, chatFragment).commit();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        //获取运行时权限
        EaseMobManager.getInstance().requestAllPermissions(this, new EasemobListener() {
            @Override
            public void onGranted() {

            }
            @Override
            public void onDenied(String result) {

            }
        });

    }

}
