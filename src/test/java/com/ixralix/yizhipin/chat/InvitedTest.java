/*
 * Takes one interview through both sides. The company creates it over HTTP and sends the
 * invitation card through IM. The seeker, signed in and on the messages tab, gets a popup from
 * MessageFragment, opens the invitation and accepts, which the API shows as status 1. The company
 * then signs in on the same app, opens the invitation screen in mode 5 and hires, which shows as
 * status 3.
 */
package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.mine.InvitedActivity;
import com.ixralix.yizhipin.tab.MessageFragment;
import com.ixralix.yizhipin.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The seeker opens an invitation from its popup and accepts; the company gives the result. */
public class InvitedTest extends ChatTestBase {

    @Test
    public void seekerAcceptsThenCompanyHires() throws Exception {
        Other company = other("13800000002");
        int id = new JSONObject(post("https://yizhipin.net/api/interview/create", "{\"user_id\":5,\"jobhunting_release_id\":2,"
                + "\"interview_time\":\"2030-06-01 10:00\",\"location\":\"上海市徐汇区漕溪北路100号\",\"default_location\":1,"
                + "\"remark\":\"带舞鞋\"}", company.token)).getJSONObject("data").getInt("interview_id");
        JSONObject info = new JSONObject().put("interview_id", id).put("interview_company_name", "星光舞蹈培训学校")
                .put("interview_post", "中国舞老师").put("interview_date", "2030-06-01 10:00");

        signIn("13800000005", true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The IM session must be logged in before the company sends, so that the message reaches
        // this app.
        waitImLogin();
        imSend(company, "yzp5", "面试邀请", new JSONObject().put("interview_invitation_info", info.toString()));
        // The popup is read through MessageFragment's static dialog field.
        waitFor("popup", () -> MessageFragment.mDialog != null && MessageFragment.mDialog.isShowing());
        clickInDialog("查看");
        InvitedActivity invited = next(main, InvitedActivity.class);
        waitFor("detail", () -> shows(invited.getWindow().getDecorView(), "星光舞蹈培训学校")
                && shows(invited.getWindow().getDecorView(), "带舞鞋"));
        click(find(invited.getWindow().getDecorView(), "接受面试"));
        waitFor("accepted", invited::isFinishing);
        assertEquals(1, status(id, company.token));

        // the company, after the interview (status 5 from its interview list), hires
        signIn("13800000002", true);
        // The 5 selects the company's post-interview mode of the screen, and main serves only as
        // the context of the intent.
        InvitedActivity result = Robolectric.buildActivity(InvitedActivity.class,
                InvitedActivity.getInvitedActivityIntent(main, 5, id)).setup().get();
        waitFor("detail", () -> shows(result.getWindow().getDecorView(), "接受面试"));
        click(find(result.getWindow().getDecorView(), "准备录用"));
        waitFor("hired", result::isFinishing);
        // The token is read from the app's preferences, where it now belongs to the company that
        // just signed in.
        assertEquals(3, status(id, SPUtils.getStringData(main, "token", "")));
    }

    /**
     * Shared with CardAnswersTest, this reads interview_status from the interview detail as the
     * given user sees it.
     */
    static int status(int id, String token) throws Exception {
        return apiGet("https://yizhipin.net/api/interview/" + id, token).getJSONObject("data").getInt("interview_status");
    }
}
