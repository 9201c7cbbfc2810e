/*
 * Covers the seeker's side of the app. It checks search with history, hot posts and stacked
 * filters, the filter popup's reset, and a company's talent search. It checks the job detail's
 * collect, share, map, company and chat links, the resume prompts shown before contact, a company
 * page with its map, and empty and uncollect cases. Helpers read result titles by walking the view
 * tree, read JobDetailActivity's private finishData by reflection, and count rows in the server's
 * seeker_collects table. Popups come from Robolectric's latest popup window or dialog, and most
 * checks wait for asynchronous loads before asserting.
 */
package com.ixralix.yizhipin.seekerhome;

import static com.ixralix.yizhipin.seekerhome.SeekerHomeTest.home;
import static com.ixralix.yizhipin.seekerhome.SeekerHomeTest.row;
import static com.ixralix.yizhipin.seekerhome.SeekerHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.SearchActivity;
import com.ixralix.yizhipin.activity.SearchResultListActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.home.activity.MApNewActivity;
import com.ixralix.yizhipin.home.widget.pop.RequirePopView;
import com.ixralix.yizhipin.home.widget.pop.UserResumeDialog;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.mine.SurplusStepActivity;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.stub.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Search, job detail and contact, a company's page, the map, remaining steps. */
@Config(qualifiers = "w360dp-h4000dp")
public class JobSearchDetailTest extends AppTestBase {

    /** Job titles of a result list, top to bottom. */
    static String titles(View root) {
        // Each title is followed by ';', so an empty list gives "" and two results read as "A;B;".
        StringBuilder b = new StringBuilder();
        titles(root, b);
        return b.toString();
    }

