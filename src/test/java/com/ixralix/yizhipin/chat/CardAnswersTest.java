/*
 * Drives a chat from the seeker's side while the company acts over HTTP. The company creates a
 * linkup and an interview, and the seeker opens the chat for that linkup. The company then sends a
 * phone-swap card and an interview card through the IM service. The seeker accepts the first and
 * refuses the second, and the test checks the IM replies, the company's linkup list and the
 * interview status.
 */
package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixralix.yizhipin.R;

import org.json.JSONObject;
import org.junit.Test;

/** The seeker answers the company's cards in the chat: agrees to swap phones, declines the interview. */
public class CardAnswersTest extends ChatTestBase {

    @Test
    public void seekerAnswersPhoneAndInterviewCards() throws Exception {
        Other company = other("13800000002");
        // The returned linkup id is passed to the chat, so it opens on this existing linkup
        // instead of -1.
        int linkup = new JSONObject(post("https://yizhipin.net/api/linkup/create",
                "{\"initiator_id\":2,\"responder_id\":4,\"jobhunting_release_id\":2}", company.token)).getJSONObject("data").getInt("linkup_id");
        int interview = new JSONObject(post("https://yizhipin.net/api/interview/create", "{\"user_id\":4,\"jobhunting_release_id\":2,"
                + "\"interview_time\":\"2030-07-01 14:00\",\"location\":\"上海市徐汇区漕溪北路100号\"}", company.token))
                .getJSONObject("data").getInt("interview_id");
        signIn("13800000004", true);
        // as the messages tab opens it
        ChatActivity chat = chat(linkup, "李老师", "yzp2", 2, "yzp4", 4, 2, 2, "中国舞老师");
        View screen = chat.getWindow().getDecorView();
        imSend(company, "yzp4", "我想和您交换联系方式", new JSONObject().put("phone_num", "13800000002"));
        waitFor("phone card", () -> shows(screen, "对方想和您交换联系方式"));

        click(chat.findViewById(R.id.get_phone_accept));
        JSONObject agreed = imReceive(company, "对方同意了交换联系方式！");
        // The accepted reply carries both numbers joined by a slash, the seeker's first and the
        // company's second.
        assertEquals("13800000004/13800000002", agreed.getJSONObject("attrs").getString("phone_num"));
        assertTrue(shows(screen, "13800000002"));
        waitFor("phones swapped", () -> {
            try {
                return linkups(company.token).contains("13800000004");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // The interview info goes into the attributes as a JSON string, not as a nested object.
        imSend(company, "yzp4", "面试邀请", new JSONObject().put("interview_invitation_info", new JSONObject()
                .put("interview_id", interview).put("interview_company_name", "星光舞蹈培训学校").toString()));
        waitFor("interview card", () -> shows(screen, "星光舞蹈培训学校"));
        click(chat.findViewById(R.id.interview_i_refuse));
        imReceive(company, "对方拒绝了面试邀请！");
        waitFor("card answered", () -> shows(screen, "您已拒绝对方的面试邀请"));
        // Reads interview_status through the helper in InvitedTest, which expects 2 once the
        // seeker has refused.
        assertEquals(2, InvitedTest.status(interview, company.token));
    }
}
