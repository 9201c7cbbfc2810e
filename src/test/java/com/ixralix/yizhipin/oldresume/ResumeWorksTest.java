/*
 * Drives the older resume and works screens end to end under Robolectric against the test server,
 * then checks both the text on screen and the JSON rows held in the server's store. Small static
 * helpers do the UI work: open builds an activity with one int extra, type sets text, choose sets
 * and confirms the latest picker dialog, inRow finds a control inside the list row that shows a
 * given text, and pickPicture and pickFile answer the album picker. Every test signs in first and
 * then steps through the screens in order. It uses waitFor before each click that depends on an
 * asynchronous load or save. A screen that must show saved changes is reloaded with
 * pause().resume() on its controller.
 */
package com.ixralix.yizhipin.oldresume;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CreateMicroresumeActivity;
import com.ixralix.yizhipin.activity.EducationalExperienceActivity;
import com.ixralix.yizhipin.activity.EditJobObjectiveActivity;
import com.ixralix.yizhipin.activity.ModifyUserInfoActivity;
import com.ixralix.yizhipin.activity.JobExperienceActivity;
import com.ixralix.yizhipin.activity.MyAdvantageActivity;
import com.ixralix.yizhipin.activity.MyResumeActivity;
import com.ixralix.yizhipin.activity.MyWorksActivity;
import com.ixralix.yizhipin.activity.PlayerActivity;
import com.ixralix.yizhipin.activity.PreviewResumeActivity;
import com.ixralix.yizhipin.activity.ShowYourselfActivity;
import com.ixralix.yizhipin.activity.UploadWorksActivity;
import com.ixralix.yizhipin.activity.WorkDetailActivity;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.home.activity.PersonalHomeMoreActivity;
import com.ixralix.yizhipin.mine.UserWorkActivity;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.yanzhenjie.album.api.AlbumPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The older resume (MyResumeActivity and its edit screens) and works (MyWorksActivity). */
public class ResumeWorksTest extends AppTestBase {

