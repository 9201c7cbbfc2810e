package com.ixralix.yizhipin.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.hx.HxHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers of the chat tests: the other side of a chat, logged in elsewhere over HTTP. */
public abstract class ChatTestBase extends AppTestBase {

    /** Another user's sessions: API token and IM token. */
    static class Other {
        String token;
        String im;
        int id;
        String imName;
    }

    @Before
    public void dropEarlierImLogin() {
        // the IM client outlives a test; a new app logs in afresh
        EMClient.getInstance().logout(true);
        ChatActivity.isChat = false;
    }

    /** Logs a seed user in elsewhere: the backend (sms code) and the IM service. */
    static Other other(String mobile) throws Exception {
        post("https://yizhipin.net/api/v4/code/sms", "{\"mobile\":\"" + mobile + "\"}", "");
        JSONObject data = new JSONObject(post("https://yizhipin.net/api/v4/user/login", "{\"mobile\":\"" + mobile
                + "\",\"sms_code\":\"" + server.lastSmsCode(mobile) + "\",\"login_type\":1}", "")).getJSONObject("data");
        Other o = new Other();
        o.token = data.getString("token");
        JSONObject user = data.getJSONObject("user");
        o.id = user.getInt("user_id");
        o.imName = user.getString("im_username");
        o.im = new JSONObject(post("https://a1.easemob.com/im/login", new JSONObject().put("username", o.imName)
                .put("password", user.getString("im_password")).toString(), "")).getString("token");
        return o;
    }

    /** A new seeker of its own (first login with a new phone), named: no seed user's chats change. */
    static Other newSeeker(String mobile, String name) throws Exception {
        Other o = other(mobile);
        post("https://yizhipin.net/api/user/info", new JSONObject().put("realname", name).toString(), o.token);
        return o;
    }

    static void imSend(Other from, String to, String text, JSONObject attrs) throws Exception {
        post("https://a1.easemob.com/im/send", new JSONObject().put("to", to).put("text", text)
                .put("attrs", attrs == null ? new JSONObject() : attrs).toString(), "Bearer " + from.im);
    }

    /** Waits until the other side's IM session receives a message with this text. */
    static JSONObject imReceive(Other o, String text) throws Exception {
        JSONObject[] got = new JSONObject[1];
        waitFor("IM message " + text, () -> {
            try {
                JSONArray list = new JSONObject(get("https://a1.easemob.com/im/fetch", "Bearer " + o.im)).getJSONArray("messages");
                for (int i = 0; i < list.length(); i++) {
                    if (text.equals(list.getJSONObject(i).getString("text"))) {
                        got[0] = list.getJSONObject(i);
                    }
                }
                return got[0] != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return got[0];
    }

    static String get(String url, String token) throws Exception {
        Request request = new Request.Builder().url(url).header("Authorization", token).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    static JSONObject apiGet(String url, String token) throws Exception {
        return new JSONObject(get(url, token));
    }

    static String linkups(String token) throws Exception {
        return get("https://yizhipin.net/api/v4/user/linkups?page=1&page_size=20", token);
    }

    /** Lets the main looper run what clicks posted (ButterKnife takes one click per pass). */
    static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void waitImLogin() {
        waitFor("IM login", () -> MyApplication.getInstance().loginChat);
    }

    /** The chat screen as a launcher builds it (JobDetailActivity, UserInfoActivity, MessageFragment). */
    static ChatActivity chat(int linkupId, String toName, String toIm, int companyId, String fromIm,
                             int initiator, int responder, int jobId, String jobName) {
        // MainActivity has logged in to the IM service before any chat opens
        HxHelper.loginHx(RuntimeEnvironment.getApplication(), null);
        waitImLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("linkup_id", linkupId).putExtra("toUserName", toName).putExtra("toUserID", toIm)
                .putExtra("company_id", companyId).putExtra("fromUserID", fromIm).putExtra("fromUserAvatar", "")
                .putExtra("toUserAvatar", "").putExtra("initiator_id", initiator).putExtra("responder_id", responder)
                .putExtra("jobhunting_release_id", jobId).putExtra("jobhunting_release_name", jobName);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    static void clickInDialog(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
