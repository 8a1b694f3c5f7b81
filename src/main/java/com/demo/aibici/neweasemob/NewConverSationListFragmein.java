/*
 * Conversation list fragment that disables the base long-press menu and adds its own network error
 * banner. initNetErrorView inflates the banner into errorItemContainer and keeps its TextView;
 * updateNetworkStatus later writes to that TextView, so the banner must exist first. The text
 * depends on whether the device has any network at all.
 */
package com.demo.aibici.neweasemob;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.aibici.R;
import com.demo.aibici.easemoblib.ui.EaseConversationListFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;

/**
 * 环信自定义的聊天记录页面
 * 为了拦截长按的事件
 */

public class NewConverSationListFragmein extends EaseConversationListFragment {
    private TextView networkErrorText;


    @Override
    protected void initNetErrorView() {
        super.initNetErrorView();
        // The view is inflated with no parent, then added to the container by hand.
        LinearLayout errorView=(LinearLayout)View.inflate(getActivity(),R.layout.em_chat_neterror_item,null);
        errorItemContainer.addView(errorView);
        networkErrorText=(TextView)errorView.findViewById(R.id.tv_connect_errormsg);
    }

    /**
     * 不要环信自带的长按效果
     * @param menu
     * @param v
     * @param menuInfo
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    /**
     * 直接消费所有菜单项的点击
     * @param item
     * @return
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returning true marks every item as handled.
        return true;
    }


    @Override
    protected void initListListeners() {
        super.initListListeners();
        // Long presses now reach the empty onCreateContextMenu above, so no menu appears.
        registerForContextMenu(conversationListView);
        //注册点击事件
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation=conversationListView.getItem(position);
                // A conversation whose id equals the logged-in user's id is ignored.
                if (conversation.conversationId().equals(EMClient.getInstance().getCurrentUser()))
                    return;
            }
        });
        super.initListListeners();
    }

    @Override
    protected void updateNetworkStatus() {
        super.updateNetworkStatus();
        // With a network present, the failure is reported as a chat server connection problem;
        // with no network, the other message is shown.
        if (NetUtils.hasNetwork(getActivity())) {
            networkErrorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            networkErrorText.setText(R.string.the_current_network);
        }
    }





}
