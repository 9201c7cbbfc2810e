/*
 * Drives the older company admin screens end to end under Robolectric against the test server's
 * store, with a company or seeker session signed in first. Each test opens screens by explicit
 * Intents or from a previous screen, fills their fields, sets picker wheels and clicks buttons,
 * then waits for a toast or view text. It checks the changed rows in the server's tables. The
 * small helpers share a pattern: act on a view, then run the main looper until posted work is
 * done. Some tests overwrite private fields such as the upload token to force failure paths, then
 * restore them.
 */
package com.ixralix.yizhipin.oldadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.*;
import com.ixralix.yizhipin.home.activity.CompanyActivity;
import com.ixralix.yizhipin.home.activity.CompanyJobActivity;
import com.ixralix.yizhipin.mine.CompanyEditActivity;
import com.ixralix.yizhipin.mine.JobManageActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.orgmine.OrgMineTestBase;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The older company admin screens, opened by explicit Intents over a stored company session. */
public class OldAdminTest extends OrgMineTestBase {

    /** A stored picture's address whose key is a random prefix, "_" and the picked file's name. */
    static final String OWN_KEY = "https://yizhipin.net/files/[0-9a-f-]{36}_photo\\d+\\.png";

    /** The company of seed user 13800000001 (company 1). */
    static JsonObject company() {
        return server.store().table("companies").get(1);
    }

    /** Signs the company in and starts the app, as the user would before the system opens an old screen. */
    static void startAsCompany() throws Exception {
        signIn("13800000001", true);
        next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
    }

