/*
 * Runs a single, group or room chat screen built entirely in code: onCreateView lays out a title
 * bar, a message list filling the remaining height and an input line, then onActivityCreated reads
 * the arguments, wires the clicks, runs the subclass hooks and shows the conversation. The list
 * always rebuilds itself from the chat manager's conversation for toChatUsername, so sending,
 * resuming and receiving each end in refreshSelectLast rather than adding single rows. Incoming
 * messages are listened for only between onResume and onPause. A ChatMessageListener, when set, is
 * told before and after each send and on taps of the rows; every method has a default, so a screen
 * implements only what it needs.
 */
package com.demo.aibici.easemoblib.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.aibici.easemoblib.widget.chatrow.ChatRowProvider;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with one user (argument "userId"; "chatType" 1 single, 2 group, 3 room) over the chat
 * client (EMClient): a title bar, the conversation's messages and an input line with a send
 * button. Text typed and sent goes out through sendTextMessage, and messages that arrive show at
 * once. A screen can set a ChatMessageListener to add attributes to what is sent and to hear
 * clicks on the messages.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** What a chat screen hears from the chat; each answer is optional. */
    public interface ChatMessageListener {
        /** Called with each message before it is sent, to add attributes. */
        default void onSetMessageAttributes(EMMessage message) {
        }

        /**
         * Called after sendMessage returns and the list has been rebuilt.
         */
        default void onMessageSent(EMMessage message) {
        }

        default void onOpenChatDetails() {
        }

        default void onChatRoomChanged() {
        }

        default void onTypingStatus(String isStart) {
        }

        default void onAvatarClick(String username) {
        }

        default void onAvatarLongClick(String username) {
        }

        /** A message tapped; true when the screen handled it. */
        default boolean onMessageBubbleClick(EMMessage message) {
            return false;
        }

        /**
         * Asked first on a tap with the row position and view; returning true stops
         * onMessageBubbleClick from being called for that tap.
         */
        default boolean onBubbleClick(int position, View view) {
            return false;
        }

        default void onMessageBubbleLongClick(EMMessage message) {
        }

        default boolean onMessageLongClick(EMMessage message) {
            // Its answer is returned to the list as whether the long press was handled.
            return false;
        }

        default void onMessageResend(EMMessage message) {
        }

        default boolean onMenuItemClick(int menuItemId, View view) {
            return false;
        }

        default ChatRowProvider getCustomChatRowProvider() {
            return null;
        }

        default ChatRowProvider getChatRowProvider() {
            return null;
        }
    }

    /** The title bar: a left image, the title and a right image, each side clickable. */
    public static class TitleBar extends RelativeLayout {
        private final ImageView leftImage;
        private final ImageView rightImage;
        private final TextView titleView;

        public TitleBar(Context context) {
            super(context);
            leftImage = new ImageView(context);
            // Left image pinned left and right image pinned right, both full height; the title is
            // centred between them.
            LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            left.addRule(ALIGN_PARENT_LEFT);
            addView(leftImage, left);
            titleView = new TextView(context);
            titleView.setTextColor(Color.BLACK);
            LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            center.addRule(CENTER_IN_PARENT);
            addView(titleView, center);
            rightImage = new ImageView(context);
            LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            right.addRule(ALIGN_PARENT_RIGHT);
            addView(rightImage, right);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setLeftImageResource(int resId) {
            leftImage.setImageResource(resId);
        }

        public void setRightImageResource(int resId) {
            rightImage.setImageResource(resId);
        }

        public void setLeftLayoutClickListener(View.OnClickListener listener) {
            // An ImageView with no image wraps to zero width, so this click area only has a size
            // once setLeftImageResource has given it a picture.
            leftImage.setOnClickListener(listener);
        }

        public void setRightLayoutClickListener(View.OnClickListener listener) {
            rightImage.setOnClickListener(listener);
        }
    }

    /** The input line: the text field and the send button. */
    public static class PrimaryMenu extends LinearLayout {
        private final EditText editText;
        private final Button sendButton;

        public PrimaryMenu(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            editText = new EditText(context);
            // Zero width with weight 1 lets the text field take all the width the send button
            // leaves.
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            sendButton = new Button(context);
            sendButton.setText("发送");
            addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public EditText getEditText() {
            return editText;
        }

        public Button getSendButton() {
            return sendButton;
        }
    }

    /** The input area below the messages. */
    public static class InputMenu extends LinearLayout {
        private final PrimaryMenu primaryMenu;

        public InputMenu(Context context) {
            super(context);
            primaryMenu = new PrimaryMenu(context);
            addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public PrimaryMenu getPrimaryMenu() {
            return primaryMenu;
        }
    }

    /** The conversation's messages, oldest first, each as "sender: text". */
    public class MessageList extends ListView {
        private final List<EMMessage> messages = new ArrayList<>();
        /**
         * The adapter holds only display strings, while messages holds the EMMessage objects at
         * the same positions, so a row position indexes both.
         */
        private final ArrayAdapter<String> adapter;

        public MessageList(Context context) {
            super(context);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
            setAdapter(adapter);
        }

        public EMMessage getMessage(int position) {
            // Positions come from the list's click callbacks and match the rows built by the last
            // refresh.
            return messages.get(position);
        }

        /** Shows the conversation's messages again. */
        public void refresh() {
            messages.clear();
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            // A null conversation leaves both lists empty.
            if (conversation != null) {
                // Marks every message read, so merely showing the list (on open, on resume and on
                // each arrival) clears the conversation's unread count.
                conversation.markAllMessagesAsRead();
                messages.addAll(conversation.getAllMessages());
            }
            adapter.clear();
            for (EMMessage message : messages) {
                // For example a text "hi" from alice shows as "alice: hi", and an image message
                // from alice shows as "alice: [IMAGE]".
                adapter.add(message.getFrom() + ": " + textOf(message));
            }
            adapter.notifyDataSetChanged();
        }

        /** Shows the messages again and scrolls to the newest. */
        public void refreshSelectLast() {
            refresh();
            // Guards the empty case, where size - 1 would be -1.
            if (!messages.isEmpty()) {
                setSelection(messages.size() - 1);
            }
        }
    }

    protected TitleBar titleBar;
    protected InputMenu inputMenu;
    protected MessageList messageList;
    /** 1 single chat, 2 group, 3 chat room. */
    protected int chatType = 1;
    protected String toChatUsername;
    private ChatMessageListener chatMessageListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        messageList = new MessageList(context);
        // Zero height with weight 1 gives the list all the height left between the title bar and
        // the input.
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new InputMenu(context);
        inputMenu.setGravity(Gravity.BOTTOM);
        root.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments toChatUsername stays null and chatType stays 1; a missing "chatType"
        // key also gives 1.
        if (args != null) {
            toChatUsername = args.getString("userId");
            chatType = args.getInt("chatType", 1);
        }
        // initChatView runs before setUpView, so a subclass setting the same listeners in
        // setUpView replaces these; the list is shown last. onResume rebuilds it again right
        // after.
        initChatView();
        setUpView();
        registerMenuItems();
        messageList.refreshSelectLast();
    }

    /** Sets up the title bar, the input line and the message clicks; screens add their own after super. */
    protected void initChatView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        inputMenu.getPrimaryMenu().getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = inputMenu.getPrimaryMenu().getEditText();
                String content = editText.getText().toString();
                // Empty input is ignored, but whitespace-only text is sent; the field is cleared
                // before the send.
                if (!TextUtils.isEmpty(content)) {
                    editText.setText("");
                    sendTextMessage(content);
                }
            }
        });
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener a tap does nothing; otherwise onMessageBubbleClick gets the
                // row's message only when onBubbleClick answered false.
                if (chatMessageListener != null && !chatMessageListener.onBubbleClick(position, view)) {
                    chatMessageListener.onMessageBubbleClick(messageList.getMessage(position));
                }
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatMessageListener != null) {
                    EMMessage message = messageList.getMessage(position);
                    // Both methods run on every long press; only onMessageLongClick decides the
                    // result.
                    chatMessageListener.onMessageBubbleLongClick(message);
                    return chatMessageListener.onMessageLongClick(message);
                }
                return false;
            }
        });
    }

    /** The other screens' name for the setup hook, run after initChatView. */
    protected void setUpView() {
    }

    /** Hook for screens that add items to the input's menu; the input here has none of its own. */
    protected void registerMenuItems() {
    }

    public void setChatMessageListener(ChatMessageListener listener) {
        chatMessageListener = listener;
    }

    /** Sends the text typed in the input; screens may send it their own way. */
    public void sendTextMessage(String content) {
        // Subclasses override this to send their own way; sendText remains the plain path.
        sendText(content);
    }

    /** Sends a text message to the chat's user (or group, or room) and shows it. */
    protected void sendText(String content) {
        // A chatType of 2 sends to a group and 3 to a room; 1 and any other value leave the
        // message as a single chat.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatMessageListener != null) {
            // Attributes are added before sendMessage so they travel with the message.
            chatMessageListener.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Rebuilt straight after the send so the new message shows at the bottom.
        messageList.refreshSelectLast();
        if (chatMessageListener != null) {
            chatMessageListener.onMessageSent(message);
        }
    }

    /** Puts "@username " into the input, for a message that mentions that user. */
    protected void mentionUser(String username) {
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        // Appends at the end of the text, not at the cursor: with "hi" typed and username "bob"
        // the field becomes "hi@bob ".
        editText.append("@" + username + " ");
        editText.requestFocus();
    }

    private static String textOf(EMMessage message) {
        // Text bodies show their text; any other body shows its message type in brackets.
        return message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Messages that arrive while paused do not touch the list; the refresh here picks them up.
        EMClient.getInstance().chatManager().addMessageListener(this);
        messageList.refreshSelectLast();
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so no arrival callback reaches a paused fragment.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onPause();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // A message for any conversation triggers a refresh of this one; the rebuild is posted
        // with runOnUiThread because it touches views, and skipped when the fragment has no
        // activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.refreshSelectLast();
                }
            });
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }
}
