/*
 * Logs in to the Hyphenate chat service at startup with fixed account values. On success it writes
 * the account's server-side contacts to the debug log and opens MyChatActivity with a fixed
 * "userId" extra. A login error is only logged, so the user stays on this screen.
 */
package com.demo.aibici.neweasemob;

import android.content.Intent;
import android.os.Bundle;

import com.demo.aibici.R;
import com.demo.aibici.easemoblib.ui.EaseBaseActivity;
import com.demo.aibici.utils.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class NewChatActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat);
        EMClient.getInstance().login("sampleuser1", "YOUR_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {


                // A failure while fetching contacts is caught and printed, and execution still
                // reaches the startActivity call below, so the chat opens either way.
                try {

                    List<String > userList=EMClient.getInstance().contactManager().getAllContactsFromServer();
                    Logger.debug("当前用户--------"+userList.size());
                    for (int i = 0; i < userList.size(); i++) {
                        Logger.debug("当前用户----------"+userList.get(i));
                    }

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                //登录成功
                Intent intent=new Intent(NewChatActivity.this,MyChatActivity.class);
                intent.putExtra("userId","sampleuser");
                startActivity(intent);
            }

            @Override
            public void onError(int i, String s) {
                Logger.debug("环信--onError--"+s);
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.debug("环信--onError--"+s);
            }
        });


    }
}
