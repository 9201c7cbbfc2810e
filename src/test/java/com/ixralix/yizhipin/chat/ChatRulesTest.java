package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ReleaseInterviewInvitationActivity;
import com.ixralix.yizhipin.resLogin.RemarkActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The checks the chat screens and the stand-in make on what users send. */
public class ChatRulesTest extends ChatTestBase {

    private static final String CREATE = "https://yizhipin.net/api/interview/create";

    @Test
    public void screensRefuseMissingInput() throws Exception {
        signIn("13800000001", true);
        ChatActivity chat = chat(-1, "陈静", "yzp4", 0, "yzp1", 1, 4, 0, null);
        chat.findViewById(R.id.kj_chat_send).performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.send_invitation).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ReleaseInterviewInvitationActivity form = InterviewInviteTest.forResult(chat, ReleaseInterviewInvitationActivity.class, started);
        waitFor("posts", () -> form.<android.widget.TextView>findViewById(R.id.activity_release_interview_invitation_post_tv).length() > 0);
        form.findViewById(R.id.activity_release_interview_invitation_btn_send).performClick();
        assertEquals("请选择面试时间", ShadowToast.getTextOfLatestToast());
        idle();
        form.findViewById(R.id.activity_release_interview_invitation_time_ll).performClick();
        clickInDialog("确定");
        ((EditText) form.findViewById(R.id.interview_invitation_address_tv)).setText("");
        idle();
        form.findViewById(R.id.activity_release_interview_invitation_btn_send).performClick();
        assertEquals("请填写面试地址", ShadowToast.getTextOfLatestToast());

        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        remark.findViewById(R.id.btn_next).performClick();
        assertEquals("没有输入任何内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void standInChecksWhoMayDoWhat() throws Exception {
        Other company = other("13800000001");
        Other seeker = newSeeker("13900000102", "钱多");
        Other stranger = other("13800000004");
        // a company invites only to its own posts
        String invite = "{\"user_id\":" + seeker.id + ",\"interview_time\":\"2030-01-01 09:00\",\"location\":\"北京\",\"jobhunting_release_id\":";
        assertEquals(1, new JSONObject(post(CREATE, invite + "2}", company.token)).getInt("error_code"));
        int id = new JSONObject(post(CREATE, invite + "1}", company.token)).getJSONObject("data").getInt("interview_id");
        // only the seeker answers (1, 2), only the company gives the result (3, 4); others do not see it
        String set = "https://yizhipin.net/api/v4/interview/status";
        assertEquals(2, new JSONObject(post(set, "{\"status\":3,\"interview_id\":" + id + "}", seeker.token)).getInt("error_code"));
        assertEquals(2, new JSONObject(post(set, "{\"status\":1,\"interview_id\":" + id + "}", company.token)).getInt("error_code"));
        assertEquals(3, apiGet("https://yizhipin.net/api/interview/" + id, stranger.token).getInt("error_code"));
        // a linkup is one per pair, whoever starts it; someone else cannot change it
        String create = "https://yizhipin.net/api/linkup/create";
        int a = new JSONObject(post(create, "{\"initiator_id\":" + seeker.id + ",\"responder_id\":1}", seeker.token)).getJSONObject("data").getInt("linkup_id");
        int b = new JSONObject(post(create, "{\"initiator_id\":1,\"responder_id\":" + seeker.id + "}", company.token)).getJSONObject("data").getInt("linkup_id");
        assertEquals(a, b);
        assertEquals(3, new JSONObject(post("https://yizhipin.net/api/linkup/" + a, "{\"unshow\":1}", stranger.token)).getInt("error_code"));
    }
}
