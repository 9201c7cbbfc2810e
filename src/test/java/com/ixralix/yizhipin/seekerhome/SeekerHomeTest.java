/*
 * Robolectric tests that drive the seeker's home tab end to end against the stub server in
 * AppTestBase. home signs a seeker in, sets the stored day that gates the daily prompt, starts
 * StartActivity and waits on MainActivity until the recommended feed shows a known job. The
 * helpers walk the raw view tree instead of checking visibility, because both feed pages stay
 * children of one pager: text finds a TextView by exact text, rows and collect join title_view
 * texts with ';', and row climbs from a title to its clickable q_layout. Each test clicks through
 * the UI, then checks started intents, shown texts and rows in the server store.
 */
package com.ixralix.yizhipin.seekerhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AdPositionListActivity;
import com.ixralix.yizhipin.activity.CityListActivity;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.find.Activity.OrganizationActivity;
import com.ixralix.yizhipin.find.Activity.OrganizationDetailActivity;
import com.ixralix.yizhipin.home.activity.FatSalaryActivity;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.tab.HomeTabFragment;
import com.ixralix.yizhipin.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The seeker's home tab: feed, latest page, city filter, organisations, ad slots, high-salary popup. */
@Config(qualifiers = "w360dp-h4000dp")
public class SeekerHomeTest extends AppTestBase {

    /** Signs the seeker in and starts the app up to the home tab; prompt: let the daily prompt run. */
    static MainActivity home(String mobile, boolean prompt) throws Exception {
        signIn(mobile, true);
        // A day in the past lets the daily prompt run on this start, and one far ahead keeps it
        // from running; the last test checks that the app then writes today's date under this key.
        SPUtils.saveStringData(RuntimeEnvironment.getApplication(), "last_auto_enter", prompt ? "1900-01-01" : "2999-01-01");
        // StartActivity is fully set up, and the next activity it starts, expected to be
        // MainActivity, is taken from it.
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        // Waiting for a known job on page 0 makes sure the first feed load has finished before any
        // caller reads rows.
        waitFor("feed", () -> rows(main, 0).contains("演出策划"));
        return main;
    }

