package com.ixralix.yizhipin.umpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.jpush.JPushUtil;
import com.ixralix.yizhipin.model.push.PushData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示友盟透传消息的通知. Started by UmengNotificationService with the message body under
 * UMENG_EXTRA_MSG. A tap opens the app's start (JPushUtil.getNotificationIntent).
 */
public class NotificationShowService extends Service {
    private static final String TAG = NotificationShowService.class.getSimpleName();
    private static final String CHANNEL_ID = "yzp_push";
    private static final String CHANNEL_NAME = "推送消息";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String body = intent == null ? null : intent.getStringExtra(UmengNotificationService.UMENG_EXTRA_MSG);
            PushData data = parseMessage(body);
            if (data != null) {
                showNotification(this, data);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * The Umeng message JSON: {"msg_id", "body":{"title","text","custom"}, "extra":{...}}. The app's
     * payload (genre, id, type, yzp_msg_id, interview_status) is read from body.custom when that holds
     * JSON, else from extra, else from the top level; the title and text come from body when the
     * payload has none (a plain-text custom is the text).
     */
    static PushData parseMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        JSONObject root;
        try {
            root = new JSONObject(message);
        } catch (JSONException e) {
            Log.w(TAG, "not a JSON message: " + message);
            return null;
        }
        JSONObject body = root.optJSONObject("body");
        JSONObject payload = null;
        String customText = null;
        if (body != null) {
            String custom = body.optString("custom", null);
            if (!TextUtils.isEmpty(custom)) {
                try {
                    payload = new JSONObject(custom);
                } catch (JSONException e) {
                    // custom is plain text: shown as the content
                    customText = custom;
                }
            }
        }
        if (payload == null) {
            payload = root.optJSONObject("extra");
        }
        if (payload == null) {
            payload = root;
        }
        PushData data = JPushUtil.parsePushData(payload.toString());
        if (data == null) {
            return null;
        }
        if (TextUtils.isEmpty(data.getYzp_msg_id())) {
            data.setYzp_msg_id(root.optString("msg_id", null));
        }
        if (TextUtils.isEmpty(data.getTitle()) && body != null) {
            data.setTitle(body.optString("title", null));
        }
        if (TextUtils.isEmpty(data.getContent()) && body != null) {
            String text = body.optString("text", null);
            data.setContent(TextUtils.isEmpty(text) ? customText : text);
        }
        if (TextUtils.isEmpty(data.getTitle()) && TextUtils.isEmpty(data.getContent())) {
            Log.w(TAG, "message has nothing to show: " + message);
            return null;
        }
        return data;
    }

    static void showNotification(Context context, PushData data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String title = TextUtils.isEmpty(data.getTitle()) ? context.getString(R.string.app_name) : data.getTitle();
        String content = data.getContent() == null ? "" : data.getContent();
        // the same message id replaces its notification instead of adding one
        int id = TextUtils.isEmpty(data.getYzp_msg_id()) ? (int) System.currentTimeMillis() : data.getYzp_msg_id().hashCode();

        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                JPushUtil.getNotificationIntent(context, data),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
