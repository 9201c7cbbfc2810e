// Stand-in for Hyphenate IM 3.x (com.hyphenate.chat.EMConversation): the messages exchanged with one
// user, kept in memory in arrival order (all of them are "loaded", so getAllMessages holds the whole
// history and loadMoreMsgFromDB gives the ones before a message).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Up to pageSize messages just before startMsgId, oldest first. A null or empty (or unknown)
     * start id gives the newest pageSize messages.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            int index = indexOf(startMsgId);
            if (index >= 0) {
                end = index;
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        return new ArrayList<>(messages.subList(start, end));
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : messages) {
            if (m.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.unread = false;
        }
    }

    /** Adds a message once (by id); false if it was already there. */
    synchronized boolean add(EMMessage message) {
        if (indexOf(message.getMsgId()) >= 0) {
            return false;
        }
        messages.add(message);
        return true;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    String conversationId() {
        return conversationId;
    }

    @Override
    public String toString() {
        return "conversation{" + conversationId + ", " + type + "}";
    }
}