    static HomeTabFragment homeTab(MainActivity main) {
        // Searches the activity's attached fragments for the home tab and fails with an
        // AssertionError rather than returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTabFragment) {
                return (HomeTabFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The first view under root whose text is text (laid out or not: the feed pages share one pager). */
    static TextView text(View root, String text) {
        // Pre-order depth-first search that compares with contentEquals, so styled text matches as
        // well; null means the text is nowhere in the tree, and tests rely on that to assert
        // something is absent.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Texts of the job rows of one feed page (0 recommended, 1 latest), top to bottom. */
    static String rows(MainActivity main, int page) {
        // Child index page of the pager is taken as that page's root, so 0 is recommended and 1 is
        // latest; three rows give a string such as "中国舞老师;钢琴教师;演出策划;", and an empty page gives "".
        ViewGroup pager = main.findViewById(R.id.view_pager);
        StringBuilder b = new StringBuilder();
        collect(pager.getChildAt(page), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Only title_view views with text are counted, so blank holders add nothing; every
        // title_view is assumed to be a TextView.
        if (v.getId() == R.id.title_view && ((TextView) v).length() > 0) {
            b.append(((TextView) v).getText()).append(';');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The row layout (q_layout) holding the job title text. */
    static View row(View root, String title) {
        // The search is confined to the pager when root contains one, as an activity's decor view
        // does, and otherwise covers root itself, as for a list in another activity.
        View v = text(root.findViewById(R.id.view_pager) != null ? root.findViewById(R.id.view_pager) : root, title);
        assertNotNull("no row " + title, v);
        // Climbs from the title until an ancestor contains q_layout, which is the row layout the
        // click handler sits on.
        while (v.findViewById(R.id.q_layout) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.q_layout);
    }

    @Test
    public void feedShowsJobsAdsAndBannerAndOpensJobs() throws Exception {
        MainActivity main = home("13800000003", false);
        View root = main.getWindow().getDecorView();
        // stuck jobs first; the three ad slots and the expected post as the page's title
        assertEquals("中国舞老师;钢琴教师;演出策划;", rows(main, 0));
        assertTrue(shows(root, "精选机构") && shows(root, "推荐职位") && shows(root, "求职攻略"));
        assertNotNull(text(root.findViewById(R.id.home_sticky_header_in), "钢琴教师"));

        // a banner page opens its address and counts the visit
        View banner = root.findViewById(R.id.find_job_banner_img);
        // The visit count is read before the click so the wait below can require exactly one more
        // visit.
        int visits = Store.num(server.store().table("advertisings").get(2), "pv");
        click((View) banner.getParent());
        assertEquals("https://yizhipin.net/h5/news/1", next(main, BaseWebActivity.class).getIntent().getStringExtra("url"));
        waitFor("banner visit", () -> Store.num(server.store().table("advertisings").get(2), "pv") == visits + 1);

        click(row(root, "钢琴教师"));
        assertEquals(1, next(main, JobDetailActivity.class).getIntent().getIntExtra("id", 0));

        // the whole list fits, so it asks for more at once: the empty next page ends it
        RecyclerView list = ((ViewGroup) main.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.recycler_view);
        // The footer text appears only after the empty next page has come back, which ends paging.
        waitFor("end of the list", () -> text(list, "我是有底线的哦") != null);
        // pull to refresh loads page 1 again
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("refreshed", () -> text(root, "刷新完成") != null);
        // The same three rows after refreshing show that page 1 replaced the list instead of
        // adding to it.
        assertEquals("中国舞老师;钢琴教师;演出策划;", rows(main, 0));
    }

    @Test
    public void latestPageAndCityFilter() throws Exception {
        MainActivity main = home("13800000004", false);
        View root = main.getWindow().getDecorView();
        click(root.findViewById(R.id.home_sticky_header_in).findViewById(R.id.header_index1_layout));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // newest first
        waitFor("latest", () -> rows(main, 1).contains("钢琴教师"));
        assertEquals("演出策划;中国舞老师;钢琴教师;", rows(main, 1));
        // pulling down on this page reloads it
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("refreshed", () -> text(root, "刷新完成") != null);
        assertEquals("演出策划;中国舞老师;钢琴教师;", rows(main, 1));

        click(root.findViewById(R.id.local_view_layout));
        CityListActivity cities = next(main, CityListActivity.class);
        ListView list = cities.findViewById(R.id.city_list_view);
        // Nine entries mean the city list has loaded; entry 3 is Shanghai, whose result carries
        // city_id 2.
        waitFor("cities", () -> list.getAdapter().getCount() == 9);
        assertEquals("上海", ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());
        clickItem(list, 3);
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals(2, picked.getIntExtra("city_id", 0));
        assertTrue(cities.isFinishing());

        // the result reaches the home tab: both pages reload for Shanghai
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // With Shanghai picked, each page holds only the one job listed for that city.
        waitFor("Shanghai", () -> rows(main, 0).equals("中国舞老师;") && rows(main, 1).equals("中国舞老师;"));
        assertTrue(shows(root, "上海"));
        // a city with no jobs empties the list
        click(root.findViewById(R.id.local_view_layout));
        // This result is built by hand rather than through the picker; city_id 4 has no jobs in
        // the store, so both pages end up empty.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("city_id", 4).putExtra("city", "深圳"));
        waitFor("Shenzhen", () -> shows(root, "深圳"));
        waitFor("no jobs", () -> rows(main, 0).isEmpty() && rows(main, 1).isEmpty());
    }

    @Test
    public void organisationsAdJobsAndWebSlot() throws Exception {
        MainActivity main = home("13800000005", false);
        View root = main.getWindow().getDecorView();
        click(root.findViewById(R.id.ads_container2));
        AdPositionListActivity ads = next(main, AdPositionListActivity.class);
        // the home ad slot holds the stuck jobs
        waitFor("ad jobs", () -> text(ads.getWindow().getDecorView(), "中国舞老师") != null);
        assertEquals(null, text(ads.getWindow().getDecorView(), "钢琴教师"));
        // the slot's own title stays
        assertTrue(shows(ads.getWindow().getDecorView(), "推荐职位"));

        click(root.findViewById(R.id.ads_container3));
        assertEquals("https://yizhipin.net/h5/news/3", next(main, BaseWebActivity.class).getIntent().getStringExtra("url"));

        click(root.findViewById(R.id.ads_container1));
        OrganizationActivity orgs = next(main, OrganizationActivity.class);
        View list = orgs.getWindow().getDecorView();
        waitFor("organisations", () -> text(list, "星光舞蹈培训学校") != null);
        // Clicks the first item_layout in the tree, which is the organisation waited for above.
        click(list.findViewById(R.id.item_layout));
        OrganizationDetailActivity org = next(orgs, OrganizationDetailActivity.class);
        waitFor("organisation", () -> shows(org.getWindow().getDecorView(), "查看职位"));
        click(org.findViewById(R.id.collect_view));
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one collect row for target 1 shows the click was stored once.
        assertEquals(1, server.store().table("find_collects").where("target_id", 1).size());
        click(org.findViewById(R.id.apply_view));
        assertEquals(2, next(org, CompanyNewActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void highSalaryPopupThenDailyPrompt() throws Exception {
        // a new seeker: no resume yet
        MainActivity main = home("13911110001", true);
        waitFor("popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.image_dialog_view));
        // the image opens the high-salary list; closing the popup brings the day's prompt for
        // what the profile lacks (expectations), once a day
        Intent first = shadowOf(main).getNextStartedActivity();
        Intent second = shadowOf(main).getNextStartedActivity();
        // The two intents are accepted in either order: the one naming FatSalaryActivity is kept,
        // and the other must name the expectations editor.
        Intent fatIntent = first.getComponent().getClassName().equals(FatSalaryActivity.class.getName()) ? first : second;
        assertEquals(JobExpectationsActivity.class.getName(), (fatIntent == first ? second : first).getComponent().getClassName());
        assertFalse(popup.isShowing());
        // Today's date under last_auto_enter marks the prompt as done for the day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                SPUtils.getStringData(main, "last_auto_enter", ""));
        // Started activities are only recorded by Robolectric, so the list is built from the
        // captured intent.
        FatSalaryActivity fat = Robolectric.buildActivity(FatSalaryActivity.class, fatIntent).setup().get();
        // the best paid first
        waitFor("high salary", () -> text(fat.getWindow().getDecorView(), "演出策划") != null);
        StringBuilder b = new StringBuilder();
        collect(fat.findViewById(R.id.base_list_rcv), b);
        assertEquals("演出策划;钢琴教师;中国舞老师;", b.toString());
        // A second dismissal on the same day must start nothing, because today's date is already
        // stored.
        homeTab(main).onDismiss(null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
