/*
 * Drives the older mine tab and the older lists it opens, checking each against the accounts and
 * rows the test server already holds. Each test signs in, builds MineHost so the fragment loads
 * for that session, then clicks a row. next() or getNextStartedActivity picks up the screen that
 * row starts, and tap() checks the id extra on the Intent that a list row starts. Lists the tab
 * does not open are built directly through open() with an empty Intent. find() and tap() walk the
 * window's decor view, so they only see rows that are shown.
 */
package com.ixralix.yizhipin.oldlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AlreadyCommunicatedPostActivity;
import com.ixralix.yizhipin.activity.BeInterestedForEnterpriseActivity;
import com.ixralix.yizhipin.activity.BeInterestedForUserActivity;
import com.ixralix.yizhipin.activity.BeInterestedInMeForCompanyActivity;
import com.ixralix.yizhipin.activity.BeInterestedInMeForUserActivity;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.FAQActivity;
import com.ixralix.yizhipin.activity.MyResumeActivity;
import com.ixralix.yizhipin.activity.NewPostActivity;
import com.ixralix.yizhipin.activity.NewTalentsActivity;
import com.ixralix.yizhipin.activity.NoticeActivity;
import com.ixralix.yizhipin.activity.PointsActivity;
import com.ixralix.yizhipin.activity.ReadMeActivity;
import com.ixralix.yizhipin.mine.FocusOnTalentActivity;
import com.ixralix.yizhipin.mine.MyCollectActivity;
import com.ixralix.yizhipin.tab.MineFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The older mine tab (tab.MineFragment, hosted by a plain activity since no screen hosts it)
 * and the older interest, visitor and notice lists it and the system open.
 */
public class OldListsTest extends AppTestBase {

