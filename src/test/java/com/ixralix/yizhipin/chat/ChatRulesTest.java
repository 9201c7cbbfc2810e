/*
 * Signs a company in, opens a chat with no linkup and checks the toast each screen shows for
 * missing input. The inputs are an empty chat message, an invitation form with no time, the same
 * form with the address cleared, and a remark screen with nothing typed.
 */
package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ReleaseInterviewInvitationActivity;
import com.ixralix.yizhipin.resLogin.RemarkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The checks the chat screens make on what users send. */
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void screensRefuseMissingInput() throws Exception {
        signIn("13800000001", true);
        ChatActivity chat = chat(-1, "陈静", "yzp4", 0, "yzp1", 1, 4, 0, null);
        click(chat.findViewById(R.id.kj_chat_send));
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        click(chat.findViewById(R.id.send_invitation));
        // A one-slot array lets forResult hand back the start it captured.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        ReleaseInterviewInvitationActivity form = InterviewInviteTest.forResult(chat, ReleaseInterviewInvitationActivity.class, started);
        // Waits until the form has filled its post field from the loaded job list before pressing
        // send.
        waitFor("posts", () -> form.<android.widget.TextView>findViewById(R.id.activity_release_interview_invitation_post_tv).length() > 0);
        click(form.findViewById(R.id.activity_release_interview_invitation_btn_send));
        assertEquals("请选择面试时间", ShadowToast.getTextOfLatestToast());
        // Drains the main looper so the next click is not swallowed by the one still pending.
        idle();
        click(form.findViewById(R.id.activity_release_interview_invitation_time_ll));
        clickInDialog("确定");
        ((EditText) form.findViewById(R.id.interview_invitation_address_tv)).setText("");
        idle();
        click(form.findViewById(R.id.activity_release_interview_invitation_btn_send));
        assertEquals("请填写面试地址", ShadowToast.getTextOfLatestToast());

        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        click(remark.findViewById(R.id.btn_next));
        assertEquals("没有输入任何内容", ShadowToast.getTextOfLatestToast());
    }
}
