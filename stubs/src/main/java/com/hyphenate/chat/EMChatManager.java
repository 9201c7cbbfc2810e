// Stand-in for Hyphenate IM 3.x (com.hyphenate.chat.EMChatManager): conversations kept in memory from
// what this client sent and received; sending and receiving go through EMClient's IM stand-in protocol.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final String TAG = "EMChatManager";

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    // the user whose conversations are held
    private String owner;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Stores the message in its conversation (once). */
    public void saveMessage(EMMessage message) {
        conversationFor(message).add(message);
    }

    /** Stores the message and sends it in the background; the status callback tells the result. */
    public void sendMessage(EMMessage message) {
        message.setFromIfMissing(client.getCurrentUser());
        saveMessage(message);
        client.send(message);
    }

    /** Nothing to load: conversations live in memory. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String username) {
        return getConversation(username, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        if (username == null) {
            return null;
        }
        EMConversation conversation = conversations.get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(username, type);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /**
     * History of a conversation: the server keeps no history, so this answers from the messages
     * held here (up to pageSize before startMsgId, oldest first). Needs a logged-in user.
     */
    public List<EMMessage> fetchHistoryMessages(String username, EMConversation.EMConversationType type,
                                                int pageSize, String startMsgId) throws HyphenateException {
        if (client.getCurrentUser() == null) {
            throw new HyphenateException(EMClient.ERROR_USER_NOT_LOGIN, "user not logged in");
        }
        EMConversation conversation = getConversation(username, type, false);
        if (conversation == null) {
            return new ArrayList<>();
        }
        return conversation.loadMoreMsgFromDB(startMsgId, pageSize);
    }

    /** A new user logged in: the previous user's conversations are dropped. */
    synchronized void switchUser(String user) {
        if (owner != null && !owner.equals(user)) {
            conversations.clear();
        }
        owner = user;
    }

    /** Called on the fetch thread with newly fetched messages. */
    void onMessagesReceived(List<EMMessage> fetched) {
        List<EMMessage> fresh = new ArrayList<>();
        for (EMMessage m : fetched) {
            if (conversationFor(m).add(m)) {
                fresh.add(m);
            }
        }
        if (fresh.isEmpty()) {
            return;
        }
        for (EMMessageListener listener : listeners) {
            try {
                listener.onMessageReceived(new ArrayList<>(fresh));
            } catch (Throwable t) {
                Log.e(TAG, "message listener failed", t);
            }
        }
    }

    private EMConversation conversationFor(EMMessage message) {
        String peer = message.isReceived() ? message.getFrom() : message.getTo();
        return getConversation(peer == null ? "" : peer, EMConversation.EMConversationType.Chat, true);
    }
}
