/*
 * Seeds a chat linkup, an interview invitation and a talent collection through the server's HTTP
 * API as one company user. It then checks that the mine tab surfaces each of them. The token
 * returned by signIn authorizes all three requests, and they run before the mine tab is opened so
 * that its screens load the seeded data. Each mine entry opens an ApplyRecordActivity or
 * InterestedActivity, and the test waits until that screen shows the seeded seeker.
 */
package com.ixralix.yizhipin.orgmine;

import static org.junit.Assert.assertTrue;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.mine.ApplyRecordActivity;
import com.ixralix.yizhipin.mine.InterestedActivity;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The company's chats, interview records and collected talents, from its mine tab. */
public class RecordsTest extends OrgMineTestBase {

    @Test
    public void recordsAndTalentsOfTheCompany() throws Exception {
        // the company chatted with 王小明, invited him and collected him
        String token = signIn("13800000001", true).getString("token");
        post("https://yizhipin.net/api/linkup/create",
                "{\"initiator_id\":1,\"responder_id\":3,\"jobhunting_release_id\":1}", token);
        // The interview names a different job id than the linkup, so the interview records are
        // checked by that other job's title.
        JSONObject invited = new JSONObject(post("https://yizhipin.net/api/interview/create",
                "{\"user_id\":3,\"jobhunting_release_id\":3,\"interview_time\":\"2026-12-20 10:00\","
                        + "\"location\":\"北京市朝阳区建国路88号\"}", token));
        // The reply body is the assertion message, so a nonzero error_code reports the server's
        // answer.
        assertTrue(invited.toString(), invited.getInt("error_code") == 0);
        // The collect request is sent directly and its response is closed unread; only its effect
        // on the talents list is checked.
        new OkHttpClient().newCall(new Request.Builder().url("https://yizhipin.net/api/user/3/collect")
                .header("Authorization", token).build()).execute().close();

        MainActivity main = openMine("13800000001");
        // linkups and interviews waiting: the connect dot shows
        waitFor("connect dot", () -> main.findViewById(R.id.connect_dot).isShown());
        click(main, R.id.mine_connected);
        ApplyRecordActivity chats = next(main, ApplyRecordActivity.class);
        waitFor("chats", () -> shows(chats.getWindow().getDecorView(), "沟通过")
                && shows(chats.getWindow().getDecorView(), "王小明"));

        // The chats screen is left open, and main still starts the next screen.
        click(main, R.id.mine_recode);
        ApplyRecordActivity interviews = next(main, ApplyRecordActivity.class);
        waitFor("interviews", () -> shows(interviews.getWindow().getDecorView(), "面试记录")
                && shows(interviews.getWindow().getDecorView(), "演出策划"));

        click(main, R.id.mine_follow);
        InterestedActivity talents = next(main, InterestedActivity.class);
        waitFor("talents", () -> shows(talents.getWindow().getDecorView(), "人才")
                && shows(talents.getWindow().getDecorView(), "王小明"));
    }
}
