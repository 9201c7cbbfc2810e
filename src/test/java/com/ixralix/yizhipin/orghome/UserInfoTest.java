/*
 * Covers a company viewing a talent's homepage, reusing OrgHomeTest's sign-in, tab and list
 * helpers and its click reset. talentProfile enters through the recommend feed. Around each action
 * it compares counts in the server store (visits, collects, complaints) and reads the toast or
 * label the screen shows. pick answers the latest AlertDialog's list, and rows filters a store
 * table by one integer column. profileRules builds activities straight from Intents to check the
 * empty page, a refused report and what a job seeker is shown.
 */
package com.ixralix.yizhipin.orghome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ReportActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.tab.OrgHomeRecommendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A company views a talent's homepage: counts, resume, collect, share card, report, chat. */
public class UserInfoTest extends AppTestBase {

    @org.junit.Before
    public void clicksEnabled() throws Exception {
        // This class does not extend OrgHomeTest, so the reset runs on a throwaway instance.
        new OrgHomeTest().clicksEnabled();
    }

    private static void pick(int which) {
        // Must run after the menu has opened. The cast fails if the latest dialog is not an
        // AlertDialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        clickItem(d.getListView(), which);
    }

    private static List<JsonObject> rows(String table, String key, int value) {
        return server.store().table(table).where(key, value);
    }

    @Test
    public void talentProfile() throws Exception {
        MainActivity main = OrgHomeTest.companyHome();
        // Visits are counted before the profile opens, so the later check is relative to this
        // count.
        int visits = server.store().count("lookats", "to_user_id", 3);
        RecyclerView feed = OrgHomeTest.list(OrgHomeTest.tab(main), OrgHomeRecommendFragment.class);
        // The user container opens the profile, while a tap on the whole row opens the works
        // pager.
        click(feed.getChildAt(0).findViewById(R.id.user_container));
        UserInfoActivity info = next(main, UserInfoActivity.class);
        View root = info.getWindow().getDecorView();
        waitFor("profile", () -> shows(root, "钢琴十级，三年教学经验。"));
        assertTrue(shows(root, "王小明"));
        // Only the tail of the tags text is checked, so anything before it may vary.
        assertTrue(((android.widget.TextView) info.findViewById(R.id.user_tags)).getText().toString().endsWith("1-3年 · 本科 · 北京"));
        RecyclerView works = info.findViewById(R.id.recyclerview);
        // The adapter is set only when the works arrive, hence the null check.
        waitFor("works", () -> works.getAdapter() != null && works.getAdapter().getItemCount() == 2);
        // the visit is recorded for the talent
        assertEquals(visits + 1, server.store().count("lookats", "to_user_id", 3));

        // collect: the fans count follows the stand-in's answer, a second tap undoes it
        String fans = ((android.widget.TextView) info.findViewById(R.id.fans_count)).getText().toString();
        click(info.findViewById(R.id.collect_view));
        waitFor("collected", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The fans label must read one more than before the tap, for example 5 becomes 6.
        assertEquals(String.valueOf(Integer.parseInt(fans) + 1), ((android.widget.TextView) info.findViewById(R.id.fans_count)).getText().toString());
        assertEquals(1, rows("collects", "to_user_id", 3).stream().filter(r -> r.get("user_id").getAsInt() == 1).count());
        click(info.findViewById(R.id.collect_view));
        waitFor("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", ((android.widget.TextView) info.findViewById(R.id.collect_view)).getText().toString());

        // the resume drawer: intention, work and education
        click(info.findViewById(R.id.user_resume_bar));
        assertTrue(shows(info.findViewById(R.id.sliding_drawer_resume), "钢琴教师"));
        assertTrue(shows(info.findViewById(R.id.user_work_container), "小音符琴行")
                || shows(info.findViewById(R.id.user_work_container), "钢琴教师"));
        info.onBackPressed();

        // share: the card is drawn once the mini-program code has been asked for
        click(info.findViewById(R.id.share_view));
        // Item 0 of the share menu draws the share card. The wait ends when the card's image view
        // is visible.
        pick(0);
        waitFor("share image", () -> info.findViewById(R.id.image_share_view).getVisibility() == View.VISIBLE);

        // report the first work: the chosen reason is stored
        click(info.findViewById(R.id.share_view));
        // Item 1 of the same menu opens the report screen for the first work.
        pick(1);
        ReportActivity report = next(info, ReportActivity.class);
        click(report.findViewById(R.id.report_option3));
        click(report.findViewById(R.id.report_commit));
        waitFor("reported", () -> report.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = rows("complaints", "user_id", 1).get(0);
        assertEquals("虚假信息", c.get("reason").getAsString());
        // The complaint's target is the work with id 1.
        assertEquals(1, c.get("target_id").getAsInt());

        // chat with the talent: no linkup yet
        waitFor("IM login", () -> MyApplication.getInstance().loginChat);
        click(info.findViewById(R.id.header_connect));
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("yzp3", chat.getStringExtra("toUserID"));
        assertEquals(-1, chat.getIntExtra("linkup_id", 0));
    }

    @Test
    public void profileRules() throws Exception {
        // Signs in without passing through StartActivity, so each screen below is built directly
        // from its Intent.
        signIn("13800000001", true);
        // a wrong id: the empty page
        UserInfoActivity none = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_id", 999)).setup().get();
        waitFor("empty", () -> shows(none.getWindow().getDecorView(), "暂无内容"));
        // a report without a reason is refused and the screen stays
        int before = server.store().table("complaints").rows().size();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent()
                .putExtra(ReportActivity.COMPLAINT_TYPE, 0).putExtra(ReportActivity.ID, 1)).setup().get();
        click(report.findViewById(R.id.report_commit));
        // A refusal gives no signal to wait for, so the test lets 1.5 s of wall time pass for any
        // request to finish.
        long end = System.currentTimeMillis() + 1500;
        waitFor("answer", () -> System.currentTimeMillis() > end);
        assertFalse(report.isFinishing());
        assertEquals(before, server.store().table("complaints").rows().size());

        // a seeker viewing another talent can neither collect nor chat
        signIn("13800000004", true);
        UserInfoActivity seeker = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_id", 3)).setup().get();
        waitFor("profile", () -> shows(seeker.getWindow().getDecorView(), "王小明"));
        assertFalse(seeker.findViewById(R.id.collect_view).isShown());
        assertFalse(seeker.findViewById(R.id.header_connect).isShown());
    }
}
