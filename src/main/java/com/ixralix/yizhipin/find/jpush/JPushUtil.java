package com.ixralix.yizhipin.find.jpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.model.push.PushData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送的工具类: 初始化, 别名/标签, 点击推送.
 * The JPush SDK is not part of this build: nothing registers with JPush and nothing arrives from it.
 * The alias and tags are kept in SharedPreferences ("jpush"); a notification the app shows opens
 * the app's start (getNotificationIntent); startJPushToActivity takes a payload off MainActivity's intent.
 */
public class JPushUtil {
    private static final String TAG = "JPushUtil";
    private static final String SP_NAME = "jpush";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_RESUME_COUNT = "resume_count";
    private static final String KEY_LAST_RESUME = "last_resume";

    /** Intent extra holding the payload JSON (genre, id, type, yzp_msg_id, interview_status). */
    public static final String EXTRA_PUSH_DATA = "push_data";

    /**
     * 初始化极光推送. Only runs once the agreement is accepted (MyApplication.realInit); here it logs
     * the alias and tags stored earlier.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Log.i(TAG, "init (JPush SDK not in this build), alias=" + getAlias(context) + " tags=" + getTags(context));
    }

    /**
     * JPush counts an app open here for its statistics; the count and the time are kept locally.
     */
    public static void onResume(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = sp(context);
        sp.edit().putInt(KEY_RESUME_COUNT, sp.getInt(KEY_RESUME_COUNT, 0) + 1)
                .putLong(KEY_LAST_RESUME, System.currentTimeMillis()).apply();
    }

    public static void setAlias(Context context, String alias) {
        sp(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context) {
        sp(context).edit().remove(KEY_ALIAS).apply();
    }

    public static String getAlias(Context context) {
        return sp(context).getString(KEY_ALIAS, null);
    }

    /** Replaces the stored tags. */
    public static void setTags(Context context, Set<String> tags) {
        sp(context).edit().putStringSet(KEY_TAGS, tags == null ? null : new HashSet<>(tags)).apply();
    }

    public static void cleanTags(Context context) {
        sp(context).edit().remove(KEY_TAGS).apply();
    }

    public static Set<String> getTags(Context context) {
        Set<String> tags = sp(context).getStringSet(KEY_TAGS, null);
        return tags == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(new HashSet<>(tags));
    }

    /**
     * 点击推送: MainActivity calls this on create and on every new intent. A payload on the intent
     * (EXTRA_PUSH_DATA) is taken off, so the same intent does not count twice. The code names no
     * screen per push type (PushData type), so none is opened beyond MainActivity.
     */
    public static void startJPushToActivity(Context context, Intent intent) {
        if (context == null || intent == null || TextUtils.isEmpty(intent.getStringExtra(EXTRA_PUSH_DATA))) {
            return;
        }
        PushData data = parsePushData(intent.getStringExtra(EXTRA_PUSH_DATA));
        intent.removeExtra(EXTRA_PUSH_DATA);
        if (data != null) {
            Log.i(TAG, "opened from push " + data.getYzp_msg_id() + " (type " + data.getType() + ", id " + data.getId() + ")");
        }
    }

    /**
     * The intent a push notification opens: the app's start with the payload, which opens
     * MainActivity when a session is stored at the time of the tap, or login when none is.
     */
    public static Intent getNotificationIntent(Context context, PushData data) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (data != null) {
            intent.putExtra(EXTRA_PUSH_DATA, toJson(data));
        }
        return intent;
    }

    /**
     * Parses a payload JSON: genre, id, type (numbers or numeric strings), yzp_msg_id, title,
     * content, interview_status. Returns null for text that is not a JSON object.
     */
    public static PushData parsePushData(String json) {
        try {
            JSONObject o = new JSONObject(json);
            PushData data = new PushData(o.optInt("genre"), o.optInt("id"), o.optInt("type"),
                    o.optString("yzp_msg_id", null));
            data.setTitle(o.optString("title", null));
            data.setContent(o.optString("content", null));
            data.setInterview_status(o.optInt("interview_status"));
            return data;
        } catch (JSONException e) {
            Log.w(TAG, "not a push payload: " + json);
            return null;
        }
    }

    public static String toJson(PushData data) {
        JSONObject o = new JSONObject();
        try {
            o.put("genre", data.getGenre());
            o.put("id", data.getId());
            o.put("type", data.getType());
            o.put("interview_status", data.getInterview_status());
            if (data.getYzp_msg_id() != null) {
                o.put("yzp_msg_id", data.getYzp_msg_id());
            }
            if (data.getTitle() != null) {
                o.put("title", data.getTitle());
            }
            if (data.getContent() != null) {
                o.put("content", data.getContent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