    /** Sets the wheels of the picker dialog on screen and confirms. */
    static void pick(int... values) {
        // Only the most recently shown dialog is used, so a picker opened earlier and still listed
        // does not receive the values.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        View root = shown.get(shown.size() - 1).getWindow().getDecorView();
        // A one-element array holds the wheel index because the lambda below may only capture
        // effectively final locals. For pick(2015, 6) the first wheel gets 2015 and the second 6;
        // wheels past the given values keep theirs, and extra values are ignored.
        int[] w = {0};
        first(root, NumberPicker.class, p -> {
            if (w[0] < values.length) {
                p.setValue(values[w[0]++]);
            }
            // The predicate never answers true; it is used only to set each NumberPicker it is
            // handed, in order.
            return false;
        });
        click(text(root, "确定"));
        // Confirming posts work to the main looper; idling runs it so the choice is applied before
        // the caller looks at the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks the view and waits for the toast it gives. */
    static void submit(Activity a, int id, String toast) {
        // Clearing the last toast first means an identical toast from an earlier step cannot
        // satisfy the wait.
        ShadowToast.reset();
        click(a, id);
        waitFor("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks row i of the list once its rows are laid out. */
    static void clickRow(RecyclerView list, int i) {
        waitFor("row " + i, () -> {
            // Nothing lays out views in this test environment, so the list is measured and laid
            // out as a 1080x1920 screen on each poll until it has created more than i child views.
            // The index counts attached children, so a header view also takes a slot.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > i;
        });
        // The click goes to the i-th attached child, not to adapter position i.
        click(list.getChildAt(i));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void companyInfoToCertificates() throws Exception {
        startAsCompany();
        ActivityController<EnterpriseInfoActivity> infoC = Robolectric.buildActivity(EnterpriseInfoActivity.class).setup();
        EnterpriseInfoActivity info = infoC.get();
        View root = info.getWindow().getDecorView();
        TextView history = info.findViewById(R.id.activity_enterprise_info_company_history_tv);
        // 待完善 is the history label's placeholder, and the staff range shows only once the company
        // record has been bound, so both together mean the form has loaded.
        waitFor("form loaded", () -> "待完善".contentEquals(history.getText()) && shows(root, "20-99人"));

        // financing round from the picker
        click(info, R.id.activity_enterprise_info_financing_raund_ll);
        ShadowToast.reset();
        // Wheel value 2 on the financing picker is the round the store then holds as A轮.
        pick(2);
        waitFor("financing saved", () -> "公司融资轮次修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A轮", company().get("financing").getAsString());

        // intro and address screens
        click(info, R.id.activity_enterprise_info_company_introduction_ll);
        CompanyBriefIntroductionActivity intro = next(info, CompanyBriefIntroductionActivity.class);
        assertEquals("专注少儿音乐教育与演出策划的文化公司。", ((EditText) intro.findViewById(R.id.activity_company_brief_introduction_et)).getText().toString());
        type(intro, R.id.activity_company_brief_introduction_et, "少儿音乐教育");
        // The title bar's confirm saves the introduction and then closes the screen, checked next
        // by isFinishing.
        submit(intro, R.id.title_confirm, "修改成功");
        assertTrue(intro.isFinishing());
        assertEquals("少儿音乐教育", company().get("intro").getAsString());
        click(info, R.id.activity_enterprise_info_company_address_ll);
        CompanyAddressActivity address = next(info, CompanyAddressActivity.class);
        assertEquals("公司地址", ((TextView) address.findViewById(R.id.title_head)).getText().toString());
        type(address, R.id.activity_company_address_et, "北京市朝阳区建国路99号");
        submit(address, R.id.title_confirm, "保存成功");
        assertEquals("北京市朝阳区建国路99号", company().get("address").getAsString());

        // no history yet: the add screen, then the list and the edit screen
        click(info, R.id.activity_enterprise_info_company_history_ll);
        AddCompanyHistoryActivity add = next(info, AddCompanyHistoryActivity.class);
        click(add, R.id.company_history_time_ll);
        // Year wheel 2015 and month wheel 6 are saved as the history time "2015-06".
        pick(2015, 6);
        type(add, R.id.et_company_history_et, "公司成立");
        submit(add, R.id.save_btn, "保存成功！");
        assertEquals("2015-06", company().getAsJsonArray("historys").get(0).getAsJsonObject().get("history_time").getAsString());
        // Pausing and resuming the info screen stands for returning to it from the add screen.
        // Only then is its history label expected to read 已添加.
        infoC.pause().resume();
        waitFor("history added", () -> "已添加".contentEquals(history.getText()));
        click(info, R.id.activity_enterprise_info_company_history_ll);
        CompanyHistoryListActivity list = next(info, CompanyHistoryListActivity.class);
        waitFor("history listed", () -> shows(list.getWindow().getDecorView(), "公司成立"));
        clickRow(list.findViewById(R.id.activity_company_history_list_rcv), 0);
        EditCompanyHistoryActivity edit = next(list, EditCompanyHistoryActivity.class);
        type(edit, R.id.et_company_history_et, "公司成立于北京");
        submit(edit, R.id.save_btn, "保存成功！");
        // Editing replaces the existing entry rather than adding a second one, so the array keeps
        // exactly one item.
        assertEquals(1, company().getAsJsonArray("historys").size());
        assertEquals("公司成立于北京", company().getAsJsonArray("historys").get(0).getAsJsonObject().get("intro").getAsString());

        // introduction pictures: the add cell, one picture uploaded, then 完成
        click(info, R.id.activity_enterprise_info_company_introduction_img_ll);
        CompanyIntroductionPicturesActivity pictures = next(info, CompanyIntroductionPicturesActivity.class);
        // Confirming with no picture yet gives a prompt instead of saving.
        submit(pictures, R.id.title_right, "请添加图片~");
        // Picking before the upload token arrives would send the upload without one, so the test
        // waits for a non-empty token first.
        waitFor("pictures token", () -> !((String) field(pictures, "token")).isEmpty());
        // a picture deleted while its upload still runs leaves no key behind
        RecyclerView grid = pictures.findViewById(R.id.company_picture_rcv);
        clickRow(grid, 0);
        pickPicture(pictures);
        // Removing the album's started Intent keeps it from being taken for the next screen a
        // later check expects.
        shadowOf(pictures).getNextStartedActivity();
        // Two children means the picked picture's cell plus the add cell.
        waitFor("picture shown", () -> grid.getChildCount() == 2);
        click(grid.getChildAt(0).findViewById(R.id.iv_album_content_image_delete_iv));
        // a picture whose upload the storage refuses leaves the grid, so saving is not held up
        String token = (String) field(pictures, "token");
        // Replacing the first colon-delimited segment spoils the token's signature, for example
        // "a:b:c" becomes "a:forged:c", so the storage refuses the upload.
        ReflectionHelpers.setField(pictures, "token", token.replaceFirst(":[^:]+:", ":forged:"));
        clickRow(grid, 0);
        pickPicture(pictures);
        shadowOf(pictures).getNextStartedActivity();
        // Back to one child, the add cell alone, shows the refused picture was removed from the
        // grid.
        waitFor("failed picture dropped", () -> "照片上传失败".equals(ShadowToast.getTextOfLatestToast()) && grid.getChildCount() == 1);
        // The real token is put back so the third pick can upload.
        ReflectionHelpers.setField(pictures, "token", token);
        clickRow(pictures.findViewById(R.id.company_picture_rcv), 0);
        pickPicture(pictures);
        shadowOf(pictures).getNextStartedActivity();
        // Only the third pick leaves a key: the deleted picture and the refused one add nothing,
        // so the key list holds exactly one entry.
        waitFor("picture uploaded", () -> ((List<?>) field(pictures, "imgKeyList")).size() == 1);
        submit(pictures, R.id.title_right, "保存成功！");
        // Introduction pictures keep the file name right after the files path, with no random
        // prefix, unlike the keys OWN_KEY matches.
        assertTrue(company().getAsJsonArray("pictures").get(0).getAsJsonObject().get("img").getAsString().startsWith("https://yizhipin.net/files/photo"));

        // preview: the detail with the company's open jobs
        click(info, R.id.tv_preview);
        CompanyDetailActivity detail = next(info, CompanyDetailActivity.class);
        waitFor("company", () -> shows(detail.getWindow().getDecorView(), "艺韵"));
        click(detail, R.id.job_offerings_ll);
        RecyclerView jobs = detail.findViewById(R.id.fragment_job_offerings_rcv);
        waitFor("its two jobs", () -> jobs.getAdapter().getItemCount() == 2);
        // Clicking a row opens the visitor's post detail, which is collected by next below.
        clickRow(jobs, 0);
        assertTrue(holds(jobs, "演出策划") && holds(jobs, "钢琴教师"));
        PostDetailActivity visitor = next(detail, PostDetailActivity.class);
        waitFor("visitor's post detail", () -> shows(visitor.getWindow().getDecorView(), "10k-15k"));

        // post management -> own post -> edit, then offline
        PostManagementActivity posts = Robolectric.buildActivity(PostManagementActivity.class).setup().get();
        RecyclerView postList = posts.findViewById(R.id.activity_post_management_rcv);
        waitFor("own posts", () -> postList.getAdapter().getItemCount() == 2);
        // Row 1 is the piano teacher post; its row shows 0 recruits and the online status before
        // editing.
        clickRow(postList, 1);
        assertTrue(holds(postList, "钢琴教师(0名)") && holds(postList, "已上线"));
        PostDetailActivity post = next(posts, PostDetailActivity.class);
        TextView offline = post.findViewById(R.id.activity_post_detail_offline);
        // The offline button reads 下线职位 while the post is online.
        waitFor("post detail", () -> shows(post.getWindow().getDecorView(), "8k-12k") && "下线职位".contentEquals(offline.getText()));
        click(post, R.id.activity_post_detail_edit_post);
        EditPostActivity editPost = next(post, EditPostActivity.class);
        EditText people = editPost.findViewById(R.id.activity_release_post_recruiting_numbers_et);
        // The recruit count is filled in asynchronously, so the form is edited only once it has
        // text.
        waitFor("edit form", () -> people.getText().length() > 0 && shows(editPost.getWindow().getDecorView(), "钢琴教师"));
        people.setText("3");
        click(editPost, R.id.activity_release_post_salary_range_ll);
        // Salary wheel value 3 becomes the pay "10k-20k" asserted below.
        pick(3);
        submit(editPost, R.id.activity_release_post_btn_release, "职位编辑成功");
        JsonObject job = server.store().table("jobs").get(1);
        assertEquals(3, job.get("recruitment_people").getAsInt());
        assertEquals("10k-20k", job.get("pay").getAsString());
        // Tags the edit did not touch must come back unchanged in the saved job.
        assertEquals("[\"五险一金\",\"带薪年假\"]", job.get("job_tags").toString());
        click(post, R.id.activity_post_detail_offline);
        waitFor("offline", () -> "上线职位".contentEquals(offline.getText()));
        // Taking the post offline stores status "0", and the button then offers 上线职位.
        assertEquals("0", server.store().table("jobs").get(1).get("status").getAsString());

        // interviews the company sent -> the invitation; a seeker who is not male gets no male icon
        server.store().table("users").get(3).addProperty("gender", 2);
        InterviewManagementActivity interviews = Robolectric.buildActivity(InterviewManagementActivity.class).setup().get();
        String seeker = server.store().table("users").get(3).get("realname").getAsString();
        waitFor("interviews", () -> shows(interviews.getWindow().getDecorView(), seeker));
        RecyclerView sent = interviews.findViewById(R.id.activity_interview_management_interview_arrangement_rcv);
        // With gender 2 the gender icon gets no drawable at all.
        assertNull(((ImageView) sent.findViewById(R.id.interview_arrangement_gender_iv)).getDrawable());
        // The seed gender is put back once the row has been checked.
        server.store().table("users").get(3).addProperty("gender", 1);
        // the XRecyclerView's refresh header comes first
        clickRow(sent, 1);
        InterviewInvitationActivity invitation = next(interviews, InterviewInvitationActivity.class);
        waitFor("invitation", () -> shows(invitation.getWindow().getDecorView(), "2099-07-01 10:00"));

        // enterprise certificate: licence upload, then the result with the service phone
        EnterpriseCertificateActivity cert = Robolectric.buildActivity(EnterpriseCertificateActivity.class).setup().get();
        click(cert, R.id.business_license_rl);
        BusinessLicenceCertificateActivity licence = next(cert, BusinessLicenceCertificateActivity.class);
        waitFor("upload token", () -> !((String) field(licence, "token")).isEmpty());
        click(licence, R.id.add_business_license_iv);
        pickPicture(licence);
        // the album's own request for the file is still in the started list
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(licence).getNextStartedActivity().getAction());
        // The next button is pressed only after the licence upload has succeeded.
        waitFor("licence uploaded", () -> Boolean.TRUE.equals(field(licence, "uploadImgSuccess")));
        click(licence, R.id.activity_business_license_btn_next);
        ResultCertificateActivity result = next(licence, ResultCertificateActivity.class);
        // Submitting the licence leaves the company at status 0.
        assertEquals(0, company().get("status").getAsInt());
        assertTrue(company().get("business_license").getAsString().startsWith("https://yizhipin.net/files/"));
        waitFor("service phone", () -> shows(result.getWindow().getDecorView(), "如有问题，请联系电话：400-800-1234"));
    }

    @Test
    public void companyProductions() throws Exception {
        startAsCompany();
        ActivityController<EnterpriseInfoActivity> infoC = Robolectric.buildActivity(EnterpriseInfoActivity.class).setup();
        EnterpriseInfoActivity info = infoC.get();
        TextView productions = info.findViewById(R.id.activity_enterprise_info_company_production_tv);
        waitFor("form loaded", () -> "待完善".contentEquals(productions.getText()));
        // a logo picked before the upload token has come fails at once and closes a progress
        // dialog that never showed
        waitFor("logo token", () -> !"".equals(field(info, "token")));
        String token = (String) field(info, "token");
        // An empty token makes the upload fail at once; the qiniu log tag records "Upload Fail".
        ReflectionHelpers.setField(info, "token", "");
        click(info, R.id.activity_enterprise_info_company_logo_ll);
        pickPicture(info);
        shadowOf(info).getNextStartedActivity();
        waitFor("logo refused", () -> ShadowLog.getLogsForTag("qiniu").stream().anyMatch(l -> "Upload Fail".equals(l.msg)));
        // The real token is restored before the second logo pick.
        ReflectionHelpers.setField(info, "token", token);
        // a new logo goes up under a key of its own: a random prefix before the file name
        click(info, R.id.activity_enterprise_info_company_logo_ll);
        pickPicture(info);
        shadowOf(info).getNextStartedActivity();
        waitFor("logo saved", () -> company().get("mark").getAsString().matches(OWN_KEY));
        // none yet: the add screen; a picture from the album, a title and a description
        click(info, R.id.activity_enterprise_info_company_production_ll);
        AddProductionForCompanyActivity add = next(info, AddProductionForCompanyActivity.class);
        // Saving with no picture stops at the first check.
        submit(add, R.id.save_btn, "请添加作品");
        // This screen's token starts out null, not empty, so the wait checks for null instead.
        waitFor("upload token", () -> field(add, "token") != null);
        click(add, R.id.company_production_add_iv);
        // The add icon first opens a dialog to choose between photo and video; the photo entry
        // leads to the album.
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice.findViewById(R.id.img_video_dialog_photo));
        pickPicture(add);
        shadowOf(add).getNextStartedActivity();
        waitFor("uploaded", () -> Boolean.TRUE.equals(field(add, "uploadImgSuccess")));
        type(add, R.id.company_production_title_et, "新年音乐会");
        // With a title but no description, saving stops at the description check.
        submit(add, R.id.save_btn, "请添加公司作品描述");
        type(add, R.id.et_company_production_desc, "学员的新年专场演出");
        submit(add, R.id.save_btn, "保存成功！");
        JsonObject saved = company().getAsJsonArray("productions").get(0).getAsJsonObject();
        assertTrue(saved.get("img").getAsString().matches(OWN_KEY));

        // now listed; the edit screen renames it, then deletes it
        infoC.pause().resume();
        waitFor("production added", () -> "已添加".contentEquals(productions.getText()));
        click(info, R.id.activity_enterprise_info_company_production_ll);
        ProductionListForCompanyActivity list = next(info, ProductionListForCompanyActivity.class);
        RecyclerView rows = list.findViewById(R.id.activity_production_list_rcv);
        waitFor("listed", () -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0);
        assertTrue(holds(rows, "新年音乐会"));
        EditProductionForCompanyActivity edit = next(list, EditProductionForCompanyActivity.class);
        type(edit, R.id.company_production_title_et, "新年专场音乐会");
        // The edit screen's token starts empty, as on the info screen, so it is compared with "".
        waitFor("edit token", () -> !"".equals(field(edit, "token")));
        click(edit, R.id.company_production_add_iv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_video_dialog_photo));
        pickPicture(edit);
        shadowOf(edit).getNextStartedActivity();
        waitFor("new picture uploaded", () -> Boolean.TRUE.equals(field(edit, "uploadImgSuccess")));
        submit(edit, R.id.save_btn, "保存成功！");
        assertTrue(company().getAsJsonArray("productions").get(0).getAsJsonObject().get("img").getAsString().matches(OWN_KEY));
        // Replacing the picture and renaming keeps a single production instead of adding one.
        assertEquals(1, company().getAsJsonArray("productions").size());
        assertEquals("新年专场音乐会", company().getAsJsonArray("productions").get(0).getAsJsonObject().get("name").getAsString());
        submit(edit, R.id.delete_btn, "删除成功！");
        assertEquals(0, company().getAsJsonArray("productions").size());
    }

    // the user leaves the add screen while its picture is still uploading: no progress dialog
    // shows on the destroyed screen afterwards
    @Test
    public void leavingAddProductionShowsNoUploadDialog() throws Exception {
        startAsCompany();
        ActivityController<AddProductionForCompanyActivity> c = Robolectric.buildActivity(AddProductionForCompanyActivity.class).setup();
        AddProductionForCompanyActivity add = c.get();
        waitFor("upload token", () -> field(add, "token") != null);
        click(add, R.id.company_production_add_iv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.img_video_dialog_photo));
        ShadowToast.reset();
        pickPicture(add);
        // only up to the task that starts the upload, so none of its progress events has run yet
        while (field(add, "path") == null) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        c.pause().stop().destroy();
        // The upload ends either in a failure toast or with the success flag set; either way its
        // callbacks have had their chance to show the dialog.
        waitFor("upload ended", () -> ShadowToast.getTextOfLatestToast() != null || Boolean.TRUE.equals(field(add, "uploadImgSuccess")));
        // The check passes when the screen's upload dialog is not among the shown dialogs after
        // the destroy.
        assertFalse(ShadowDialog.getShownDialogs().contains(field(add, "uploadImgdialog")));
    }