    /** A plain host for tab.MineFragment: nothing in the app hosts it any more. */
    public static class MineHost extends FragmentActivity {
        /**
         * Adds a MineFragment to this activity's content frame, so the tab runs without a layout
         * of its own.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow rather than commit means the fragment's view exists by the time setup()
            // returns, and click(host, id) can find the tab's rows at once.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        }
    }

    @Test
    public void seekerLists() throws Exception {
        // The returned login object carries the token that the direct server call below sends as
        // its Authorization header.
        JSONObject login = signIn("13800000003", true);
        // a talk with the company of job 1 (the chat screens create it so)
        post("https://yizhipin.net/api/linkup/create", "{\"initiator_id\":3,\"responder_id\":1,\"jobhunting_release_id\":1}",
                login.getString("token"));
        // The host is built only after the sign-in and the talk are in place, so the tab's first
        // loads already see both.
        Activity host = Robolectric.buildActivity(MineHost.class).setup().get();
        waitFor("the user's name", () -> shows(root(host), "王小明"));

        // The interest row opens the seeker's collected-jobs list, which the next call picks up
        // from the host's started activities.
        click(host, R.id.be_interested_for_user_ll);
        Activity a = next(host, BeInterestedForUserActivity.class);
        waitFor("the collected job", () -> shows(root(a), "演出策划"));
        // The collected job's row must start its detail with the job's release id, 3 here.
        assertEquals(3, tap(a, "演出策划").getIntExtra("jobhunting_release_id", 0));
        // The same activity switches to its collected-companies view, and that list loads in
        // place.
        click(a.findViewById(R.id.interested_company_ll));
        waitFor("the collected company", () -> shows(root(a), "星光舞蹈培训学校"));
        assertEquals(2, tap(a, "星光舞蹈培训学校").getIntExtra("company_id", 0));

        click(host, R.id.already_communicated_for_user_ll);
        // The talk created at the top is what puts job 1 in this list.
        Activity talked = next(host, AlreadyCommunicatedPostActivity.class);
        waitFor("the talked-about job", () -> shows(root(talked), "钢琴教师"));
        assertEquals(1, tap(talked, "钢琴教师").getIntExtra("jobhunting_release_id", 0));

        click(host, R.id.rl_my_collect);
        Activity collect = next(host, MyCollectActivity.class);
        waitFor("the collected tutor", () -> shows(root(collect), "林老师"));
        ((ViewPager) collect.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Page index 3 is the fourth page of the collect pager, where collected news shows; the
        // wait covers that page's own load.
        waitFor("the collected news", () -> shows(root(collect), "艺术类岗位招聘指南"));

        click(host, R.id.complement_resume);
        // Only the Intent is checked here, so no activity is built from it; resume_id 1 is the
        // seeker's resume.
        Intent resume = shadowOf(host).getNextStartedActivity();
        assertEquals(MyResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(1, resume.getIntExtra("resume_id", 0));

        click(host, R.id.ll_faq);
        Activity faq = next(host, FAQActivity.class);
        waitFor("a question", () -> shows(root(faq), "如何修改简历？"));

        // The visitor list is opened directly, not from the tab, with an empty Intent.
        Activity readMe = open(ReadMeActivity.class);
        waitFor("the company that looked", () -> shows(root(readMe), "艺韵文化传媒"));
        // the company part of the row opens the company's page
        Intent company = tap(readMe, "艺韵文化传媒");
        // The row's company part starts CompanyNewActivity with the company id 1 under "id", where
        // other rows use "company_id".
        assertEquals(CompanyNewActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(1, company.getIntExtra("id", 0));
        Activity inMe = open(BeInterestedInMeForUserActivity.class);
        waitFor("the company that collected", () -> shows(root(inMe), "星光舞蹈培训学校"));
        assertEquals(2, tap(inMe, "星光舞蹈培训学校").getIntExtra("company_id", 0));
        Activity posts = open(NewPostActivity.class);
        waitFor("a new job", () -> shows(root(posts), "演出策划"));
        Activity notice = open(NoticeActivity.class);
        waitFor("a notice", () -> shows(root(notice), "欢迎加入艺职聘"));
    }

    @Test
    public void companyLists() throws Exception {
        // Only the request is made; its answer is not used.
        JSONObject login = signIn("13800000001", true);
        get("https://yizhipin.net/api/user/4/collect", login.getString("token"));
        Activity host = Robolectric.buildActivity(MineHost.class).setup().get();
        waitFor("the user's name", () -> shows(root(host), "张经理"));

        click(host, R.id.be_interested_for_enterprise_ll);
        Activity a = next(host, BeInterestedForEnterpriseActivity.class);
        waitFor("the collected talent", () -> shows(root(a), "陈静"));
        assertEquals(4, tap(a, "陈静").getIntExtra("user_id", 0));

        click(host, R.id.ll_jifen);
        Activity points = next(host, PointsActivity.class);
        // The points screen shows its rule text and the balance, 100, read on the next line.
        waitFor("the points rule", () -> shows(root(points), "1艺币可发起一次快速沟通；充值请联系客服。"));
        assertTrue(shows(root(points), "100"));
        click(points.findViewById(R.id.activity_points_recharge));
        // The recharge button opens a dialog rather than a screen, so its text is read from the
        // latest dialog's window.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值仅在线下支持，详情请咨询电话 400-800-1234"));

        Activity readMe = open(ReadMeActivity.class);
        waitFor("the seeker who looked", () -> shows(root(readMe), "陈静"));
        assertEquals(4, tap(readMe, "陈静").getIntExtra("user_id", 0));
        // a failed load offers 重新加载, which loads the list
        String collected = ContantsYZP.COLLECTED_ME;
        // The list URL is a static field read when the request is built, so it points at a missing
        // path only while open() runs onCreate and the first load.
        ContantsYZP.COLLECTED_ME = collected + "/gone";
        Activity inMe = open(BeInterestedInMeForCompanyActivity.class);
        // The URL is set back before the reload click, so that the reload reaches the real list.
        ContantsYZP.COLLECTED_ME = collected;
        // The fail view, not the list, is shown once the first request has failed.
        waitFor("the failed load", () -> inMe.findViewById(R.id.activity_be_interested_in_me_for_company_fail_view).isShown());
        // Clicking reload sends the request again to the restored URL.
        click(inMe, R.id.reload);
        waitFor("the seeker who collected", () -> shows(root(inMe), "刘洋"));
        assertEquals(5, tap(inMe, "刘洋").getIntExtra("user_id", 0));
        Activity talents = open(NewTalentsActivity.class);
        waitFor("a new talent", () -> shows(root(talents), "王小明"));
        assertEquals(3, tap(talents, "王小明").getIntExtra("user_id", 0));
        Activity focus = open(FocusOnTalentActivity.class);
        waitFor("the collected talent", () -> shows(root(focus), "陈静"));
    }

    @Test
    public void unverifiedCompanyAndEmptyLists() throws Exception {
        // a company whose certification is under review may not post or edit: the code's own words
        JsonObject company = server.store().table("companies", "company_id").get(2);
        // The companies table is shared through the server store, so status 0 here marks company 2
        // as under review for this block.
        company.addProperty("status", 0);
        try {
            signIn("13800000002", true);
            Activity host = Robolectric.buildActivity(MineHost.class).setup().get();
            waitFor("the unverified mark", () -> shows(root(host), "未认证"));
            click(host, R.id.release_post_tv);
            assertEquals("您的认证资料正在审核中，暂时不能发布职位", ShadowToast.getTextOfLatestToast());
            click(host, R.id.edit_company_tv);
            assertEquals("您的认证资料正在审核中，暂时不能编辑企业资料", ShadowToast.getTextOfLatestToast());
            // Neither refused click may start a screen, so nothing is queued.
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            // Set back in finally so later tests see a verified company even when an assertion
            // above fails.
            company.addProperty("status", 1);
        }

        // a seeker who has talked with no one and has no notices sees the empty views
        signIn("13800000005", true);
        // This seeker has talked with no one, so the list shows its empty view instead of rows.
        Activity talked = open(AlreadyCommunicatedPostActivity.class);
        View empty = talked.findViewById(R.id.activity_already_communicated_post_empty_view);
        // The empty view only turns visible after the list request answers, so it is waited for
        // rather than read at once.
        waitFor("the empty talks", () -> empty.getVisibility() == View.VISIBLE);
        Activity notice = open(NoticeActivity.class);
        View none = notice.findViewById(R.id.activity_notice_empty_view);
        waitFor("the empty notices", () -> none.getVisibility() == View.VISIBLE);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the list row that shows text and returns the Intent it starts. */
    private static Intent tap(Activity a, String text) {
        // The match is usually the row's TextView; the click listener sits on it or on a parent,
        // so the loop climbs until it finds one.
        View v = find(root(a), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
        // Idling the main looper runs whatever the click posted before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(a).getNextStartedActivity();
        // A row that starts nothing fails here instead of returning null to the caller.
        assertNotNull(started);
        return started;
    }

    /**
     * Depth-first search in child order; it returns the first shown TextView whose text equals
     * text char for char, or null if there is none.
     */
    private static View find(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches;
        // hidden views are skipped so off-page rows are ignored.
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
    private static <T extends Activity> T open(Class<T> cls) {
        // setup() runs create, start and resume, so the list's first load is already sent on
        // return.
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    /**
     * A blocking OkHttp call that sends the token as the raw Authorization value and returns the
     * body as a string.
     */
    private static String get(String url, String token) throws Exception {
        Request request = new Request.Builder().url(url).header("Authorization", token).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
