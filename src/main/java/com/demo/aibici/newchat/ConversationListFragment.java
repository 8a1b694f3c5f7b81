/*
 * Extends the conversation list. It adds a network error banner whose text depends on
 * connectivity, and it shows a toast when the user taps their own conversation. It also adds a
 * long-press menu that deletes a conversation, with or without its messages. A delete also clears
 * related invite, at-me and ding records, then refreshes the list.
 */
package com.demo.aibici.newchat;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.aibici.R;
import com.demo.aibici.easemoblib.ui.EaseConversationListFragment;
import com.demo.aibici.utils.db.InviteMessageDao;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;

/**
 * 会话列表界面
 *
 */
public class ConversationListFragment extends EaseConversationListFragment {

	/**
	 * Set in initNetErrorView; updateNetworkStatus writes to it.
	 */
	private TextView errorMessageView;

	@Override
	protected void initNetErrorView() {
		super.initNetErrorView();
		// The error banner is inflated once here; updateNetworkStatus() later sets its text, so this must run first.
		View layout = (LinearLayout)View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
		errorItemContainer.addView(layout);
		errorMessageView = (TextView) layout.findViewById(R.id.tv_connect_errormsg);
	}

    @Override
    protected void initListListeners() {
		super.initListListeners();
        // Registers the list so that a long press opens onCreateContextMenu.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
				// A tap only shows a toast when the conversation id equals the current user; no
				// other action happens here.
				if(conversation.conversationId().equals(EMClient.getInstance().getCurrentUser()))
	                Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            }
        });
		super.initListListeners();
    }

    @Override
    protected void updateNetworkStatus() {
		super.updateNetworkStatus();
		// If the device has a network, the banner blames the chat server connection; otherwise it
		// reports the network itself.
		boolean connected = NetUtils.hasNetwork(getActivity());
		if(connected) {
			errorMessageView.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			errorMessageView.setText(R.string.the_current_network);
		}
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Every row gets the same menu.
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Any item id other than delete_message leaves this false, so the conversation is deleted
        // but its messages are kept.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // Position of the row that was long-pressed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        EMConversation tobeDeleteCons = conversationListView.getItem(info.position);
        if (tobeDeleteCons == null) {
            return true;
        }
		// Group conversations also have their at-me record removed.
		if(tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat){
			com.demo.aibici.easemoblib.a.EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
		}
        try {
            // The second argument decides whether stored messages are deleted as well.
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
			InviteMessageDao inviteMessgeDao = new InviteMessageDao(getActivity());
			inviteMessgeDao.deleteMessagesByUserId(tobeDeleteCons.conversationId());
		// Ding records are cleared only when messages are deleted.
		if(deleteMessage){
	        com.demo.aibici.easemoblib.a.EaseDingMessageHelper.get().delete(tobeDeleteCons);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        return true;
    }
}