    @Test
    public void olderCompanyPagesShowTheRecords() throws Exception {
        startAsCompany();
        // The id extra selects company 1, and from=true opens it as the company's own page.
        View company = Robolectric.buildActivity(CompanyActivity.class,
                new Intent().putExtra("id", 1).putExtra("from", true)).setup().get().getWindow().getDecorView();
        waitFor("own company", () -> holds(company, "艺韵"));
        View job = Robolectric.buildActivity(CompanyJobActivity.class,
                new Intent().putExtra("id", 1).putExtra("from", true).putExtra("status", "招聘中")).setup().get().getWindow().getDecorView();
        waitFor("own job", () -> holds(job, "钢琴教师") && holds(job, "下线职位"));
        JobManageActivity manage = Robolectric.buildActivity(JobManageActivity.class).setup().get();
        waitFor("managed jobs", () -> ((List<?>) field(manage, "mJobHuntingReleases")).size() == 2);

        // the wizard's company form: the city picked and the address typed go to the open wizard's event
        Robolectric.buildActivity(CompanyInputActivity.class).setup();
        CompanyEditActivity edit = Robolectric.buildActivity(CompanyEditActivity.class).setup().get();
        click(edit.findViewById(R.id.localtext_view));
        // The first entry on each wheel gives a real city with an id above zero.
        pick(0, 0);
        ((EditText) edit.findViewById(R.id.name_input_view)).setText("北京市朝阳区建国路88号");
        assertEquals("北京市朝阳区建国路88号", CompanyInputActivity.mCompanyMessageEvent.getAddress());
        assertTrue(CompanyInputActivity.mCompanyMessageEvent.getCity_id() > 0);
        // the logo picked and cropped is uploaded and becomes the event's mark
        waitFor("upload token", () -> !"".equals(field(edit, "token")));
        click(edit.findViewById(R.id.avatar));
        pickPicture(edit);
        crop(edit);
        // The mark is the uploaded cropped file's key, which begins with "durban_".
        waitFor("logo", () -> CompanyInputActivity.mCompanyMessageEvent.getMark() != null
                && CompanyInputActivity.mCompanyMessageEvent.getMark().startsWith("durban_"));

        // the seeker's side of the interviews
        signIn("13800000003", true);
        MyInterviewActivity mine = Robolectric.buildActivity(MyInterviewActivity.class).setup().get();
        waitFor("received interviews", () -> ((List<?>) field(mine, "interviewList")).size() == 2);
    }

