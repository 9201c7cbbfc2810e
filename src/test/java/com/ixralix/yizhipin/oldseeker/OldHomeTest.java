/*
 * Tests the older seeker home tabs by adding each fragment straight onto MainActivity's content
 * view and waiting for its lists to load from the test server. The filter test ticks a city in the
 * filter dialog, checks the filtered list and the intent of a job's detail, then pauses, resumes
 * and pulls to refresh to see that the filter still holds. It also checks the result
 * ScreeningActivity returns for a chosen degree. The tests run on a 360dp by 4000dp screen.
 */
package com.ixralix.yizhipin.oldseeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.PostDetailActivity;
import com.ixralix.yizhipin.activity.ScreeningActivity;
import com.ixralix.yizhipin.home.activity.SelectOrganizationActivity;
import com.ixralix.yizhipin.tab.FindJobFragment;
import com.ixralix.yizhipin.tab.HomeFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older home tabs (FindJobFragment with its filter, HomeFragment) and ScreeningActivity. */
@Config(qualifiers = "w360dp-h4000dp")
public class OldHomeTest extends OldSeekerTestBase {

    /** Shows fragment over the main screen, as its tab would. */
    static View attach(MainActivity main, Fragment fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists when it is
        // returned. The fragment is added over the main content, which stays in place.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Ticks the option text in the filter under root once it has loaded, then confirms. */
    static void pick(View root, String option) {
        // text() returns null until the option has loaded, so the click waits for it.
        waitFor(option, () -> text(root, option) != null);
        click(text(root, option));
        click(root.findViewById(R.id.tv_confirm));
    }

    @Test
    public void seekerFiltersOlderJobList() throws Exception {
        signIn("13800000004", true);
        MainActivity main = main();
        FindJobFragment jobs = new FindJobFragment();
        View view = attach(main, jobs);
        waitFor("jobs", () -> shows(view, "钢琴教师"));

        // The filter icon opens the filter as a dialog, which is taken as the latest one.
        click(view.findViewById(R.id.fragment_find_job_screen_iv));
        Dialog filter = ShadowDialog.getLatestDialog();
        pick(filter.getWindow().getDecorView(), "上海");
        // Only Shanghai jobs remain: one Shanghai job shows and a job listed before the filter is
        // gone.
        waitFor("Shanghai jobs", () -> shows(view, "中国舞老师") && !shows(view, "钢琴教师"));
        // this seeker has works, so a job opens its detail
        click(row(view, "中国舞老师"));
        Intent job = started(main);
        assertEquals(PostDetailActivity.class.getName(), job.getComponent().getClassName());
        // The detail is opened for release id 2, the Shanghai job.
        assertEquals(2, job.getIntExtra("jobhunting_release_id", 0));
        // back from the detail, a pull still lists Shanghai's jobs only
        FragmentManager fm = main.getSupportFragmentManager();
        // Lowering the fragment's max state to STARTED and raising it back to RESUMED pauses and
        // resumes it, as coming back from the detail would.
        fm.beginTransaction().setMaxLifecycle(jobs, Lifecycle.State.STARTED).commitNow();
        fm.beginTransaction().setMaxLifecycle(jobs, Lifecycle.State.RESUMED).commitNow();
        ((XRecyclerView) view.findViewById(R.id.fragment_find_job_recommend_job_rcv)).refresh();
        // The refresh has ended once the 正在刷新... text is gone.
        waitFor("refreshed", () -> text(view, "正在刷新...") == null);
        assertFalse(shows(view, "钢琴教师"));

        ScreeningActivity screening = Robolectric.buildActivity(ScreeningActivity.class).setup().get();
        pick(root(screening), "本科");
        assertEquals(Activity.RESULT_OK, shadowOf(screening).getResultCode());
        assertEquals(3, shadowOf(screening).getResultIntent().getIntExtra("diploma", 0));
        // city_id is present and 0, since no city was ticked, while the 本科 choice is returned as
        // diploma 3.
        assertEquals(0, shadowOf(screening).getResultIntent().getIntExtra("city_id", -1));
    }

    @Test
    public void olderHomeShowsJobsAndOrganisations() throws Exception {
        signIn("13800000004", true);
        MainActivity main = main();
        View view = attach(main, new HomeFragment());
        waitFor("home", () -> shows(view, "精选机构") && shows(view, "艺韵文化传媒") && shows(view, "钢琴教师"));

        // The more link opens the organisation list, which must not show jobs.
        click(view.findViewById(R.id.more1_view));
        SelectOrganizationActivity orgs = next(main, SelectOrganizationActivity.class);
        waitFor("organisations", () -> shows(root(orgs), "艺韵文化传媒"));
        assertFalse(shows(root(orgs), "钢琴教师"));
    }
}
