/*
 * Drives a company user through posting a new job from job management and checks the stored row.
 * It then reopens that job from its detail screen, edits the description, and finally signs in as
 * a seeker whose search lists the job. Each child screen is filled in and its result is handed
 * back to the input form with returnResult. The form's next button stays disabled until every
 * field is set, the address last. The manage screen's controller is kept so that a pause and
 * resume can refresh its list after posting, and assertions read both the screens and the server's
 * jobs table.
 */
package com.ixralix.yizhipin.orgmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChooseJobStyleActivity;
import com.ixralix.yizhipin.activity.ChoosePositionActivity;
import com.ixralix.yizhipin.activity.CompanyWelfareActivity;
import com.ixralix.yizhipin.activity.JobDetailActivity;
import com.ixralix.yizhipin.activity.PositionInputActivity;
import com.ixralix.yizhipin.activity.PositionManageActivity;
import com.ixralix.yizhipin.activity.SearchResultListActivity;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Post a job from job management, edit it from its detail; a seeker then finds it. */
public class PositionInputTest extends OrgMineTestBase {

    @Test
    public void postEditAndSeekerFindsIt() throws Exception {
        MainActivity main = openMine("13800000001");
        click(main, R.id.mine_position);
        // The controller, not just the activity, is kept so that the list screen can later be
        // paused and resumed.
        ActivityController<PositionManageActivity> c = nextController(main, PositionManageActivity.class);
        PositionManageActivity manage = c.get();
        // Waiting for an already seeded job confirms the list has loaded before the add button is
        // used.
        waitFor("jobs", () -> shows(manage.getWindow().getDecorView(), "钢琴教师"));
        click(manage.zhiwei_fabu_view);
        PositionInputActivity input = next(manage, PositionInputActivity.class);
        View form = input.getWindow().getDecorView();
        // A blank form cannot be submitted.
        assertFalse(input.findViewById(R.id.btn_next).isEnabled());

        click(input, R.id.name_layout);
        ChooseJobStyleActivity style = next(input, ChooseJobStyleActivity.class);
        ListView posts = (ListView) style.findViewById(R.id.item_list);
        // The list fills asynchronously, and more than one entry is needed because index 1 is
        // clicked next.
        waitFor("posts", () -> posts.getAdapter() != null && posts.getCount() > 1);
        clickItem(posts, 1);
        returnResult(style, input);
        // Once the result is returned, the chosen post's name shows on the form.
        assertTrue(shows(form, "小提琴教师"));

        // Pay, nature, experience and education each open a picker dialog, and accepting it with
        // 确定 fills the field.
        for (int id : new int[]{R.id.pay_layout, R.id.nature_layout, R.id.experience_layout, R.id.edu_layout}) {
            // The click is repeated inside the wait until a showing dialog with a 确定 button
            // appears, so a picker whose data has not arrived yet is simply tried again.
            waitFor("picker data", () -> {
                click(input, id);
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && text(d.getWindow().getDecorView(), "确定") != null;
            });
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        // The post and four pickers are still not enough, because welfare, description and address
        // remain empty.
        assertFalse(input.findViewById(R.id.btn_next).isEnabled());

        // welfare: a tag ticked, a new tag of one's own (the tick stays), then the new one ticked
        click(input, R.id.welfare_layout);
        CompanyWelfareActivity welfare = next(input, CompanyWelfareActivity.class);
        View tags = welfare.getWindow().getDecorView();
        waitFor("tags", () -> shows(tags, "五险一金"));
        tap(tags, "带薪年假");
        click(welfare, R.id.tags_add_tv);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.dialog_input_input)).setText("五险一金");
        // A name equal to an existing tag is refused with this toast and adds nothing.
        click(add.findViewById(R.id.dialog_input_confirm));
        assertEquals("已有该技能标签", ShadowToast.getTextOfLatestToast());
        click(welfare, R.id.tags_add_tv);
        add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.dialog_input_input)).setText("艺术补贴");
        click(add.findViewById(R.id.dialog_input_confirm));
        waitFor("new tag", () -> text(tags, "艺术补贴") != null);
        // Adding a custom tag must not clear the earlier tick, and the tag views are CheckBoxes.
        assertTrue(((android.widget.CheckBox) text(tags, "带薪年假")).isChecked());
        tap(tags, "艺术补贴");
        click(welfare, R.id.btn_next);
        returnResult(welfare, input);

        click(input, R.id.des_layout);
        SelfDesciptionActivity des = next(input, SelfDesciptionActivity.class);
        ((EditText) des.findViewById(R.id.input_view)).setText("教授少儿小提琴，耐心细致。");
        click(des, R.id.btn_next);
        returnResult(des, input);

        click(input, R.id.city_layout);
        ChoosePositionActivity place = next(input, ChoosePositionActivity.class);
        ((EditText) place.findViewById(R.id.keyWord)).setText("北京市东城区王府井大街1号");
        click(place, R.id.right_jump_view);
        returnResult(place, input);
        // the address, picked last, completes the form
        assertTrue(input.findViewById(R.id.btn_next).isEnabled());
        click(input, R.id.btn_next);
        // Posting is asynchronous, and the form finishing marks that the server has answered.
        waitFor("posted", input::isFinishing);
        assertEquals("新增职位成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = server.store().table("jobs").rows();
        // The newly posted job is the last row of the jobs table.
        JsonObject job = rows.get(rows.size() - 1);
        assertEquals("小提琴教师", job.get("post_name").getAsString());
        assertEquals("北京市东城区王府井大街1号", job.get("address").getAsString());
        // job_tags is matched as raw JSON text, so both the preset and the custom tag are found
        // whatever shape the field has.
        assertTrue(job.get("job_tags").toString().matches(".*艺术补贴.*") && job.get("job_tags").toString().contains("带薪年假"));
        // This id addresses both the detail screen and the stored row used by the edit below.
        int id = job.get("jobhunting_release_id").getAsInt();

        // listed on return; its own detail offers editing
        c.pause().resume();
        // After the pause and resume of the kept controller, the manage list must show the new
        // job.
        View list = manage.getWindow().getDecorView();
        waitFor("new job listed", () -> shows(list, "小提琴教师"));
        // The detail is built directly with the job id, from set to true and a status, the extras
        // under which the test expects top_job to open editing.
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, new Intent(manage, JobDetailActivity.class)
                .putExtra("id", id).putExtra("from", true).putExtra("status", "招聘中")).setup().get();
        waitFor("detail", () -> shows(detail.getWindow().getDecorView(), "教授少儿小提琴，耐心细致。"));
        click(detail, R.id.top_job);
        PositionInputActivity edit = next(detail, PositionInputActivity.class);
        // The same input activity, opened from the detail, is titled 编辑职位 for editing.
        assertTrue(shows(edit.getWindow().getDecorView(), "编辑职位"));
        click(edit, R.id.des_layout);
        des = next(edit, SelfDesciptionActivity.class);
        ((EditText) des.findViewById(R.id.input_view)).setText("教授少儿小提琴，周末上课。");
        click(des, R.id.btn_next);
        returnResult(des, edit);
        click(edit, R.id.btn_next);
        waitFor("saved", edit::isFinishing);
        assertEquals("更新职位成功", ShadowToast.getTextOfLatestToast());
        // Only the description was changed, and the stored intro field carries the new text.
        assertEquals("教授少儿小提琴，周末上课。", server.store().table("jobs").get(id).get("intro").getAsString());

        // a seeker searching for it finds it
        signIn("13800000003", true);
        // Signing in as a seeker switches the session before the search screen is built.
        SearchResultListActivity search = Robolectric.buildActivity(SearchResultListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultListActivity.class)
                        .putExtra("search_str", "小提琴")).setup().get();
        // The search term is part of the new job's title, so the seeker's results must list it.
        waitFor("seeker search", () -> shows(search.getWindow().getDecorView(), "小提琴教师"));
    }
}
