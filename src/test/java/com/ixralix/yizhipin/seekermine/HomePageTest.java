/*
 * Robolectric tests of the seeker's own profile pages against the stub server. Each test seeds or
 * creates data in the server store first (an extra work entry, a new seeker from newSeeker, a
 * resume with one education), then opens the page through the mine tab or directly. Editors are
 * driven through shared helpers from ResumeTest and ProfileTest that answer activities started for
 * a result. The tests then check both the stored rows and the page reloaded after saving.
 */
package com.ixralix.yizhipin.seekermine;

import static com.ixralix.yizhipin.seekermine.ProfileTest.choose;
import static com.ixralix.yizhipin.seekermine.SeekerMineTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserExperienceActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.fragment.UserWorkFragment;
import com.ixralix.yizhipin.home.activity.PersonalMoreActivity;
import com.ixralix.yizhipin.mine.InterestedActivity;
import com.ixralix.yizhipin.mine.UserEducationActivity;
import com.ixralix.yizhipin.mine.MineSelfDescriptionActivity;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.tab.MinePersonalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The seeker's own homepage, resume overview and extras, collections. */
public class HomePageTest extends AppTestBase {

    @Test
    public void ownHomepageAndSelfDescription() throws Exception {
        // a second work beside the one education: its row opens the editor on that work
        server.store().table("resumes").get(1).getAsJsonArray("work_list").add(JsonParser.parseString(
                "{\"company_name\":\"大剧院琴房\",\"post_name\":\"钢琴教师\",\"post_id\":1,"
                + "\"start_time\":\"2023-07\",\"end_time\":\"2024-06\",\"content\":\"伴奏\"}"));
        MinePersonalFragment seed = mineTab("13800000003", "王小明");
        click(seed.getView().findViewById(R.id.mine_home));
        UserInfoActivity home = next(seed.getActivity(), UserInfoActivity.class);
        View root = home.getWindow().getDecorView();
        waitFor("resume", () -> shows(root, "我的简历") && shows(root, "小音符琴行") && shows(root, "钢琴十级，三年教学经验。"));
        click(SeekerMineTest.row(root, "大剧院琴房"));
        UserExperienceActivity exp = next(home, UserExperienceActivity.class);
        assertEquals("大剧院琴房", ResumeTest.form(ResumeTest.fragment(exp, UserWorkFragment.class)).getEditTextView(0).getText().toString());
        // 添加 opens an empty form
        click(home, R.id.work_edit);
        UserExperienceActivity add = next(home, UserExperienceActivity.class);
        assertEquals("", ResumeTest.form(ResumeTest.fragment(add, UserWorkFragment.class)).getEditTextView(0).getText().toString());

        JsonObject user = SeekerMineTest.newSeeker("13910000006", "郑爽");
        MinePersonalFragment mine = mineTab(null, "郑爽");
        click(mine.getView().findViewById(R.id.mine_home));
        UserInfoActivity own = next(mine.getActivity(), UserInfoActivity.class);
        View page = own.getWindow().getDecorView();
        waitFor("empty advantage", () -> shows(page, "添加个人优势，让企业更好地了解你"));
        click(own.findViewById(R.id.info_edit));
        MineSelfDescriptionActivity self = next(own, MineSelfDescriptionActivity.class);
        ReloginInputView form = self.findViewById(R.id.input_view);
        // The birthday field is filled from the new seeker's account data before anything is
        // edited.
        assertEquals("1999-09-09", form.geTextView(0).getText().toString());
        // leaving the description editor with back returns no data and changes nothing
        click(form.getLayouListView()[3]);
        // A cancelled result with no intent is fed back first, so the form has to cope with null
        // data before the real description arrives as the "ms" extra.
        shadowOf(self).receiveResult(ResumeTest.started(self, "SelfDesciptionActivity").intent, Activity.RESULT_CANCELED, null);
        click(form.getLayouListView()[3]);
        ResumeTest.answer(self, "SelfDesciptionActivity", new Intent().putExtra("ms", "三年舞台表演经验"));
        // Clicking and choosing repeat until the option picked by choose(3) reads 硕士, because the
        // diploma options load asynchronously.
        waitFor("diplomas", () -> {
            click(form.getLayouListView()[2]);
            choose(3);
            return "硕士".contentEquals(form.geTextView(2).getText());
        });
        click(self.findViewById(R.id.right_jump_view));
        waitFor("saved", self::isFinishing);
        // The resume is looked up by the new seeker's user_id to check that the diploma was saved.
        JsonObject r = server.store().table("resumes").first("user_id", Store.num(user, "user_id"));
        assertEquals("硕士", Store.text(r, "diploma", ""));
        // the homepage reloads on the editor's refresh event
        waitFor("advantage shown", () -> shows(page, "三年舞台表演经验"));
    }

