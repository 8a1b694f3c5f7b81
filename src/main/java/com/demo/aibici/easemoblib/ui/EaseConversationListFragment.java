/*
 * Builds a vertical screen in code: a connection error container above a conversation list that
 * fills the remaining height. onActivityCreated hides the container and calls the two hooks
 * screens override. While resumed, the fragment is registered as a chat message listener. Each
 * resume re-checks the connection and rebuilds the list, and each incoming batch of messages
 * rebuilds it again on the UI thread. The list widget owns its conversation snapshot, and the
 * fragment only tells it when to rebuild.
 */
package com.demo.aibici.easemoblib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The signed-in user's conversations (EMClient), newest first, each as "id: last message (unread
 * count)". Above the list sits a container for a connection error view, shown while the chat
 * is not connected; screens put their own error view in it (initNetErrorView) and word it
 * (updateNetworkStatus). The list refreshes when messages arrive.
 */
public class EaseConversationListFragment extends Fragment implements EMMessageListener {

    /** The list of conversations. */
    public static class ConversationList extends ListView {
        /**
         * Kept parallel to the adapter's rows, so row i shows conversations.get(i) and getItem can
         * map a clicked position back to its conversation; refresh refills both together.
         */
        private final List<EMConversation> conversations = new ArrayList<>();
        private final ArrayAdapter<String> adapter;

        public ConversationList(Context context) {
            super(context);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
            setAdapter(adapter);
        }

        /**
         * Reads the snapshot from the last refresh, so a position outside it throws
         * IndexOutOfBoundsException.
         */
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        /** Shows the conversations again, the one with the newest message first. */
        public void refresh() {
            conversations.clear();
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                // Conversations with no last message are left out, and this also keeps the
                // comparator below from reading a null message.
                if (conversation.getLastMessage() != null) {
                    conversations.add(conversation);
                }
            }
            Collections.sort(conversations, new Comparator<EMConversation>() {
                @Override
                public int compare(EMConversation a, EMConversation b) {
                    // b is compared before a to get descending time: last messages at 200 and 100
                    // give the 200 one first.
                    return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
                }
            });
            adapter.clear();
            for (EMConversation conversation : conversations) {
                EMMessage last = conversation.getLastMessage();
                // Only text bodies show their words; any other body shows its message type name in
                // square brackets.
                String text = last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType() + "]";
                int unread = conversation.getUnreadMsgCount();
                // Conversation "u1", last text "hi" and 3 unread give "u1: hi (3)"; with 0 unread
                // the row is just "u1: hi".
                adapter.add(conversation.conversationId() + ": " + text + (unread > 0 ? " (" + unread + ")" : ""));
            }
            adapter.notifyDataSetChanged();
        }
    }

    protected LinearLayout errorItemContainer;
    protected ConversationList conversationListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        errorItemContainer = new LinearLayout(context);
        errorItemContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(errorItemContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        conversationListView = new ConversationList(context);
        // Height 0 with weight 1 lets the list take all the height the error container leaves.
        root.addView(conversationListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNetErrorView();
        initListListeners();
    }

    /** Screens add their connection error view to errorItemContainer here. */
    protected void initNetErrorView() {
        // Hidden by default, so any view a screen adds stays out of sight until
        // updateNetworkStatus finds the chat not connected.
        errorItemContainer.setVisibility(View.GONE);
    }

    /** Screens set the list's click listeners here. */
    protected void initListListeners() {
    }

    /** Shows the error view while the chat is not connected (no network, or not signed in). */
    protected void updateNetworkStatus() {
        // Both a network and a previous login are needed; either one missing shows the error
        // container.
        boolean connected = NetUtils.hasNetwork(getActivity()) && EMClient.getInstance().isLoggedInBefore();
        errorItemContainer.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    public void refresh() {
        conversationListView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding here and removing in onPause keeps the two calls paired, so no refresh runs while
        // paused; the refresh below catches messages that arrived meanwhile.
        EMClient.getInstance().chatManager().addMessageListener(this);
        updateNetworkStatus();
        refresh();
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onPause();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The listener callback is moved to the UI thread because the list is touched; when the
        // fragment has no activity, the batch is skipped and the next resume refreshes instead.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    /**
     * Command messages leave the list as it is.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }
}
