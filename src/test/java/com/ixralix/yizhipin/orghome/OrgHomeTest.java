/*
 * Drives a company account's home tab in Robolectric, using the shared seed data and test server
 * from AppTestBase. companyHome signs company 1 in, starts from StartActivity and waits until the
 * first recommended talent is on screen. tab finds the home tab fragment, list finds a child
 * page's RecyclerView, and names reads the talent names laid out in it. Each test clicks real
 * views, then checks the next started Intent, a dialog, shared preferences or the server store.
 * The @Before step resets ButterKnife's click gate first, so a test's first click is not dropped.
 */
package com.ixralix.yizhipin.orghome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CityListActivity;
import com.ixralix.yizhipin.activity.PositionInputActivity;
import com.ixralix.yizhipin.activity.PositionManageActivity;
import com.ixralix.yizhipin.activity.ProductionsViewpagerActivity;
import com.ixralix.yizhipin.activity.SearchActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.home.activity.FatSalaryActivity;
import com.ixralix.yizhipin.home.activity.SelectTalentsActivity;
import com.ixralix.yizhipin.home.widget.pop.UserHomeImageDialog;
import com.ixralix.yizhipin.tab.OrgHomeNewFragment;
import com.ixralix.yizhipin.tab.OrgHomeRecommendFragment;
import com.ixralix.yizhipin.tab.OrgHomeTabFragment;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The company's home: talent feeds, featured talents, the swipe-through of works. */
public class OrgHomeTest extends AppTestBase {

