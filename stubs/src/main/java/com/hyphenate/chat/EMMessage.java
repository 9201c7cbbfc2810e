// Stand-in for Hyphenate IM 3.x (com.hyphenate.chat.EMMessage): a text message with string attributes.
// Sending is asynchronous; the status callback may be set after sendMessage (as the app does) and is
// called exactly once, on the client's worker thread, when the send has finished.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    /** Only text messages exist in the stand-in. */
    public enum Type {
        TXT
    }

    enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private final Type type;
    private final String msgId;
    private String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime;
    private final boolean received;
    private final Map<String, String> attributes = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    volatile boolean unread;

    // send state, guarded by this
    private EMCallBack callback;
    private Status status = Status.CREATE;
    private int errorCode;
    private String errorMessage;
    private boolean reported;

    private EMMessage(Type type, String msgId, String from, String to, EMMessageBody body, long msgTime, boolean received) {
        this.type = type;
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
        this.received = received;
    }

    /** A text message from the logged-in user to {@code to}. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        String id = UUID.randomUUID().toString().replace("-", "");
        return new EMMessage(Type.TXT, id, EMClient.getInstance().getCurrentUser(), to,
                new EMTextMessageBody(content), System.currentTimeMillis(), false);
    }

    /** A message fetched from the IM server. */
    static EMMessage createReceived(String msgId, String from, String to, String text, Map<String, String> attrs, long time) {
        EMMessage m = new EMMessage(Type.TXT, msgId, from, to, new EMTextMessageBody(text), time, true);
        m.attributes.putAll(attrs);
        m.unread = true;
        synchronized (m) {
            m.status = Status.SUCCESS;
            m.reported = true;
        }
        return m;
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    /** JSON values travel as their text; getStringAttribute gives that text back. */
    public void setAttribute(String attribute, JSONObject value) {
        attributes.put(attribute, value == null ? null : value.toString());
    }

    public String getStringAttribute(String attribute) throws HyphenateException {
        String value = attributes.get(attribute);
        if (value == null) {
            throw new HyphenateException(EMClient.ERROR_ATTRIBUTE_NOT_FOUND, "attribute " + attribute + " not found");
        }
        return value;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        boolean reportNow;
        synchronized (this) {
            this.callback = callback;
            reportNow = !reported && (status == Status.SUCCESS || status == Status.FAIL);
            if (reportNow) {
                reported = true;
            }
        }
        // the send already finished before the callback was set: report it now, on the worker thread
        if (reportNow && callback != null) {
            EMClient.getInstance().runOnWorker(new Runnable() {
                @Override
                public void run() {
                    report(callback);
                }
            });
        }
    }

    long getMsgTime() {
        return msgTime;
    }

    boolean isReceived() {
        return received;
    }

    Map<String, String> attributesCopy() {
        synchronized (attributes) {
            return new LinkedHashMap<>(attributes);
        }
    }

    void setFromIfMissing(String user) {
        if (from == null) {
            from = user;
        }
    }

    synchronized void markInProgress() {
        status = Status.INPROGRESS;
    }

    /** Records the end of a send and calls the status callback if one is set. */
    void finishSend(boolean ok, int code, String message) {
        EMCallBack cb;
        synchronized (this) {
            status = ok ? Status.SUCCESS : Status.FAIL;
            errorCode = code;
            errorMessage = message;
            cb = callback;
            if (cb == null || reported) {
                return;
            }
            reported = true;
        }
        report(cb);
    }

    private void report(EMCallBack cb) {
        Status s;
        int code;
        String message;
        synchronized (this) {
            s = status;
            code = errorCode;
            message = errorMessage;
        }
        if (s == Status.SUCCESS) {
            cb.onSuccess();
        } else {
            cb.onError(code, message);
        }
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", body:" + body + "}";
    }
}
