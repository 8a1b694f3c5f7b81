/*
 * Test activity that shows a ConversationListFragment from the newchat package inside a
 * FrameLayout, adding it by container id in onCreate.
 */
package com.demo.aibici.neweasemob;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.demo.aibici.R;
import com.demo.aibici.newchat.ConversationListFragment;

/**
 * 测试聊天记录的加载
 */
public class TestConversActivity extends AppCompatActivity {
    private FrameLayout listContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_convers);
        listContainer = (FrameLayout) findViewById(R.id.conter_new_id);
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.conter_new_id,conversationListFragment).commit();
    }
}
