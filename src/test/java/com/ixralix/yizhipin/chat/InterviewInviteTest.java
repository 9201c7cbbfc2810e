/*
 * A company opens a chat with a newly created seeker, fills the interview form the chat starts,
 * adds a remark through a second screen and sends. forResult and giveBack replay the
 * start-for-result round trip. The first captures the started intent and builds that screen from
 * it. The second waits for the screen to finish and feeds its result code and data back to the
 * starter, so each giveBack must follow its matching forResult. The seeker's IM inbox and the
 * interview API then show the invitation.
 */
package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ReleaseInterviewInvitationActivity;
import com.ixralix.yizhipin.resLogin.RemarkActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The company sends an interview invitation from the chat; the seeker (elsewhere) gets the card. */
public class InterviewInviteTest extends ChatTestBase {

    /** Waits for the screen from started for a result, and starts it. */
    static <T extends Activity> T forResult(Activity from, Class<T> cls, ShadowActivity.IntentForResult[] started) {
        // The assignment inside the lambda stores the captured start in the caller's array, since
        // a lambda cannot assign a local variable.
        waitFor(cls.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        assertEquals(cls.getName(), started[0].intent.getComponent().getClassName());
        // Building the screen from the same intent passes its extras on to it.
        return Robolectric.buildActivity(cls, started[0].intent).setup().get();
    }

    /** The result a finished screen gave goes back to the screen that started it. */
    static void giveBack(Activity done, Activity to, ShadowActivity.IntentForResult started) {
        waitFor("result", done::isFinishing);
        // The original intent is handed over so the shadow can match the result to the pending
        // request.
        shadowOf(to).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void companyInvitesSeekerFromChat() throws Exception {
        signIn("13800000001", true);
        Other seeker = newSeeker("13900000103", "孙丽");
        // as UserInfoActivity opens it for a company
        ChatActivity chat = chat(-1, "孙丽", seeker.imName, 0, "yzp1", 1, seeker.id, 0, null);
        View invite = chat.findViewById(R.id.send_invitation);
        assertTrue(invite.isShown());
        click(invite);
        ShadowActivity.IntentForResult[] toForm = new ShadowActivity.IntentForResult[1];
        ReleaseInterviewInvitationActivity form = forResult(chat, ReleaseInterviewInvitationActivity.class, toForm);
        TextView post = form.findViewById(R.id.activity_release_interview_invitation_post_tv);
        waitFor("posts", () -> "钢琴教师".contentEquals(post.getText()));

        click(form.findViewById(R.id.activity_release_interview_invitation_time_ll));
        clickInDialog("确定");
        click(form.findViewById(R.id.bz_layout));
        ShadowActivity.IntentForResult[] toRemark = new ShadowActivity.IntentForResult[1];
        RemarkActivity remark = forResult(form, RemarkActivity.class, toRemark);
        ((EditText) remark.findViewById(R.id.input_view)).append("\n请带上作品集");
        click(remark.findViewById(R.id.btn_next));
        // The remark is returned to the form before sending, so it ends up in the created
        // interview.
        giveBack(remark, form, toRemark[0]);
        click(form.findViewById(R.id.activity_release_interview_invitation_btn_send));
        giveBack(form, chat, toForm[0]);

        JSONObject got = imReceive(seeker, "面试邀请");
        // The invitation sits in the message attributes as a JSON string and has to be parsed a
        // second time.
        JSONObject info = new JSONObject(got.getJSONObject("attrs").getString("interview_invitation_info"));
        assertEquals("艺韵文化传媒", info.getString("interview_company_name"));
        waitFor("card in chat", () -> shows(chat.getWindow().getDecorView(), "孙丽")
                && shows(chat.getWindow().getDecorView(), "钢琴教师"));
        JSONObject detail = apiGet("https://yizhipin.net/api/interview/" + info.getInt("interview_id"), seeker.token)
                .getJSONObject("data");
        // A new invitation starts at status 0. The remark check looks only at the end, because the
        // typed text was appended after whatever the field already held.
        assertEquals(0, detail.getInt("interview_status"));
        assertEquals("钢琴教师", detail.getString("job"));
        assertTrue(detail.getString("remark"), detail.getString("remark").endsWith("请带上作品集"));
    }
}
