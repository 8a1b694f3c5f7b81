/*
 * Customizes the base chat screen. After the base view is set up, it registers itself as the chat
 * message listener, turns the input text black, and rewires the title bar. The left button asks a
 * host-supplied SideMenuListener to open a side menu, and the right button starts
 * NewQualityActivity. The host must call setMenuListener for the left button to do anything. Most
 * message callbacks only log or return fixed values.
 */
package com.demo.aibici.neweasemob;

import com.demo.aibici.easemoblib.ui.EaseChatFragment;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.activity.newservice.NewQualityActivity;
import com.demo.aibici.easemoblib.widget.chatrow.ChatRowProvider;
import com.demo.aibici.utils.Logger;
import com.hyphenate.chat.EMMessage;

public class ChatFragmentMy extends EaseChatFragment implements EaseChatFragment.ChatMessageListener  {






	private SideMenuListener menuListener;
	@Override
	protected void setUpView() {
		// This runs before the customizations below, so these settings are applied on top of
		// whatever the base setup configured.
		super.setUpView();
		this.setChatMessageListener(this);
		inputMenu.getPrimaryMenu().getEditText().setTextColor(Color.BLACK);
		titleBar.setLeftImageResource(R.drawable.main_left_img);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is null when no host has called setMenuListener, and the click then does
				// nothing.
				if (menuListener!=null){
					menuListener.openSideMenu();
				}
			}
		});
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(),NewQualityActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void registerMenuItems() {
		super.registerMenuItems();
	}


	@Override
	public void onSetMessageAttributes(EMMessage message) {
		Logger.debug("onSetMessageAttributes------"+message.getFrom());
		Logger.debug("onSetMessageAttributes------"+message.getMsgId());
		Logger.debug("onSetMessageAttributes------"+message.getUserName());
		Logger.debug("onSetMessageAttributes------"+message.getChatType());
		Logger.debug("onSetMessageAttributes------"+message.getType());

	}

	@Override
	public void onOpenChatDetails() {
	}

	@Override
	public void onAvatarClick(String username) {
		Logger.debug("头像=-==========" + username);
	}

	@Override
	public void onAvatarLongClick(String username) {
		// Long-pressing an avatar passes the username to the inherited mentionUser.
		mentionUser(username);
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage emMessage) {
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage emMessage) {

	}

	@Override
	public boolean onMenuItemClick(int menuItemId, View v) {
		return false;
	}

	@Override
	public ChatRowProvider getCustomChatRowProvider() {

		return null;
	}


	public interface SideMenuListener{
		void openSideMenu();
    }
	public void setMenuListener(SideMenuListener listener){
		this.menuListener=listener;
	}

}