    @Test
    public void collectionsByTabAndUncollect() throws Exception {
        MinePersonalFragment mine = mineTab("13800000003", "王小明");
        click(mine.getView().findViewById(R.id.mine_attention));
        InterestedActivity interested = next(mine.getActivity(), InterestedActivity.class);
        ViewPager pager = interested.findViewById(R.id.viewpager);
        View root = interested.getWindow().getDecorView();
        // companies, jobs, knowledge, tutors, lecturers (none), news, trainings
        String[] shown = {"星光舞蹈培训学校", "演出策划", "三分钟学会正确坐姿", "林老师", null, "艺术类岗位招聘指南", "钢琴教师资格集训营"};
        // Each tab is selected and, unless it is expected to be empty, waited on, so every page's
        // load is checked in turn.
        for (int i = 0; i < shown.length; i++) {
            pager.setCurrentItem(i);
            String text = shown[i];
            if (text != null) {
                waitFor(text, () -> shows(root, text));
            }
        }
        pager.setCurrentItem(2);
        waitFor("knowledge", () -> shows(root, "三分钟学会正确坐姿"));
        click(interested.findViewById(R.id.video_collect));
        waitFor("uncollected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // No knowledge_collects row may remain for user_id 3 after the toast.
        assertEquals(0, server.store().table("knowledge_collects").where("user_id", 3).size());
    }

    @Test
    public void resumeOverviewEditsAnEducation() throws Exception {
        JsonObject user = SeekerMineTest.newSeeker("13910000009", "何晴");
        JsonObject r = JsonParser.parseString("{\"education_list\":[{\"education_id\":900,"
                + "\"school\":\"星海音乐学院\",\"major\":\"声乐\",\"diploma\":\"本科\",\"start_study\":\"2015-09\","
                + "\"end_study\":\"2019-06\"}]}").getAsJsonObject();
        r.addProperty("user_id", Store.num(user, "user_id"));
        server.store().table("resumes").insert(r);
        // opened as the wizard's resume preview opens it (no data: it loads USER_DETAIL)
        PersonalMoreActivity more = Robolectric.buildActivity(PersonalMoreActivity.class, new Intent()).setup().get();
        View root = more.getWindow().getDecorView();
        waitFor("education", () -> shows(root, "2015-09-2019-06  本科 声乐"));
        click(SeekerMineTest.row(root, "2015-09-2019-06  本科 声乐"));
        UserEducationActivity edu = next(more, UserEducationActivity.class);
        ReloginInputView form = edu.findViewById(R.id.item_view_layout);
        form.getEditTextView(0).setText("上海音乐学院");
        click(edu.findViewById(R.id.right_jump_view));
        waitFor("saved", edu::isFinishing);
        // Both texts must show: the new school, and the unchanged period, diploma and major.
        waitFor("overview reloaded", () -> shows(root, "上海音乐学院") && shows(root, "2015-09-2019-06  本科 声乐"));
        // a change of the major alone is saved too
        click(SeekerMineTest.row(root, "2015-09-2019-06  本科 声乐"));
        UserEducationActivity major = next(more, UserEducationActivity.class);
        ((ReloginInputView) major.findViewById(R.id.item_view_layout)).getEditTextView(2).setText("钢琴表演");
        click(major.findViewById(R.id.right_jump_view));
        waitFor("major saved", () -> shows(root, "2015-09-2019-06  本科 钢琴表演"));
    }
}
