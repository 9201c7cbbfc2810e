package com.ixralix.yizhipin.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.jpush.JPushUtil;
import com.ixralix.yizhipin.model.push.PushData;
import com.ixralix.yizhipin.umpush.UmPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Collections;

/**
 * Push set-up for every push channel the app uses (JPush, Umeng, Xiaomi). The user is addressed
 * by the server's alias ("yzp_alias") and grouped by the tag "yzp_" + genre (0 job seeker,
 * 1 company). Huawei gets its token through HwPushUtil instead.
 */
public class PushUtil {
    private static final String TAG = "PushUtil";
    private static final String CHANNEL_ID = "yzp_push";
    private static final String CHANNEL_NAME = "推送消息";

    private PushUtil() {
    }

    // "yzp_1" for genre 1
    private static String genreTag(int genre) {
        return "yzp_" + genre;
    }

    /**
     * Binds this device to the alias and the genre tag on every channel.
     */
    public static void initPush(Context context, String alias, int genre) {
        if (context == null || TextUtils.isEmpty(alias)) {
            Log.w(TAG, "initPush without alias, nothing bound");
            return;
        }
        try {
            JPushUtil.setAlias(context, alias);
            JPushUtil.setTags(context, Collections.singleton(genreTag(genre)));
            UmPush.setUmengAlias(context, alias, String.valueOf(genre));
            UmPush.setUmengTag(context, genreTag(genre));
            MiPushClient.setAlias(context, alias, null);
        } catch (Throwable t) {
            // a push channel failing must not stop the login flow
            t.printStackTrace();
        }
    }

    /**
     * Removes the old alias and genre tag before the user or the identity changes. Umeng swaps
     * them for the new pair in its delete callbacks; JPush is cleared and set again by initPush.
     */
    public static void cleanPushInfor(Context context, String oldAlias, int oldGenre,
                                      String newAlias, int newGenre) {
        if (context == null) {
            return;
        }
        try {
            JPushUtil.deleteAlias(context);
            JPushUtil.cleanTags(context);
            if (!TextUtils.isEmpty(oldAlias) && !TextUtils.isEmpty(newAlias)) {
                // UmPush.setUmengAlias prefixes the type with "yzp_", the delete takes the full type
                UmPush.dellUmengAlias(context, oldAlias, genreTag(oldGenre), newAlias, String.valueOf(newGenre));
            }
            UmPush.dellUmengTag(context, genreTag(oldGenre), genreTag(newGenre));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows a notification for the push (or new chat message); a tap opens the app's start
     * (JPushUtil.getNotificationIntent), which opens MainActivity when a session is stored.
     */
    public static void showNotificationMessage(Context context, PushData data) {
        if (context == null || data == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String title = TextUtils.isEmpty(data.getTitle()) ? context.getString(R.string.app_name) : data.getTitle();
        String content = data.getContent() == null ? "" : data.getContent();
        // the same message id replaces its notification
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
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }

    /**
     * A pass-through message (Huawei): the JSON payload {genre, id, type, yzp_msg_id, title,
     * content, interview_status} becomes a notification.
     */
    public static void analysisPushData(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        PushData data = JPushUtil.parsePushData(content);
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getContent())) {
            data.setContent("点击查看");
        }
        showNotificationMessage(context, data);
    }
}
