/*
 * Follows a company user from its mine tab into job management, opens one of its own jobs and
 * closes it through the confirm dialog. The list must show only this company's jobs, and after
 * closing, the job's server row has status "0". A pause and resume of the kept controller then
 * lets the list show the job as offline.
 */
package com.ixralix.yizhipin.orgmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.PositionManageActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The company's mine tab -> job management -> own job detail, taken offline there. */
public class PositionManageTest extends OrgMineTestBase {

    @Test
    public void mineTabListsJobsAndTakesOneOffline() throws Exception {
        MainActivity main = openMine("13800000002");
        waitFor("company and title", () -> shows(main.getWindow().getDecorView(), "星光舞蹈培训学校 · 校长"));

        click(main, R.id.mine_position);
        ActivityController<PositionManageActivity> c = nextController(main, PositionManageActivity.class);
        PositionManageActivity manage = c.get();
        View root = manage.getWindow().getDecorView();
        waitFor("own job listed", () -> shows(root, "中国舞老师") && shows(root, "6k-9k") && shows(root, "招聘中"));
        // A job belonging to another company must not appear in this list.
        assertTrue(!shows(root, "钢琴教师"));

        RecyclerView list = manage.mXRecyclerView;
        View row = null;
        // The row is searched among the RecyclerView's attached children, so the job has to be
        // among the rows already laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "中国舞老师")) {
                row = list.getChildAt(i);
            }
        }
        click(row);
        JobDetailActivity detail = next(manage, JobDetailActivity.class);
        waitFor("detail", () -> shows(detail.getWindow().getDecorView(), "关闭职位"));
        click(detail.findViewById(R.id.bottom_job));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.simple_dialog_confirm_btn));
        waitFor("detail closes", detail::isFinishing);
        // Job 2 is the one just closed, and "0" is the status value the table holds for it
        // afterwards.
        assertEquals("0", server.store().table("jobs").get(2).get("status").getAsString());

        c.pause().resume();
        waitFor("offline in list", () -> shows(root, "已下线"));
    }
}