    private static void titles(View v, StringBuilder b) {
        // Only title_view texts that are shown count, and children are visited in order, so titles
        // come out in layout order.
        if (v.getId() == R.id.title_view && v.isShown()) {
            b.append(((TextView) v).getText()).append(';');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                titles(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The steps left that the job screen keeps (null until its request is answered). */
    private static Object finishData(JobDetailActivity job) {
        try {
            // finishData is private and read by reflection, and a missing field fails the test
            // with an AssertionError.
            java.lang.reflect.Field f = JobDetailActivity.class.getDeclaredField("finishData");
            f.setAccessible(true);
            return f.get(job);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's collects of this user with key = id. */
    static long collects(int user, String key, int id) {
        // Counts the rows whose user_id matches and whose given key column equals id, for example
        // company_id for a collected company.
        return server.store().table("seeker_collects").where("user_id", user).stream()
                .filter(r -> Store.num(r, key) == id).count();
    }

    @Test
    public void searchWithHistoryHotPostsAndFilters() throws Exception {
        MainActivity main = home("13800000003", false);
        click(main.findViewById(R.id.fragment_find_job_search));
        SearchActivity search = next(main, SearchActivity.class);
        EditText box = search.findViewById(R.id.activity_search_search_et);
        // An empty box is refused with a toast and is not stored in history, as the count of two
        // below shows.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // a hot post from the feed
        click(text(search.getWindow().getDecorView(), "演出策划"));
        SearchResultListActivity hot = next(search, SearchResultListActivity.class);
        // The hot post search returns just that one job.
        waitFor("hot post results", () -> titles(hot.getWindow().getDecorView()).equals("演出策划;"));

        // This term matches the two seeded jobs of one company, listed in default order.
        box.setText("艺韵");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultListActivity found = next(search, SearchResultListActivity.class);
        View root = found.getWindow().getDecorView();
        // Default order lists 钢琴教师 before 演出策划, which the sort below reverses.
        waitFor("company's jobs", () -> titles(root).equals("钢琴教师;演出策划;"));

        // the filters add up: newest first, a post, then experience 3-5年
        waitFor("dictionaries", () -> SearchResultListActivity.mSearchCaseData != null);
        // The filter dictionaries are static on the result screen and must load before the popups
        // have items.
        click(found.findViewById(R.id.switch_1_layout));
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The sort list has two entries, and index 1 puts the newest job first.
        waitFor("sort shown", () -> ((ListView) sort.getContentView().findViewById(R.id.recommend_list)).getChildCount() == 2);
        ListView ranks = sort.getContentView().findViewById(R.id.recommend_list);
        clickItem(ranks, 1);
        // Sorting keeps both results and only reverses their order.
        waitFor("newest first", () -> titles(root).equals("演出策划;钢琴教师;"));
        // the post 钢琴教师 (音乐 > 器乐)
        click(found.findViewById(R.id.switch_2_layout));
        PopupWindow posts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = posts.getContentView().findViewById(R.id.item_list);
        // There are two post entries, and index 0 narrows the results to that post.
        waitFor("posts shown", () -> items.getChildCount() == 2);
        clickItem(items, 0);
        // The post filter stacks on the sort, leaving one job.
        waitFor("post", () -> titles(root).equals("钢琴教师;"));
        click(found.findViewById(R.id.switch_3_layout));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The experience grid holds five choices, and index 3 matches neither remaining job.
        waitFor("filter shown", () -> pop.isShowing() && ((GridView) pop.getContentView().findViewById(R.id.s1_layout)).getChildCount() == 5);
        GridView experiences = pop.getContentView().findViewById(R.id.s1_layout);
        clickItem(experiences, 3);
        click(pop.getContentView().findViewById(R.id.ok_view));
        // With the three filters combined, nothing matches and the empty view shows.
        waitFor("nothing left", () -> found.findViewById(R.id.activity_search_result_empty_view).isShown());
        assertEquals("", titles(root));

        // both searches are kept in the history, shown on the next visit
        assertEquals(2, MyApplication.getInstance().getDaoSession().getSearchHistoryDao().loadAll().size());
        // A freshly built search screen shows the stored history at start.
        SearchActivity again = org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(shows(again.getWindow().getDecorView(), "艺韵") && shows(again.getWindow().getDecorView(), "演出策划"));
        // The clean icon empties the history table.
        click(again.findViewById(R.id.activity_search_search_history_clean_iv));
        assertEquals(0, MyApplication.getInstance().getDaoSession().getSearchHistoryDao().loadAll().size());
    }

    @Test
    public void filterResetThenOkSendsTheFiltersCleared() {
        // A bare Activity hosts the filter view so that it can be tested alone.
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        RequirePopView filter = new RequirePopView(host);
        filter.setRequireData(3, 4, 2, 1, 3);
        // A one-slot array lets the lambda store the values it is handed.
        int[][] sent = new int[1][];
        filter.setRequirePopClickListener((experience, diploma, work, pay) -> sent[0] = new int[]{experience, diploma, work, pay});
        host.setContentView(filter);
        click(filter.findViewById(R.id.reset_view));
        click(filter.findViewById(R.id.ok_view));
        // Reset zeroes experience, diploma and work, but the last value passed to the listener
        // keeps 3.
        assertEquals("[0, 0, 0, 3]", java.util.Arrays.toString(sent[0]));
    }

    @Test
    public void companySearchFindsTalents() throws Exception {
        // Signed in as a company, the same search screen lists seekers instead of jobs.
        signIn("13800000002", true);
        SearchResultListActivity found = org.robolectric.Robolectric.buildActivity(SearchResultListActivity.class,
                new Intent().putExtra("search_str", "钢琴")).setup().get();
        View root = found.getWindow().getDecorView();
        // The seeker is found through a job title in their data, which also shows on the row.
        waitFor("talent", () -> shows(root, "王小明"));
        assertTrue(shows(root, "钢琴教师"));
        // O_layout starts the profile screen, and only the started intent's target is checked.
        click(found.findViewById(R.id.O_layout));
        Intent user = shadowOf(found).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
    }

    @Test
    public void jobDetailCollectOtherJobsCompanyMapAndChat() throws Exception {
        MainActivity main = home("13800000005", false);
        click(row(main.getWindow().getDecorView(), "钢琴教师"));
        JobDetailActivity job = next(main, JobDetailActivity.class);
        View root = job.getWindow().getDecorView();
        // The detail has loaded once the company name shows, and then pay, tags and the other job
        // are checked.
        waitFor("job", () -> shows(root, "艺韵文化传媒"));
        assertTrue(shows(root, "8k-12k") && shows(root, "五险一金") && shows(root, "演出策划"));

        click(job.findViewById(R.id.collect_view));
        waitFor("collected", () -> shows(root, "已收藏"));
        // The collect is stored for user 5 and job 1.
        assertEquals(1, collects(5, "jobhunting_release_id", 1));

        // Share only shows a dialog, which is dismissed so that later dialog lookups do not pick
        // it up.
        click(job.findViewById(R.id.share_view));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(job.findViewById(R.id.job_detail_address));
        // Tapping the address starts a map screen whose address and vv extras are checked.
        Intent map = shadowOf(job).getNextStartedActivity();
        assertEquals("北京市朝阳区建国路88号", map.getStringExtra("address"));
        assertEquals("39.9087", map.getStringExtra("vv"));
        click(job.findViewById(R.id.company_layout));
        // The company block opens that company's page by its id.
        assertEquals(1, next(job, CompanyNewActivity.class).getIntent().getIntExtra("id", 0));
        // The other job's row is the parent of its title text, and tapping it opens job 3.
        click((View) text(job.findViewById(R.id.releases_container), "演出策划").getParent());
        assertEquals(3, next(job, JobDetailActivity.class).getIntent().getIntExtra("id", 0));

        // a finished resume: the chat with the job's publisher opens (no chat yet: linkup -1)
        waitFor("IM login", () -> MyApplication.getInstance().loginChat);
        // Contact waits for the chat login above, and a finished resume lets it go straight to
        // chat.
        click(job.findViewById(R.id.job_detail_connect));
        Intent[] started = new Intent[1];
        // The array slot captures the started intent from inside the lambda.
        waitFor("chat", () -> (started[0] = shadowOf(job).getNextStartedActivity()) != null);
        Intent chat = started[0];
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // toUserID is the chat id of the job's publisher.
        assertEquals("yzp1", chat.getStringExtra("toUserID"));
        assertEquals(-1, chat.getIntExtra("linkup_id", 0));
        assertEquals(1, chat.getIntExtra("jobhunting_release_id", 0));
    }

    @Test
    public void resumeWithoutExpectationIsAskedToCompleteIt() throws Exception {
        home("13911110003", false);
        // The user row and resume are set up directly so that only the job expectation is left
        // unfilled.
        JsonObject user = server.store().table("users").first("mobile", "13911110003");
        user.addProperty("avatar_url", Store.FILES + "seed/avatar.png");
        JsonObject r = JsonParser.parseString("{\"advantage\":\"舞台经验丰富\","
                + "\"work_list\":[{\"company_name\":\"小音符琴行\"}],\"education_list\":[{\"school\":\"广东舞蹈学校\"}]}").getAsJsonObject();
        r.addProperty("user_id", Store.num(user, "user_id"));
        // The resume row carries the user's id so that it belongs to this seeker.
        server.store().table("resumes").insert(r);
        // only the job expectation is missing: 立即沟通 asks to complete the resume first
        JobDetailActivity job = org.robolectric.Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        waitFor("job", () -> shows(job.getWindow().getDecorView(), "星光舞蹈培训学校"));
        click(job.findViewById(R.id.job_detail_connect));
        // The prompt dialog appears only after the server has answered, so it is awaited.
        waitFor("prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请完善简历"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn));
        // Confirming the prompt opens the remaining-steps screen.
        next(job, SurplusStepActivity.class);
    }

    @Test
    public void newSeekerIsAskedToCompleteResumeThenStepsList() throws Exception {
        home("13911110002", false);
        JobDetailActivity job = org.robolectric.Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        waitFor("job", () -> shows(job.getWindow().getDecorView(), "星光舞蹈培训学校"));
        // the screen fetches the steps left as it resumes; a tap before they are in asks again
        waitFor("steps known", () -> finishData(job) != null);
        click(job.findViewById(R.id.job_detail_connect));
        // A new seeker with no resume gets UserResumeDialog rather than the simple prompt.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserResumeDialog);
        // no work history yet: the dialog leads to the expectations and experience screens
        click(ShadowDialog.getLatestDialog().findViewById(R.id.content_layout));
        Intent fill = shadowOf(job).getNextStartedActivity();
        // With no work history, the dialog's content leads first to the expectations screen.
        assertEquals(JobExpectationsActivity.class.getName(), fill.getComponent().getClassName());
        assertTrue(fill.getBooleanExtra("gotoUplload", false));

        SurplusStepActivity steps = org.robolectric.Robolectric.buildActivity(SurplusStepActivity.class).setup().get();
        View root = steps.getWindow().getDecorView();
        waitFor("steps", () -> shows(root, "求职意向"));
        // The job expectation is listed only among the unfinished steps.
        assertNull(text(steps.findViewById(R.id.finish_layout), "求职意向"));
        click((View) text(steps.findViewById(R.id.unfinish_layout), "求职意向").getParent());
        // The unfinished step opens UserInputActivity at index 2.
        assertEquals(2, next(steps, UserInputActivity.class).getIntent().getIntExtra("index", 0));
    }

    @Test
    public void companyPageCollectJobsAndMapNavigation() throws Exception {
        home("13800000004", false);
        CompanyNewActivity company = org.robolectric.Robolectric.buildActivity(CompanyNewActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        View root = company.getWindow().getDecorView();
        // Both the name and the size and industry line must show before anything is tapped.
        waitFor("company", () -> shows(root, "艺韵") && shows(root, "20-99人 · 音乐"));
        assertTrue(shows(root, "专注少儿音乐教育与演出策划的文化公司。"));

        click(company.findViewById(R.id.collect_view));
        waitFor("collected", () -> shows(root, "已收藏"));
        assertEquals(1, collects(4, "company_id", 1));
        // A second tap takes the collect back and removes its row.
        click(company.findViewById(R.id.collect_view));
        waitFor("uncollected", () -> shows(root, "收藏"));
        assertEquals(0, collects(4, "company_id", 1));

        // the jobs drawer: a row opens its job
        RecyclerView drawer = company.findViewById(R.id.recyclerview);
        waitFor("jobs in the drawer", () -> text(drawer, "演出策划") != null);
        View jobRow = text(drawer, "演出策划");
        // Climbs from the title up to the drawer's direct child, the row view that takes the
        // click.
        while (jobRow.getParent() != drawer) {
            jobRow = (View) jobRow.getParent();
        }
        click(jobRow);
        // The drawer row opens its job, id 3.
        assertEquals(3, next(company, JobDetailActivity.class).getIntent().getIntExtra("id", 0));

        View mask = company.findViewById(R.id.company_map_mask);
        // A down and then an up at the same point, 10 ms apart, make a tap on the mask over the
        // map.
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        MApNewActivity map = next(company, MApNewActivity.class);
        // The map screen shows the company's address.
        assertTrue(shows(map.getWindow().getDecorView(), "北京市朝阳区建国路88号"));
        // no map app here: navigating opens its store page
        click(map.findViewById(R.id.start));
        // With no map app installed, the chosen option starts a view intent to the app market
        // instead.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_map_amap));
        Intent store = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.autonavi.minimap", store.getDataString());
    }

    @Test
    public void wrongJobNoResultsAndUncollect() throws Exception {
        MainActivity main = home("13800000004", false);
        // a job that is not there: the detail's empty state
        JobDetailActivity gone = org.robolectric.Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra("id", 99)).setup().get();
        // Id 99 has no job, so the detail shows its empty state.
        waitFor("empty", () -> shows(gone.getWindow().getDecorView(), "暂无内容"));

        // a search nothing matches shows the empty view
        SearchResultListActivity none = org.robolectric.Robolectric.buildActivity(SearchResultListActivity.class,
                new Intent().putExtra("search_str", "不存在的职位")).setup().get();
        // A term matching nothing shows the empty view rather than a list.
        waitFor("no results", () -> none.findViewById(R.id.activity_search_result_empty_view).isShown());

        // collecting a job twice takes it back
        JobDetailActivity job = org.robolectric.Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra("id", 3)).setup().get();
        View root = job.getWindow().getDecorView();
        // Waiting for 收藏 makes sure the collect state has loaded before it is toggled.
        waitFor("job", () -> shows(root, "演出策划") && shows(root, "收藏"));
        click(job.findViewById(R.id.collect_view));
        waitFor("collected", () -> shows(root, "已收藏"));
        click(job.findViewById(R.id.collect_view));
        // Taking the collect back is confirmed by its toast, and the view returns to 收藏.
        waitFor("uncollected", () -> "不感兴趣".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(root, "收藏"));
        // No collect row remains for this user and job.
        assertEquals(0, collects(4, "jobhunting_release_id", 3));
    }
}
