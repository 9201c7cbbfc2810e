// Stand-in for Hyphenate IM 3.x (com.hyphenate.chat.EMClient). No Easemob service here: the client talks
// the stand-in IM protocol over HTTPS to https://a1.easemob.com (served by the local network stand-in):
// POST /im/login, POST /im/send, GET /im/fetch (polled about every second by a daemon thread while
// logged in), POST /im/logout. Login, send and logout run on one worker thread; callbacks come from
// that thread, received messages and connection events from the fetch thread.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EMClient {
    private static final String TAG = "EMClient";
    static final String BASE_URL = "https://a1.easemob.com";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final long POLL_INTERVAL_MS = 1000;

    // error codes handed to callbacks and listeners
    static final int ERROR_GENERAL = 1;
    static final int ERROR_NETWORK = 2;
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_INVALID_PASSWORD = 102;
    static final int ERROR_USER_NOT_LOGIN = 201;
    static final int ERROR_AUTHENTICATION_FAILED = 202;
    static final int ERROR_ATTRIBUTE_NOT_FOUND = 500;

    private static final EMClient INSTANCE = new EMClient();

    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMClient-worker");
        t.setDaemon(true);
        return t;
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context appContext;
    private EMOptions options;
    private boolean debugMode;
    private volatile Session session;

    /** One login: its token and its fetch thread. */
    private static final class Session {
        final String user;
        final String token;
        volatile boolean active = true;
        boolean connected = true;
        Thread poller;

        Session(String user, String token) {
            this.user = user;
            this.token = token;
        }
    }

    private static final class AuthException extends IOException {
        AuthException(String message) {
            super(message);
        }
    }

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Only the application context and the options are stored, and nothing else in this stub reads
     * them; the real init uses the options to set up and start the SDK.
     */
    public void init(Context context, EMOptions options) {
        this.appContext = context == null ? null : context.getApplicationContext();
        this.options = options;
    }

    /**
     * Debug mode here only decides whether a successful login writes one log line; in the real SDK
     * it switches on the SDK's debug logging as a whole.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** Logs in (replacing any current login) and starts fetching messages for that user. */
    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                doLogin(username, password, callback);
            }
        });
    }

    /** Stops fetching and tells the server; the conversations stay until another user logs in. */
    public void logout(boolean unbindToken) {
        final Session s = session;
        session = null;
        if (s == null) {
            return;
        }
        stop(s);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post("/im/logout", "{}", s.token).close();
                } catch (IOException e) {
                    Log.w(TAG, "logout: " + e);
                }
            }
        });
    }

    String getCurrentUser() {
        Session s = session;
        return s == null ? null : s.user;
    }

    void runOnWorker(Runnable task) {
        worker.execute(task);
    }

    private void doLogin(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback(callback, false, ERROR_INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback(callback, false, ERROR_INVALID_PASSWORD, "password is empty");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        String token;
        try (Response response = post("/im/login", body.toString(), null)) {
            JsonObject answer = parseObject(response);
            if (response.code() != 200 || answer == null || !answer.has("token")
                    || !answer.has("ok") || !answer.get("ok").getAsBoolean()) {
                String error = answer != null && answer.has("error") ? answer.get("error").getAsString()
                        : "login refused (HTTP " + response.code() + ")";
                callback(callback, false, ERROR_AUTHENTICATION_FAILED, error);
                return;
            }
            token = answer.get("token").getAsString();
        } catch (IOException | RuntimeException e) {
            callback(callback, false, ERROR_NETWORK, "login failed: " + e);
            return;
        }
        Session old = session;
        if (old != null) {
            stop(old);
        }
        chatManager.switchUser(username);
        final Session s = new Session(username, token);
        session = s;
        s.poller = new Thread(new Runnable() {
            @Override
            public void run() {
                poll(s);
            }
        }, "EMClient-fetch-" + username);
        s.poller.setDaemon(true);
        s.poller.start();
        if (debugMode) {
            Log.d(TAG, "logged in as " + username);
        }
        notifyConnected();
        callback(callback, true, 0, null);
    }

    /** Sends on the worker thread; the message's status callback gets the result. */
    void send(final EMMessage message) {
        message.markInProgress();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Session s = session;
                if (s == null) {
                    message.finishSend(false, ERROR_USER_NOT_LOGIN, "user not logged in");
                    return;
                }
                message.setFromIfMissing(s.user);
                JsonObject body = new JsonObject();
                body.addProperty("msgId", message.getMsgId());
                body.addProperty("from", message.getFrom());
                body.addProperty("to", message.getTo());
                body.addProperty("text", ((EMTextMessageBody) message.getBody()).getMessage());
                JsonObject attrs = new JsonObject();
                for (Map.Entry<String, String> e : message.attributesCopy().entrySet()) {
                    attrs.addProperty(e.getKey(), e.getValue());
                }
                body.add("attrs", attrs);
                body.addProperty("time", message.getMsgTime());
                try (Response response = post("/im/send", body.toString(), s.token)) {
                    JsonObject answer = parseObject(response);
                    if (response.code() == 401) {
                        message.finishSend(false, ERROR_AUTHENTICATION_FAILED, "not authorized");
                    } else if (response.code() != 200 || answer == null || !answer.has("ok")
                            || !answer.get("ok").getAsBoolean()) {
                        message.finishSend(false, ERROR_GENERAL, "send refused (HTTP " + response.code() + ")");
                    } else {
                        message.finishSend(true, 0, null);
                    }
                } catch (IOException | RuntimeException e) {
                    message.finishSend(false, ERROR_NETWORK, "send failed: " + e);
                }
            }
        });
    }

    /** The fetch loop of one session. */
    private void poll(Session s) {
        while (s.active) {
            try {
                List<EMMessage> fetched = fetch(s);
                if (!s.active) {
                    break;
                }
                if (!s.connected) {
                    s.connected = true;
                    notifyConnected();
                }
                if (!fetched.isEmpty()) {
                    chatManager.onMessagesReceived(fetched);
                }
            } catch (AuthException e) {
                // the server no longer knows this token: the login is over
                if (s.active) {
                    stop(s);
                    if (session == s) {
                        session = null;
                    }
                    notifyDisconnected(ERROR_AUTHENTICATION_FAILED);
                }
                break;
            } catch (IOException | RuntimeException e) {
                if (s.active && s.connected) {
                    s.connected = false;
                    Log.w(TAG, "fetch: " + e);
                    notifyDisconnected(ERROR_NETWORK);
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                // stop() interrupts; the loop checks s.active
            }
        }
    }

    private List<EMMessage> fetch(Session s) throws IOException {
        Request request = new Request.Builder()
                .url(BASE_URL + "/im/fetch")
                .header("Authorization", "Bearer " + s.token)
                .get()
                .build();
        try (Response response = http.newCall(request).execute()) {
            if (response.code() == 401) {
                throw new AuthException("token refused");
            }
            if (response.code() != 200) {
                throw new IOException("fetch answered HTTP " + response.code());
            }
            JsonObject answer = parseObject(response);
            List<EMMessage> result = new ArrayList<>();
            if (answer == null || !answer.has("messages")) {
                return result;
            }
            JsonArray messages = answer.getAsJsonArray("messages");
            for (JsonElement element : messages) {
                JsonObject m = element.getAsJsonObject();
                Map<String, String> attrs = new LinkedHashMap<>();
                if (m.has("attrs") && m.get("attrs").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("attrs").entrySet()) {
                        JsonElement v = e.getValue();
                        attrs.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
                result.add(EMMessage.createReceived(
                        string(m, "msgId"), string(m, "from"), string(m, "to"), string(m, "text"), attrs,
                        m.has("time") ? m.get("time").getAsLong() : System.currentTimeMillis()));
            }
            return result;
        }
    }

    private Response post(String path, String json, String token) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(BASE_URL + path)
                .post(RequestBody.create(JSON, json));
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }
        return http.newCall(builder.build()).execute();
    }

    private static JsonObject parseObject(Response response) throws IOException {
        String text = response.body() == null ? "" : response.body().string();
        if (text.isEmpty()) {
            return null;
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private void stop(Session s) {
        s.active = false;
        if (s.poller != null && s.poller != Thread.currentThread()) {
            s.poller.interrupt();
        }
    }

    private void notifyConnected() {
        for (EMConnectionListener l : connectionListeners) {
            try {
                l.onConnected();
            } catch (Throwable t) {
                Log.e(TAG, "connection listener failed", t);
            }
        }
    }

    private void notifyDisconnected(int code) {
        for (EMConnectionListener l : connectionListeners) {
            try {
                l.onDisconnected(code);
            } catch (Throwable t) {
                Log.e(TAG, "connection listener failed", t);
            }
        }
    }

    private static void callback(EMCallBack callback, boolean ok, int code, String message) {
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onError(code, message);
        }
    }
}