    /**
     * setup() runs create, start and resume. The controller is returned rather than the activity
     * so that a test can later pause and resume it to make the screen reload.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> cls, String key, int value) {
        return Robolectric.buildActivity(cls, new Intent().putExtra(key, value)).setup();
    }
    /**
     * Sets the text directly, with no key events. The id must name a TextView, and an EditText
     * counts as one, or the cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Fills a work form (ids: company, start, end, job type) with company, this month twice and 钢琴教师 (post 1). */
    static void fillWork(Activity a, String company, int name, int start, int end, int style) {
        // The name argument is the id of the company field, not a person's name.
        type(a, name, company);
        // Each date field opens a picker dialog. choose() with no indexes keeps the wheels where
        // they open and only confirms.
        click(a.findViewById(start));
        choose();
        click(a.findViewById(end));
        choose();
        // The job type row starts an activity for a result. The test answers that request
        // directly, without running the chooser, with the job_style and post_id extras the form
        // reads.
        click(a.findViewById(style));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("job_style", "钢琴教师").putExtra("post_id", 1));
    }

    /** In the latest picker dialog: sets the wheels to these indexes and confirms. */
    static void choose(int... at) {
        // Flattens the dialog's whole view tree in depth-first order, so wheels receive indexes in
        // layout order. Wheels beyond at.length keep their value and extra indexes are ignored;
        // for example, choose(3) moves only the first wheel, to index 3.
        List<View> views = new ArrayList<>();
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int w = 0;
        for (View v : views) {
            if (v instanceof NumberPicker && w < at.length) {
                ((NumberPicker) v).setValue(at[w++]);
            }
        }
        // findFirst().get() throws if the dialog has no view whose text is exactly 确定.
        click(views.stream().filter(v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText()))
                .findFirst().get());
        // Runs the main looper's pending work, so the confirm callback has updated the form before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order walk: each view is added before its children. For a view that is not a ViewGroup
     * the loop condition fails at once, so leaves end the recursion.
     */
    static void all(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The view with this id in the list row that shows text. */
    static View inRow(View root, String text, int id) {
        List<View> views = new ArrayList<>();
        all(root, views);
        // Only a TextView that is on screen, with all its ancestors visible, and whose text equals
        // text exactly can match. get() throws if there is none.
        View v = views.stream().filter(x -> x instanceof TextView && x.isShown()
                && text.contentEquals(((TextView) x).getText())).findFirst().get();
        // Climbs from the text view to the nearest ancestor that contains the wanted id, which is
        // the row holding both. That view is then returned from that ancestor rather than from the
        // whole screen.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    @Test
    public void resumeEditsShowOnReturn() throws Exception {
        signIn("13800000003", true);
        ActivityController<MyResumeActivity> c = open(MyResumeActivity.class, "resume_id", 1);
        MyResumeActivity resume = c.get();
        View root = resume.getWindow().getDecorView();
        // The resume loads asynchronously, so this waits until the name and gender line, the
        // school and the work company all show.
        waitFor("resume", () -> shows(root, "王小明 | 男") && shows(root, "中央音乐学院") && shows(root, "小音符琴行"));

        click(resume.findViewById(R.id.my_resume_my_advantage_ll));
        MyAdvantageActivity advantage = next(resume, MyAdvantageActivity.class);
        // Waits until the screen has filled in the stored advantage text, so the typed text
        // replaces the loaded value and not an empty field.
        waitFor("advantage", () -> "钢琴十级，三年教学经验。".equals(
                ((TextView) advantage.findViewById(R.id.activity_my_advantage_et)).getText().toString()));
        type(advantage, R.id.activity_my_advantage_et, "擅长少儿钢琴启蒙");
        click(advantage.findViewById(R.id.activity_my_advantage_btn_next));
        waitFor("advantage saved", advantage::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // stored is the store's row object for resume 1, and later asserts read it again after
        // other screens save. It therefore reflects each of those saves, for example pay at the
        // next step and work_list after the work form.
        JsonObject stored = server.store().table("resumes").get(1);
        assertEquals("擅长少儿钢琴启蒙", Store.text(stored, "advantage", ""));

        click(resume.findViewById(R.id.my_resume_job_objective_ll));
        EditJobObjectiveActivity objective = next(resume, EditJobObjectiveActivity.class);
        waitFor("intention", () -> shows(objective.getWindow().getDecorView(), "离职-随时到岗"));
        click(objective.findViewById(R.id.activity_job_objective_salary_requirement_ll));
        // Only the first wheel moves, to index 3, which this test expects to be saved as the
        // 10k-20k pay range.
        choose(3);
        click(objective.findViewById(R.id.activity_job_objective_btn_next));
        waitFor("intention saved", objective::isFinishing);
        assertEquals("10k-20k", Store.text(stored, "pay", ""));

        click(resume.findViewById(R.id.my_resume_add_education_experience_tv));
        EducationalExperienceActivity education = next(resume, EducationalExperienceActivity.class);
        type(education, R.id.activity_educational_experience_school_name_et, "北京师范大学");
        type(education, R.id.activity_educational_experience_professional_et, "音乐教育");
        click(education.findViewById(R.id.activity_educational_experience_start_date_tv));
        choose();
        click(education.findViewById(R.id.activity_educational_experience_end_date_tv));
        choose();
        // The diploma options arrive from a request. The private list is read by reflection, and
        // the picker is opened only once the list is non-empty.
        waitFor("diplomas", () -> !((List<?>) field(education, "diplomaList")).isEmpty());
        click(education.findViewById(R.id.activity_educational_experience_diploma_ll));
        // Index 3 on the first wheel is the degree later expected in the list as 硕士.
        choose(3);
        click(education.findViewById(R.id.activity_educational_experience_btn_next));
        waitFor("education saved", education::isFinishing);
        // Pausing and resuming the resume screen makes it load again, so the new education entry
        // appears.
        c.pause().resume();
        waitFor("new education", () -> shows(root, "北京师范大学") && shows(root, "音乐教育 | 硕士"));

        // 添加工作经历 opens the work form for this resume
        click(resume.findViewById(R.id.my_resume_add_job_experience_tv));
        JobExperienceActivity work = next(resume, JobExperienceActivity.class);
        // Title and resume_id are joined into one string so that a single assert checks both, here
        // the expected id 1.
        assertEquals("工作经历|1", ((TextView) work.findViewById(R.id.title_head)).getText() + "|"
                + work.getIntent().getIntExtra("resume_id", 0));
        fillWork(work, "晨曦艺术中心", R.id.activity_job_experience_company_name_et, R.id.activity_job_experience_start_date_tv,
                R.id.activity_job_experience_end_date_tv, R.id.activity_job_experience_job_style_ll);
        // The job type screen started in fillWork is still queued as a started activity, because
        // answering it by result does not remove it. Clearing the queue keeps it from being taken
        // for a later start.
        shadowOf(work).clearNextStartedActivities();
        type(work, R.id.activity_job_experience_job_content_et, "周末钢琴课");
        click(work.findViewById(R.id.activity_job_experience_btn_next));
        waitFor("work saved", work::isFinishing);
        JsonArray workList = stored.getAsJsonArray("work_list");
        // The new entry is appended, so it is the last element of work_list.
        JsonObject added = workList.get(workList.size() - 1).getAsJsonObject();
        assertEquals("晨曦艺术中心|周末钢琴课", Store.text(added, "company_name", "") + "|" + Store.text(added, "content", ""));

        // a work row opens the same form on that entry, and its save changes the entry
        click(((RecyclerView) resume.findViewById(R.id.my_resume_work_experience_rcv)).getChildAt(0));
        JobExperienceActivity edit = next(resume, JobExperienceActivity.class);
        assertEquals("小音符琴行", ((TextView) edit.findViewById(R.id.activity_job_experience_company_name_et)).getText().toString());
        type(edit, R.id.activity_job_experience_job_content_et, "少儿钢琴与乐理教学");
        click(edit.findViewById(R.id.activity_job_experience_btn_next));
        waitFor("work edited", edit::isFinishing);
        // The edit saves over entry 0 in place. A second entry is not added there.
        assertEquals("少儿钢琴与乐理教学", Store.text(stored.getAsJsonArray("work_list").get(0).getAsJsonObject(), "content", ""));

        // the name edited in 修改个人资料 shows on the resume and its preview
        click(resume.findViewById(R.id.my_resume_edit_user_info_ll));
        ModifyUserInfoActivity modify = next(resume, ModifyUserInfoActivity.class);
        // Waits until the loaded user data has checked the male button, so the save sends the
        // loaded gender together with the new name.
        waitFor("gender", () -> ((RadioGroup) modify.findViewById(R.id.rg)).getCheckedRadioButtonId() == R.id.male);
        type(modify, R.id.activity_modify_user_info_name_et, "王晓明");
        click(modify.findViewById(R.id.title_right));
        waitFor("user saved", modify::isFinishing);
        c.pause().resume();
        waitFor("new name", () -> shows(root, "王晓明 | 男"));
        // The preview is a separate activity built for the same resume id, so it reads the saved
        // name from the server.
        PreviewResumeActivity preview = open(PreviewResumeActivity.class, "resume_id", 1).get();
        waitFor("preview", () -> shows(preview.getWindow().getDecorView(), "王晓明"));
    }

    /** Answers the Album choice that from started with a new picture, as the system picker would. */
    static String pickPicture(Activity from) throws Exception {
        // The nanoTime suffix gives each pick its own file name, so two picks in one test are told
        // apart. The content is a 60 by 40 PNG.
        java.io.File f = new java.io.File(from.getCacheDir(), "work" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        pickFile(from, f);
        // Only the bare file name is returned, since the stored key is checked to end with "_"
        // plus that name.
        return f.getName();
    }

    /** Answers the Album choice that from started with this file. */
    static void pickFile(Activity from, java.io.File f) {
        // A one-element array, because the lambda can assign only to an element, not to a local
        // variable.
        Intent[] album = new Intent[1];
        // Polls until from has started an activity, which is taken to be the album screen.
        waitFor("album", () -> (album[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The album screen itself starts the system picker for a result. The test answers that
        // request with a file URI.
        AlbumPickActivity pick = Robolectric.buildActivity(AlbumPickActivity.class, album[0]).setup().get();
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
    }

    /**
     * Reads a private field by reflection. getDeclaredField sees only fields declared on the
     * object's own class, not inherited ones, and any reflective failure becomes an
     * IllegalStateException.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void worksEditDeleteAndComment() throws Exception {
        signIn("13800000003", true);
        ActivityController<MyWorksActivity> c = Robolectric.buildActivity(MyWorksActivity.class).setup();
        MyWorksActivity works = c.get();
        View root = works.getWindow().getDecorView();
        // Both seeded works must be listed before either row is used.
        waitFor("works", () -> shows(root, "肖邦夜曲演奏照") && shows(root, "少儿钢琴课堂"));

        // The edit control is taken from the row that shows this work, not from the first row.
        click(inRow(root, "少儿钢琴课堂", R.id.item_graphic_work_edit));
        UploadWorksActivity upload = next(works, UploadWorksActivity.class);
        type(upload, R.id.activity_upload_works_work_name_et, "少儿钢琴公开课");
        click(upload.findViewById(R.id.activity_upload_works_commit_btn));
        waitFor("updated", upload::isFinishing);
        assertEquals("作品更新成功！", ShadowToast.getTextOfLatestToast());
        // The list reloads only on resume, so the new name shows after this.
        c.pause().resume();
        waitFor("new name", () -> shows(root, "少儿钢琴公开课"));

        click(inRow(root, "肖邦夜曲演奏照", R.id.item_graphic_work_delete));
        // Deleting first asks for confirmation in a dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn));
        waitFor("deleted", () -> "作品删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The work deleted here is row 1 of user_productions.
        assertNull(server.store().table("user_productions").get(1));
        waitFor("list without it", () -> shows(root, "少儿钢琴公开课") && !shows(root, "肖邦夜曲演奏照"));

        // a new picture work, through the upload choice
        click(works.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_upload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_video_dialog_photo));
        UploadWorksActivity create = next(works, UploadWorksActivity.class);
        // a picture work: the add cell of the picture grid
        RecyclerView grid = create.findViewById(R.id.rlv_works);
        // A new work's grid holds only the add cell, so child 0 is it.
        click(grid.getChildAt(0).findViewById(R.id.iv_add));
        String picture = pickPicture(create);
        // a second pick adds one cell: two pictures and the add cell
        waitFor("first picture", () -> grid.getChildCount() == 2);
        click(grid.getChildAt(1).findViewById(R.id.iv_add));
        pickPicture(create);
        waitFor("second picture", () -> grid.getChildCount() == 3);
        type(create, R.id.activity_upload_works_work_name_et, "钢琴独奏海报");
        type(create, R.id.activity_upload_works_work_introduction_et, "2024年音乐会");
        // imgKey is set only once a picked picture has been handled, and committing earlier could
        // send no picture.
        waitFor("picked", () -> field(create, "imgKey") != null);
        click(create.findViewById(R.id.activity_upload_works_commit_btn));
        waitFor("created", create::isFinishing);
        assertEquals("作品上传成功！", ShadowToast.getTextOfLatestToast());
        // stored under a key of its own: a random prefix before the file name
        String img = Store.text(server.store().table("user_productions").first("name", "钢琴独奏海报"), "img", "");
        // The key is built from the first picked file's name; for example, a file work123.png is
        // stored with a key ending in _work123.png.
        assertTrue(img, img.startsWith(Store.FILES) && img.endsWith("_" + picture));
        c.pause().resume();
        waitFor("new work", () -> shows(root, "钢琴独奏海报"));

        // another seeker's video work, as a talent profile opens it: comment, like and report
        Intent intent = new Intent().putExtra("from", 1).putExtra("production_id", 3).putExtra("production_type", 1);
        WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
        View d = detail.getWindow().getDecorView();
        // The new video work has no comments yet, so its header shows a count of 0.
        waitFor("detail", () -> shows(d, "中国舞《春江花月夜》") && shows(d, "最新评论（0）"));
        type(detail, R.id.activity_work_detail_comment_et, "跳得真好");
        click(detail.findViewById(R.id.activity_work_detail_release_tv));
        waitFor("comment count", () -> shows(d, "最新评论（1）"));
        RecyclerView comments = detail.findViewById(R.id.activity_work_detail_comment_rcv);
        waitFor("comment", () -> {
            // Scrolls to the last item on every poll, so that the row of the newly added comment
            // is laid out and can be found.
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return shows(d, "跳得真好");
        });
        // Scrolls back to the top so the header with the count is on screen again.
        comments.scrollToPosition(0);
        waitFor("header", () -> shows(d, "最新评论（1）"));
        click(detail.findViewById(R.id.activity_work_detail_collect_iv));
        // The like count shows 1 on screen, and the store holds exactly one like row for
        // production 3.
        waitFor("liked", () -> shows(d, "1") && server.store().count("production_likes", "production_id", 3) == 1);
        click(detail.findViewById(R.id.activity_work_detail_report_iv));
        // Picks the "other" reason in the report dialog, which is stored as 其他.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.other));
        waitFor("reported", () -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("其他", Store.text(server.store().table("production_complaints").rows().get(0), "reason", ""));
        // Reporting leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }

    // a new video work: its cover goes up with the commit, and the work is created once that upload ends
    @Test
    public void newVideoWorkIsCreatedAfterItsCover() throws Exception {
        signIn("13800000003", true);
        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        waitFor("works", () -> shows(works.getWindow().getDecorView(), "肖邦夜曲演奏照"));
        click(works.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_upload));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_video_dialog_video));
        UploadWorksActivity create = next(works, UploadWorksActivity.class);
        // Waits for the upload token to be loaded before the video pick, whose upload is then
        // waited for through uploadVideoSuccess.
        waitFor("upload token", () -> field(create, "token") != null);
        click(create.findViewById(R.id.activity_upload_works_work_video));
        java.io.File f = new java.io.File(create.getCacheDir(), "recital.mp4");
        // The bytes are not a real video. Only the upload of the file is checked.
        java.nio.file.Files.write(f.toPath(), "a clip".getBytes());
        pickFile(create, f);
        waitFor("video uploaded", () -> (Boolean) field(create, "uploadVideoSuccess"));
        click(create.findViewById(R.id.activity_upload_works_work_cover_img));
        String cover = pickPicture(create);
        type(create, R.id.activity_upload_works_work_name_et, "独奏会录像");
        type(create, R.id.activity_upload_works_work_introduction_et, "2024年独奏会");
        // The cover counts as picked once imgKey is set.
        waitFor("cover picked", () -> field(create, "imgKey") != null);
        click(create.findViewById(R.id.activity_upload_works_commit_btn));
        waitFor("created", create::isFinishing);
        assertEquals("作品上传成功！", ShadowToast.getTextOfLatestToast());
        JsonObject work = server.store().table("user_productions").first("name", "独奏会录像");
        String img = Store.text(work, "img", ""), video = Store.text(work, "video", "");
        // The cover and the video each get a key under Store.FILES that ends with an underscore
        // and the picked file's name.
        assertTrue(img, img.startsWith(Store.FILES) && img.endsWith("_" + cover));
        assertTrue(video, video.startsWith(Store.FILES) && video.endsWith("_recital.mp4"));
    }

    @Test
    public void workEntryDeletedThenHomeMoreShowsTheRest() throws Exception {
        // This account owns resume 3, which has a single work entry.
        signIn("13800000005", true);
        JsonObject resume = server.store().table("resumes").get(3);
        // The entry's id is read from the store rather than written out, so the test follows the
        // seed data.
        int workId = Store.num(resume.getAsJsonArray("work_list").get(0).getAsJsonObject(), "work_id");
        Intent intent = new Intent().putExtra("resume_id", 3).putExtra("work_id", workId);
        UserWorkActivity work = Robolectric.buildActivity(UserWorkActivity.class, intent).setup().get();
        // dell_view deletes the entry, and the screen finishes when the delete is done.
        click(work.findViewById(R.id.dell_view));
        waitFor("deleted", work::isFinishing);
        // resume is the live stored row, so its work_list is empty once the only entry is gone.
        assertEquals(0, resume.getAsJsonArray("work_list").size());

        PersonalHomeMoreActivity.launch(work);
        PersonalHomeMoreActivity home = next(work, PersonalHomeMoreActivity.class);
        View root = home.getWindow().getDecorView();
        // The remaining education and self description still show.
        waitFor("home more", () -> shows(root, "上海大学") && shows(root, "熟悉品牌视觉设计。"));
        // The deleted entry's company does not show.
        assertFalse(shows(root, "蓝海广告"));
    }

    @Test
    public void lastWorkEntryDeletedLeavesTheResumeWithoutWork() throws Exception {
        // signIn returns the login answer, and the new user's id is read from its user object.
        int userId = signIn("13916000002", true).getJSONObject("user").getInt("user_id");
        // A resume with no education and a single work entry, id 960, is written straight into the
        // store. insert returns the row with its assigned resume_id.
        JsonObject r = JsonParser.parseString("{\"education_list\":[],\"work_list\":[{\"work_id\":960,"
                + "\"company_name\":\"青禾画室\",\"post_name\":\"美术老师\",\"start_time\":\"2020-01\","
                + "\"end_time\":\"2021-01\",\"content\":\"少儿素描\"}]}").getAsJsonObject();
        r.addProperty("user_id", userId);
        int resumeId = Store.num(server.store().table("resumes").insert(r), "resume_id");
        ActivityController<MyResumeActivity> c = open(MyResumeActivity.class, "resume_id", resumeId);
        View root = c.get().getWindow().getDecorView();
        waitFor("resume", () -> shows(root, "青禾画室"));
        Intent intent = new Intent().putExtra("resume_id", resumeId).putExtra("work_id", 960);
        UserWorkActivity work = Robolectric.buildActivity(UserWorkActivity.class, intent).setup().get();
        click(work.findViewById(R.id.dell_view));
        waitFor("deleted", work::isFinishing);
        // After the reload, the resume screen lists no work at all.
        c.pause().resume();
        waitFor("no work left", () -> !shows(root, "青禾画室"));
    }

    @Test
    public void microresumeStartsTheResume() throws Exception {
        int userId = signIn("13916000001", true).getJSONObject("user").getInt("user_id");
        CreateMicroresumeActivity create = Robolectric.buildActivity(CreateMicroresumeActivity.class).setup().get();
        // The same form helper serves the microresume screen through its own ids.
        fillWork(create, "星光琴行", R.id.activity_create_microresume_company_name_et, R.id.activity_create_microresume_start_date_tv,
                R.id.activity_create_microresume_end_date_tv, R.id.activity_create_microresume_job_style_ll);
        click(create.findViewById(R.id.activity_create_microresume_ability_tag_ll));
        // Answers the ability tag chooser with one skill id and its tag text, the form the screen
        // reads on return.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("chosen_skill_ids", new ArrayList<>(List.of(1))).putExtra("ability_tags", "钢琴;"));
        type(create, R.id.activity_create_microresume_job_content_et, "教少儿钢琴");
        // The job type and tag screens started above are still queued, so clearing them makes
        // next() find the education screen started by the button.
        shadowOf(create).clearNextStartedActivities();
        click(create.findViewById(R.id.activity_create_microresume_btn_next));
        EducationalExperienceActivity education = next(create, EducationalExperienceActivity.class);
        JsonObject resume = server.store().table("resumes").first("user_id", userId);
        // The next button creates the resume, and the education screen receives that resume's id.
        assertEquals(Store.num(resume, "resume_id"), education.getIntent().getIntExtra("resume_id", 0));
        JsonObject work = resume.getAsJsonArray("work_list").get(0).getAsJsonObject();
        assertEquals("星光琴行", Store.text(work, "company_name", ""));
        assertEquals("钢琴教师", Store.text(work, "post_name", ""));
        // The chosen tag is saved as the resume's first skill.
        assertEquals("钢琴", resume.getAsJsonArray("resume_skills").get(0).getAsJsonObject().get("name").getAsString());
    }

    // the self-intro video: picked through the album, uploaded to the stand-in, saved to the resume and played
    @Test
    public void pickedVideoIsUploadedSavedAndPlayed() throws Exception {
        signIn("13800000003", true);
        Intent intent = new Intent().putExtra("resume_id", 1).putExtra("from", 1);
        ShowYourselfActivity show = Robolectric.buildActivity(ShowYourselfActivity.class, intent).setup().get();
        // The upload token must be loaded before a picked video can be uploaded.
        waitFor("upload token", () -> field(show, "token") != null);
        click(show.findViewById(R.id.shoot_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album));
        java.io.File f = new java.io.File(show.getCacheDir(), "intro.mp4");
        // Arbitrary bytes are used so that the test can check the upload stores them unchanged.
        byte[] clip = "not really an mp4, copied as it is".getBytes();
        java.nio.file.Files.write(f.toPath(), clip);
        AlbumPickActivity pick = next(show, AlbumPickActivity.class);
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        // uploadSuccess becomes true when the upload has ended.
        waitFor("uploaded", () -> (Boolean) field(show, "uploadSuccess"));
        click(show.findViewById(R.id.activity_show_yourself_btn_next));
        waitFor("saved", show::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        String url = Store.text(server.store().table("resumes").get(1), "video", "");
        // The saved URL is Store.FILES followed by the upload key the screen holds.
        assertEquals(Store.FILES + field(show, "key"), url);
        // Fetches the saved URL over HTTP and compares the bytes with the picked file.
        okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertArrayEquals(clip, served.body().bytes());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent().putExtra("video_url", url)).setup().get();
        // The player starts playing the URL during setup, with no click.
        assertTrue(((PLVideoTextureView) player.findViewById(R.id.video_player)).isPlaying());
    }
}