    /** ButterKnife takes one click per main-loop turn (a static flag that a test may leave set). */
    @Before
    public void clicksEnabled() throws Exception {
        // The flag is static, so the write targets null. getDeclaredField finds it whatever its
        // access, and setAccessible lets the write go through.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Signs company 1 in and opens its home tab. */
    static MainActivity companyHome() throws Exception {
        signIn("13800000001", true);
        // StartActivity routes the stored session onward, and next returns the MainActivity it
        // launched.
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        // Once the first talent's name shows, the recommend feed has loaded, so callers can read
        // the lists at once.
        waitFor("talents", () -> shows(main.getWindow().getDecorView(), "王小明"));
        return main;
    }

    /**
     * Picks the tab among the activity's fragments. get() throws if the home tab has not been
     * added yet.
     */
    static OrgHomeTabFragment tab(MainActivity main) {
        return (OrgHomeTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrgHomeTabFragment).findFirst().get();
    }

    /** The names shown in a talent list, in order. */
    static List<String> names(RecyclerView list) {
        // Only attached children are read, so rows scrolled out of view are missing. Rows without
        // a name view, or with an empty one, such as a footer, are dropped.
        return java.util.stream.IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                .map(v -> (android.widget.TextView) v.findViewById(R.id.org_home_name)).filter(t -> t != null && t.length() > 0)
                .map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    /**
     * Looks in the tab's child fragments for the page of the given class. Its view must already
     * exist, or getView() is null.
     */
    static RecyclerView list(OrgHomeTabFragment tab, Class<?> page) {
        return tab.getChildFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get()
                .getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void recommendedTalentsFeed() throws Exception {
        // Both flags are set before the app starts. autoPublish makes the home open the job form.
        // A past date in fatSalaryImg turns today into a "later day", so the high-salary image is
        // due.
        SPUtils.saveBooleanData(RuntimeEnvironment.getApplication(), "autoPublish", true);
        SPUtils.saveStringData(RuntimeEnvironment.getApplication(), "fatSalaryImg", "2024-01-01");
        MainActivity main = companyHome();
        // autoPublish opens the job form once
        assertEquals(PositionInputActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The flag is cleared after the form opens, so the next start does not open it again.
        assertFalse(SPUtils.getBooleanData(main, "autoPublish", false));
        // on a later day the high-salary image shows; tapping it opens the high-salary jobs
        waitFor("salary image", () -> ShadowDialog.getLatestDialog() instanceof UserHomeImageDialog);
        // The dialog's image view is clicked directly, since ShadowDialog keeps the last dialog
        // shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.image_dialog_view));
        assertEquals(FatSalaryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        OrgHomeTabFragment tab = tab(main);
        View root = tab.getView();
        // most works first; the featured strip and the banner come from HOME_NEW
        assertEquals(List.of("王小明", "陈静", "刘洋"), names(list(tab, OrgHomeRecommendFragment.class)));
        assertTrue(root.findViewById(R.id.ads_layout).isShown());
        assertTrue(shows(root.findViewById(R.id.ads_recycler_view), "钢琴教师"));

        click(root.findViewById(R.id.fragment_find_job_search));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the feed's posts as a serializable list, and at least three are
        // expected.
        assertTrue(((List<?>) search.getSerializableExtra("posts")).size() >= 3);
        click(root.findViewById(R.id.home_sticky_header_in).findViewById(R.id.sticky_header_title));
        assertEquals(PositionManageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // city: only Shanghai's talents
        click(root.findViewById(R.id.local_view_layout));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
        // Returns the city picker's result by hand: city_id 2 with its name, as CityListActivity
        // would send it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city_id", 2).putExtra("city", "上海"));
        // The feed reloads asynchronously, so the test polls until only the one Shanghai talent
        // remains.
        waitFor("Shanghai", () -> names(list(tab, OrgHomeRecommendFragment.class)).equals(List.of("刘洋")));
        assertTrue(shows(root, "上海"));
        // a city with no talents empties the list
        click(root.findViewById(R.id.local_view_layout));
        // The same picker flow with city_id 4, a city that has no seeded talents.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("city_id", 4).putExtra("city", "深圳"));
        waitFor("Shenzhen", () -> shows(root, "深圳"));
        // The label updates first, and the reload may finish later, so the empty list gets its own
        // wait.
        waitFor("no talents", () -> names(list(tab, OrgHomeRecommendFragment.class)).isEmpty());
    }

    @Test
    public void newTalentsPage() throws Exception {
        MainActivity main = companyHome();
        OrgHomeTabFragment tab = tab(main);
        // The first index in the sticky header switches the tab to the new-talents page.
        click(tab.getView().findViewById(R.id.home_sticky_header_in).findViewById(R.id.header_index1_layout));
        // the latest to join first
        waitFor("newest", () -> names(list(tab, OrgHomeNewFragment.class)).equals(List.of("刘洋", "陈静", "王小明")));
        // No fatSalaryImg date was stored before this test, so today's start counts as the first
        // day.
        assertTrue(tab.isNewTabPage());
        // the first day only notes the date: no high-salary image
        assertFalse(ShadowDialog.getLatestDialog() instanceof UserHomeImageDialog);
        // Today's date is written in yyyy-MM-dd form, the same form the other test plants to stand
        // for a past day.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                SPUtils.getStringData(main, "fatSalaryImg", ""));
    }

    @Test
    public void featuredTalents() throws Exception {
        MainActivity main = companyHome();
        click(tab(main).getView().findViewById(R.id.org_home_more));
        // The featured strip's more button opens the full featured list.
        SelectTalentsActivity select = next(main, SelectTalentsActivity.class);
        View root = select.getWindow().getDecorView();
        waitFor("featured", () -> shows(root, "王小明") && shows(root, "陈静"));
        // only talents with works are featured
        assertFalse(shows(root, "刘洋"));
        RecyclerView grid = select.findViewById(R.id.base_list_rcv);
        // Clicks the item at adapter position 1. The assertion below shows it belongs to user 3.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.o_main));
        UserInfoActivity info = next(select, UserInfoActivity.class);
        assertEquals(3, info.getIntent().getIntExtra("user_id", 0));
    }

    @Test
    public void swipeThroughWorks() throws Exception {
        MainActivity main = companyHome();
        OrgHomeTabFragment tab = tab(main);
        RecyclerView feed = list(tab, OrgHomeRecommendFragment.class);
        // A tap on a whole feed row opens the swipe-through pager at that talent.
        click(feed.getChildAt(0));
        ProductionsViewpagerActivity pager = next(main, ProductionsViewpagerActivity.class);
        RecyclerView pages = pager.findViewById(R.id.recycler_view);
        waitFor("first talent", () -> pages.getChildCount() > 0);
        View page = pages.getChildAt(0);
        assertTrue(shows(page, "王小明") && shows(page, "1 | 2"));
        // the tips show on the first visit only
        assertTrue(pager.findViewById(R.id.productions_tips).isShown());
        click(pager.findViewById(R.id.productions_tips));
        assertFalse(pager.findViewById(R.id.productions_tips).isShown());

        // collect: stored by the stand-in
        click(page.findViewById(R.id.view_pager_follow));
        waitFor("collected", () -> shows(page, "已收藏"));
        // Exactly one row from user 1 to user 3 must exist, so a second insert for the same pair
        // would fail here.
        assertEquals(1, server.store().table("collects", "collect_id").where("user_id", 1).stream()
                .filter(r -> r.get("to_user_id").getAsInt() == 3).count());
        // tapping a work zooms it and hides the overlay; a second tap brings the overlay back
        androidx.viewpager.widget.ViewPager works = page.findViewById(R.id.productions_viewpager);
        // The work's photo view toggles the overlay. Two taps leave it as it was.
        click(works.getChildAt(0).findViewById(R.id.photo_view));
        assertFalse(page.findViewById(R.id.viewpager_bottom).isShown());
        click(works.getChildAt(0).findViewById(R.id.photo_view));
        assertTrue(page.findViewById(R.id.viewpager_bottom).isShown());

        // the last talent asks the feed for more: there is none, so the feed says so
        pages.smoothScrollToPosition(2);
        waitFor("no more", () -> {
            // Each poll scrolls the feed to position 3, so the footer row is laid out and its text
            // can be found.
            feed.scrollToPosition(3);
            return shows(feed, "没有更多内容了");
        });
        // Either later talent may be on screen, depending on how far the smooth scroll got.
        assertTrue(shows(pages, "陈静") || shows(pages, "刘洋"));
        // back on the first talent, its avatar opens the talent's page
        pages.scrollToPosition(0);
        // During relayout child 0 can be null, hence the null check before reading it.
        waitFor("first talent again", () -> pages.getChildAt(0) != null && shows(pages.getChildAt(0), "王小明"));
        click(pages.getChildAt(0).findViewById(R.id.viewpager_avatar));
        assertEquals(3, next(pager, UserInfoActivity.class).getIntent().getIntExtra("user_id", 0));

        // A fresh pager, built after the tips were dismissed, must keep them hidden. This shows
        // the dismissal outlives the activity.
        ProductionsViewpagerActivity again = Robolectric.buildActivity(ProductionsViewpagerActivity.class,
                new Intent().putExtra("index", 0)).setup().get();
        // Runs posted main-loop work so the new screen settles before the tips are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(again.findViewById(R.id.productions_tips).isShown());
    }
}
