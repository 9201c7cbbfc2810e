package com.ixralix.yizhipin.find.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.find.Activity.InformationDetailActivity;
import com.ixralix.yizhipin.find.Activity.OrganizationDetailActivity;
import com.ixralix.yizhipin.find.Activity.QualityDetailActivity;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;
import com.ixralix.yizhipin.home.activity.SelectOrganizationActivity;
import com.ixralix.yizhipin.home.activity.SelectTalentsActivity;
import com.ixralix.yizhipin.message.MsgInterestedActivity;
import com.ixralix.yizhipin.message.MsgNewCowActivity;
import com.ixralix.yizhipin.message.MsgReadMeActivity;
import com.ixralix.yizhipin.mine.InvitedActivity;
import com.ixralix.yizhipin.model.push.PushData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送的工具类: 初始化, 别名/标签, 点击推送后打开对应页面.
 * The JPush SDK is not part of this build: nothing registers with JPush and nothing arrives from it.
 * The alias and tags are kept in SharedPreferences ("jpush"), and a push payload that reaches
 * MainActivity in its intent (from a notification the app showed) is routed here.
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
    /** The extra JPush itself puts on the intent of an opened notification (JPushInterface.EXTRA_EXTRA). */
    public static final String EXTRA_JPUSH_EXTRA = "cn.jpush.android.EXTRA";

    // 推送类型 type -> 打开的页面
    public static final int TYPE_COMPANY = 1;            // 公司主页, id = company id
    public static final int TYPE_JOB = 2;                // 职位详情, id = job id
    public static final int TYPE_INTERVIEW = 3;          // 面试邀请, id = interview id, interview_status
    public static final int TYPE_INTERVIEW_FINISH = 4;   // 面试结果, 同上
    public static final int TYPE_SELECT = 5;             // 精选: 个人(genre 0)看组织, 公司(genre 1)看人才
    public static final int TYPE_NEW_COW = 6;            // 新职位/新牛人
    public static final int TYPE_INTERESTED = 7;         // 对我感兴趣
    public static final int TYPE_READ_ME = 8;            // 看过我
    public static final int TYPE_INFORMATION = 9;        // 资讯详情, id
    public static final int TYPE_ORGANIZATION = 10;      // 机构详情, id
    public static final int TYPE_QUALITY = 11;           // 精品课详情, id
    public static final int TYPE_TOP_TEACHER = 12;       // 名师详情, id

    private static boolean initialized;

    /**
     * 初始化极光推送. Only runs once the agreement is accepted (MyApplication.realInit); here it just
     * marks the push client ready, with the alias and tags stored earlier.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        initialized = true;
        Log.i(TAG, "init (JPush SDK not in this build), alias=" + getAlias(context) + " tags=" + getTags(context));
    }

    public static boolean isInitialized() {
        return initialized;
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
     * 点击推送打开页面: reads the payload carried by intent (EXTRA_PUSH_DATA or JPush's own extra) and
     * starts the screen its type names. The extras are removed afterwards, so the same intent does
     * not open the screen again (MainActivity calls this on create and on every new intent).
     */
    public static void startJPushToActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String json = intent.getStringExtra(EXTRA_PUSH_DATA);
        if (TextUtils.isEmpty(json)) {
            json = intent.getStringExtra(EXTRA_JPUSH_EXTRA);
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        intent.removeExtra(EXTRA_PUSH_DATA);
        intent.removeExtra(EXTRA_JPUSH_EXTRA);
        PushData data = parsePushData(json);
        if (data == null) {
            return;
        }
        Intent target = getPushTargetIntent(context, data);
        if (target == null) {
            Log.i(TAG, "push type " + data.getType() + " opens no screen");
            return;
        }
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(target);
    }

    /**
     * The intent a push notification opens: MainActivity with the payload, which then routes on
     * through startJPushToActivity.
     */
    public static Intent getNotificationIntent(Context context, PushData data) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (data != null) {
            intent.putExtra(EXTRA_PUSH_DATA, toJson(data));
        }
        return intent;
    }

    /** The screen for a payload's type, or null when the type names none. */
    public static Intent getPushTargetIntent(Context context, PushData data) {
        int id = data.getId();
        switch (data.getType()) {
            case TYPE_COMPANY:
                return CompanyNewActivity.getCompanyActivityIntent(context, id);
            case TYPE_JOB:
                return JobDetailActivity.getCompanyJobActivityIntent(context, id);
            case TYPE_INTERVIEW:
                return InvitedActivity.getInvitedActivityIntent(context, data.getInterview_status(), id);
            case TYPE_INTERVIEW_FINISH:
                return InvitedActivity.getInvitedActivityFinishIntent(context, data.getInterview_status(), id);
            case TYPE_SELECT:
                return data.getGenre() == 1 ? SelectTalentsActivity.getSelectTalentsActivityIntent(context)
                        : SelectOrganizationActivity.getSelectTalentsActivityIntent(context);
            case TYPE_NEW_COW:
                return MsgNewCowActivity.getMsgNewCowActivityIntent(context);
            case TYPE_INTERESTED:
                return MsgInterestedActivity.getMsgInterestedActivityIntent(context);
            case TYPE_READ_ME:
                return MsgReadMeActivity.getMsgReadMeActivityIntent(context);
            case TYPE_INFORMATION:
                return InformationDetailActivity.getInformationDetailActivityIntent(context, id);
            case TYPE_ORGANIZATION:
                return OrganizationDetailActivity.getOrganizationDetailIntent(context, id);
            case TYPE_QUALITY:
                return QualityDetailActivity.QualityDetailIntent(context, id);
            case TYPE_TOP_TEACHER:
                return TopTeacherDetailActivity.getTopTeacherDetailIntent(context, id);
            default:
                return null;
        }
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
