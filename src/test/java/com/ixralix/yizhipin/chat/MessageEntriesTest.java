/*
 * Checks the three entries of the seeker's messages tab: companies that collected the seeker, the
 * newest jobs, and companies that viewed the seeker. Each test uses entry to reach the list screen
 * and first to read the expected first row from the API. It then waits for the screen to show that
 * row and calls open. open taps the row and checks the started screen and its id extra. For the
 * two company lists, it also polls until the backend marks that row as read.
 */
package com.ixralix.yizhipin.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.message.MsgInterestedActivity;
import com.ixralix.yizhipin.message.MsgNewCowActivity;
import com.ixralix.yizhipin.message.MsgReadMeActivity;
import com.ixralix.yizhipin.tab.MessageFragment;
import com.ixralix.yizhipin.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The three entries of the seeker's messages tab. */
public class MessageEntriesTest extends ChatTestBase {

    /** Signs seeker 王小明 in and opens an entry of the messages tab. */
    private <T extends Activity> T entry(int layout, Class<T> cls) throws Exception {
        signIn("13800000003", true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The tab's view is found by fragment type; get throws if no MessageFragment is attached.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
        click(tab.findViewById(layout));
        return next(main, cls);
    }

    /** The first row of a list as the stand-in answers it to the signed-in user. */
    private static JSONObject first(Activity a, String path, String list) throws Exception {
        // Uses the token the app saved for the signed-in user, so the row matches what the screen
        // fetched for that same user.
        return apiGet("https://yizhipin.net/api/v4/" + path, SPUtils.getStringData(a, "token", ""))
                .getJSONObject("data").getJSONArray(list).getJSONObject(0);
    }

    /** Taps the first row (layout), checks the screen it opened; a marked row reads as read afterwards. */
    private static void open(Activity list, int layout, Class<?> cls, int id, String path, String key) throws Exception {
        click(list.findViewById(layout));
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // only once.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // A missing id extra reads as 0, so the check fails whenever the extra is absent.
        assertEquals(id, started.getIntExtra("id", 0));
        // A null key, as passed for the new-jobs list, skips the read check.
        if (key != null) {
            waitFor("marked read", () -> {
                try {
                    // The checked exceptions of the HTTP call are rethrown unchecked, because the
                    // lambda cannot throw them.
                    return first(list, path, key).getInt("read") == 1;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @Test
    public void interestedInMeListsTheCompanyAndMarksItRead() throws Exception {
        MsgInterestedActivity list = entry(R.id.msg_interested_layout, MsgInterestedActivity.class);
        JSONObject row = first(list, "user/collecteds", "collect_list");
        waitFor("collecting company", () -> shows(list.getWindow().getDecorView(), row.optString("company_name")));
        open(list, R.id.org_layout, CompanyNewActivity.class, row.getInt("company_id"), "user/collecteds", "collect_list");
    }

    @Test
    public void newJobsListsTheNewestJobs() throws Exception {
        MsgNewCowActivity list = entry(R.id.msg_new_cow_layout, MsgNewCowActivity.class);
        View screen = list.getWindow().getDecorView();
        JSONObject job = first(list, "recommend/jobs", "job_list");
        // The title, the row's job name and its pay must all appear on the screen.
        waitFor("new jobs", () -> shows(screen, "新职位") && shows(screen, job.optString("jobhunting_release_name"))
                && shows(screen, job.optString("pay")));
        open(list, R.id.item_layout, JobDetailActivity.class, job.getInt("jobhunting_release_id"), null, null);
    }

    @Test
    public void viewedMeListsTheCompanyAndMarksItRead() throws Exception {
        MsgReadMeActivity list = entry(R.id.msg_read_me_layout, MsgReadMeActivity.class);
        JSONObject row = first(list, "lookats", "lookat_list");
        waitFor("viewing company", () -> shows(list.getWindow().getDecorView(), row.optString("company_name")));
        open(list, R.id.org_layout, CompanyNewActivity.class, row.getInt("company_id"), "lookats", "lookat_list");
    }
}