    @Test
    public void postDetailChatNeedsThePostAndTheChatLogin() throws Exception {
        signIn("13800000001", true);
        // Post id 99 has no record, so the screen never gets a post.
        PostDetailActivity gone = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("jobhunting_release_id", 99).putExtra("from", 0)).setup().get();
        // With no post loaded, both the company link and the chat button answer 请稍后再试~ instead of
        // opening anything.
        submit(gone, R.id.activity_post_detail_company_detail_ll, "请稍后再试~");
        submit(gone, R.id.activity_post_detail_communication_btn, "请稍后再试~");

        // a chat login the IM server refuses is told, not retried
        MyApplication.getInstance().loginChat = false;
        SPUtils.saveStringData(gone, "im_password", "wrong");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("jobhunting_release_id", 2).putExtra("from", 0)).setup().get();
        waitFor("post detail", () -> shows(post.getWindow().getDecorView(), "6k-9k"));
        // The failure is reported by a toast.
        submit(post, R.id.activity_post_detail_communication_btn, "登录聊天服务器失败！");
    }

    @Test
    public void releasePost() throws Exception {
        startAsCompany();
        ReleasePostActivity form = Robolectric.buildActivity(ReleasePostActivity.class).setup().get();
        // On an empty form the first check to fail is the salary range.
        submit(form, R.id.activity_release_post_btn_release, "请选择薪资范围！");
        click(form, R.id.activity_release_post_job_title_ll);
        ChooseJobStyleActivity style = next(form, ChooseJobStyleActivity.class);
        ListView posts = (ListView) style.findViewById(R.id.item_list);
        waitFor("posts", () -> posts.getAdapter() != null && posts.getCount() > 1);
        // Item 1 in the job style list is the title that ends up as the post name "小提琴教师".
        clickItem(posts, 1);
        returnResult(style, form);
        for (int id : new int[]{R.id.activity_release_post_salary_range_ll, R.id.activity_release_post_experience_requirement_ll,
                R.id.activity_release_post_educational_requirement_ll, R.id.activity_release_post_job_nature_ll}) {
            // Each picker's options load asynchronously, so the row is clicked again on every poll
            // until a showing dialog with a 确定 button appears.
            waitFor("picker data", () -> {
                click(form, id);
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && text(d.getWindow().getDecorView(), "确定") != null;
            });
            // Value 1 on each of the four pickers; on the salary picker it becomes "3k-5k".
            pick(1);
        }
        type(form, R.id.activity_release_post_recruiting_numbers_et, "2");
        type(form, R.id.activity_release_post_job_address_et, "北京市朝阳区建国路88号");
        click(form, R.id.activity_release_post_position_tags_ll);
        CompanyWelfareActivity welfare = next(form, CompanyWelfareActivity.class);
        // Only 带薪年假 is ticked, so the saved tags are exactly ["带薪年假"].
        tap(welfare.getWindow().getDecorView(), "带薪年假");
        click(welfare, R.id.btn_next);
        returnResult(welfare, form);
        click(form, R.id.activity_release_post_job_description_ll);
        JobDescriptionActivity desc = next(form, JobDescriptionActivity.class);
        type(desc, R.id.job_desc_et, "教授少儿小提琴。");
        click(desc, R.id.title_confirm);
        returnResult(desc, form);
        click(form, R.id.activity_release_post_job_city_tv);
        CityListActivity cities = next(form, CityListActivity.class);
        ListView rows = cities.findViewById(R.id.city_list_view);
        waitFor("cities", () -> rows.getAdapter() != null && rows.getCount() > 1);
        clickItem(rows, 1);
        returnResult(cities, form);
        submit(form, R.id.activity_release_post_btn_release, "职位发布成功");
        // The newly released job is the last row of the jobs table.
        JsonObject job = server.store().table("jobs").rows().get(server.store().table("jobs").rows().size() - 1);
        // The fields are joined with spaces so one assertion shows every saved value;
        // recruitment_people and job_tags are printed as raw JSON.
        assertEquals("小提琴教师 3k-5k 2 [\"带薪年假\"] 教授少儿小提琴。", job.get("post_name").getAsString() + " " + job.get("pay").getAsString()
                + " " + job.get("recruitment_people") + " " + job.get("job_tags") + " " + job.get("intro").getAsString());
    }

    /** True when a TextView under root (laid out or not) reads text. */
    static boolean holds(View root, String text) {
        // The search is depth-first and reads text whether or not the view is laid out or visible.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (holds(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a private field by reflection, looking only at fields declared on the object's runtime
     * class, not inherited ones.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field name surfaces as a RuntimeException wrapping the reflective failure.
            throw new RuntimeException(e);
        }
    }
}
