/*
 * Walks through the older six-page company wizard, CompanyInputActivity, both as a new company's
 * sign-up and in the edit modes other screens open it in, and checks what each step saves in
 * server.store(). newCompany must run before a wizard is built, because it also loads the
 * dictionaries that the pickers read. The helpers drive the pages: they tap next, pick pictures
 * and files, set picker wheels, and answer the child screens started for a result. Page data
 * passes through the static CompanyInputActivity.mCompanyMessageEvent, which the tests poll for
 * uploaded pictures and videos. get reads server answers into the app's beans, which edit hands to
 * the wizard.
 */
package com.ixralix.yizhipin.oldwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.mine.EquitiesActivity;
import com.ixralix.yizhipin.model.home.JobReleaseData;
import com.ixralix.yizhipin.orgmine.OrgMineTestBase;
import com.ixralix.yizhipin.resLogin.AuditActivity;
import com.ixralix.yizhipin.resLogin.CompanyEnvironmentActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.TeamIntroduction1Activity;
import com.ixralix.yizhipin.resLogin.TeamIntroductionActivity;
import com.ixralix.yizhipin.resLogin.fragment.CompanyFiveFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyFourFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyOneFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanySixFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyThreeFragment;
import com.ixralix.yizhipin.resLogin.fragment.CompanyTwoFragment;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The older six-step company wizard, opened by an explicit Intent. */
public class CompanyWizardTest extends OrgMineTestBase {

    /** A new user signed in by SMS code, made a company (as the identity choice does). */
    static JsonObject newCompany(String mobile) throws Exception {
        // Signs in by SMS code, then finds the new user's row in the store by the returned user id
        // and marks it as a company in both genre and choose_type.
        JsonObject u = server.store().table("users").get(signIn(mobile, false).getJSONObject("user").getInt("user_id"));
        u.addProperty("genre", 1);
        u.addProperty("choose_type", 1);
        SPUtils.saveIntData(RuntimeEnvironment.getApplication(), "genre", 1);
        // the app's start loads the dictionaries the wizard's pickers read
        StartActivity.mSearchCaseData = null;
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor("dictionaries", () -> StartActivity.mSearchCaseData != null);
        return u;
    }

    static <T> T fragment(CompanyInputActivity a, Class<T> cls) {
        // Takes the first attached fragment of that class; Optional.get throws if the wizard has
        // none, so a wrong page fails at once.
        return cls.cast(a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }
    /** Picks a picture once the screen's upload token has come (as a user would wait for the screen). */
    protected static void pickPicture(Activity from) throws Exception {
        // Waits half a second on the clock so the screen's upload-token request has been answered
        // before the picture arrives.
        long until = System.currentTimeMillis() + 500;
        waitFor("upload token", () -> System.currentTimeMillis() > until);
        OrgMineTestBase.pickPicture(from);
    }

    /** Taps the wizard's next button, which a user can only do while it is enabled. */
    static void tapNext(CompanyInputActivity wizard) {
        // Fails the test instead of clicking a button that the wizard keeps disabled.
        assertTrue(wizard.findViewById(R.id.btn_next).isEnabled());
        click(wizard, R.id.btn_next);
    }

    /** The row at index i of a MineItemView list (tagged "x/i"). */
    static View row(View rows, int i) {
        // Matches on the tag's ending, so i = 1 finds "x/1" but not "x/11", whose last two
        // characters are "11".
        return first(rows, View.class, v -> v.getTag() instanceof String && ((String) v.getTag()).endsWith("/" + i));
    }

    /** Sets the shown picker's wheels and confirms. */
    static void choose(int... at) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Counts the wheels set so far, so the values in at go to the pickers in the order first
        // walks them.
        int[] w = {0};
        first(root, NumberPicker.class, p -> {
            if (w[0] < at.length) {
                p.setValue(at[w[0]++]);
            }
            // Returning false never ends the walk, so every NumberPicker in the dialog is visited
            // and any wheels past at.length keep their values; choose(2, 1) sets the first wheel
            // to 2 and the second to 1.
            return false;
        });
        click(text(root, "确定"));
    }

    /** Answers the screen of class cls that from started for a result (as that screen would). */
    static void answer(Activity from, String cls, Intent data) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next started-for-result intent off the queue, so intents for other
        // screens are dropped until one whose class name ends in "." + cls turns up.
        waitFor(cls, () -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && r[0].intent.getComponent().getClassName().endsWith("." + cls));
        // Delivers RESULT_OK with data to from's onActivityResult, as the child screen's finish
        // would.
        shadowOf(from).receiveResult(r[0].intent, Activity.RESULT_OK, data);
    }

    @Test
    public void sixStepsToAudit() throws Exception {
        JsonObject user = newCompany("13910000101");
        // The controller is kept so the wizard can later be paused and resumed, as when a child
        // screen or another app hands control back.
        ActivityController<CompanyInputActivity> controller = Robolectric.buildActivity(CompanyInputActivity.class, new Intent()).setup();
        CompanyInputActivity wizard = controller.get();
        ViewPager pager = wizard.findViewById(R.id.viewpager_view);
        tapNext(wizard);
        // The first page checks the avatar before anything else, so tapping next with an empty
        // form shows the avatar toast.
        assertEquals("头像不能为空", ShadowToast.getTextOfLatestToast());
        CompanyOneFragment one = fragment(wizard, CompanyOneFragment.class);
        click(one.getView().findViewById(R.id.avatar));
        pickPicture(wizard);
        crop(wizard);
        // The crop result is uploaded in the background, so the test waits until the static event
        // holds the avatar's address.
        waitFor("avatar", () -> !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getAvatar()));
        ReloginInputView form = one.getView().findViewById(R.id.item_view_layout);
        form.getEditTextView(0).setText("赵校长");
        form.getEditTextView(1).setText("校长");
        form.getEditTextView(2).setText("zhao@");
        tapNext(wizard);
        // The email check runs on the client, so this toast comes without a request.
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        form.getEditTextView(2).setText("zhao@school.example");
        // a step the server refuses (here a lapsed session) shows its message and stays on the page
        String token = SPUtils.getStringData(wizard, "token", "");
        SPUtils.saveStringData(wizard, "token", "lapsed");
        // With a token the server does not know, the step's request is refused; the wizard shows
        // the server's message and stays on page 0.
        tapNext(wizard);
        waitFor("refused", () -> "登录信息已失效,请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, pager.getCurrentItem());
        // Restores the saved token, so the same form now goes through to page 2.
        SPUtils.saveStringData(wizard, "token", token);
        tapNext(wizard);
        waitFor("page 2", () -> pager.getCurrentItem() == 1);
        // The three first-page fields are saved to the user's row, and the assertion joins them
        // with | to compare them at once.
        assertEquals("赵校长|校长|zhao@school.example", Store.text(user, "realname", "") + "|"
                + Store.text(user, "job", "") + "|" + Store.text(user, "email", ""));

        // page 2: the company
        CompanyTwoFragment two = fragment(wizard, CompanyTwoFragment.class);
        View page = two.getView();
        click(page.findViewById(R.id.avatar));
        pickPicture(wizard);
        crop(wizard);
        waitFor("logo", () -> !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getMark()));
        ReloginInputView form2 = page.findViewById(R.id.item_view_layout_2);
        form2.getEditTextView(0).setText("童声合唱学校");
        click(form2.getContentLayout().getChildAt(1));
        choose(1);
        click(page.findViewById(R.id.localtext_view));
        // The location picker has two wheels, and 0, 0 gives the city 北京 asserted later.
        choose(0, 0);
        ((EditText) page.findViewById(R.id.name_input_view)).setText("北京市海淀区中关村大街1号");
        ViewGroup rows = page.findViewById(R.id.bottom_three_layout);
        // saving the environment pictures screen before adding any picture saves and closes it
        click(row(rows, 0));
        CompanyEnvironmentActivity none = next(wizard, CompanyEnvironmentActivity.class);
        click(none, R.id.btn_next);
        waitFor("no pictures saved", none::isFinishing);
        click(row(rows, 0));
        CompanyEnvironmentActivity env = next(wizard, CompanyEnvironmentActivity.class);
        // Adds one environment picture and waits until the static event lists exactly one before
        // saving the screen.
        click(env, R.id.add_image_btn);
        pickPicture(env);
        waitFor("picture", () -> Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_pictures()) == 1);
        click(env, R.id.btn_next);
        click(row(rows, 1));
        // Stands in for the description screen's result: the text goes back in the ms extra.
        answer(wizard, "SelfDesciptionActivity", new Intent().putExtra("ms", "专注少儿合唱教学十年"));
        click(row(rows, 2));
        TeamIntroductionActivity team = next(wizard, TeamIntroductionActivity.class);
        click(team, R.id.image_layout);
        pickPicture(team);
        waitFor("team picture", () -> !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_img()));
        ((EditText) team.findViewById(R.id.name_input_view)).setText("教师团队");
        click(team, R.id.miaoshu_layout);
        answer(team, "SelfDesciptionActivity", new Intent().putExtra("ms", "八位音乐学院毕业的老师"));
        click(team, R.id.btn_next);
        // Pausing and resuming the wizard matches the return from the child screens before next is
        // tapped.
        controller.pause().resume();
        tapNext(wizard);
        waitFor("page 3", () -> pager.getCurrentItem() == 2);
        // The company row is found through the company_id that page 2 saved on the user's row.
        JsonObject company = server.store().table("companies").get(Store.num(user, "company_id"));
        assertEquals("童声合唱学校|20-99人|北京|北京市海淀区中关村大街1号|专注少儿合唱教学十年|教师团队|八位音乐学院毕业的老师",
                String.join("|", Store.text(company, "company_name", ""), Store.text(company, "size", ""),
                        Store.text(company, "city", ""), Store.text(company, "address", ""), Store.text(company, "intro", ""),
                        Store.text(company, "team_name", ""), Store.text(company, "team_content", "")));
        assertEquals(1, company.getAsJsonArray("pictures").size());

        // page 3: a video of the school's work
        click(fragment(wizard, CompanyThreeFragment.class).getView().findViewById(R.id.add_video_btn));
        // A name unique by nanoTime keeps two runs from picking up the same file in the cache
        // directory.
        File clip = new File(wizard.getCacheDir(), "choir" + System.nanoTime() + ".mp4");
        // Writes a few fixed bytes so the picked file is not empty.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        pickFile(wizard, clip);
        // The video counts as a production only after its upload, so the test waits until the
        // static event lists exactly one.
        waitFor("video", () -> Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions()) == 1);
        tapNext(wizard);

        // page 4: real name through Zhima
        waitFor("page 4", () -> pager.getCurrentItem() == 3);
        // The stored video path starts with the store's file prefix, which shows the upload
        // reached the server.
        assertTrue(Store.text(company.getAsJsonArray("productions").get(0).getAsJsonObject(), "video", "").startsWith(Store.FILES));
        tapNext(wizard);
        // Page 4 keeps next from moving on until real-name certification has passed.
        assertEquals("验证通过后可到下一步", ShadowToast.getTextOfLatestToast());
        View four = fragment(wizard, CompanyFourFragment.class).getView();
        ReloginInputView form4 = four.findViewById(R.id.item_view_layout);
        click(four.findViewById(R.id.certificate_btn));
        // A missing name is shown in the page's tips view, not as a toast.
        assertEquals("请输入您的姓名！", ((TextView) four.findViewById(R.id.certificate_tips_view)).getText().toString());
        form4.getEditTextView(0).setText("赵校长");
        form4.getEditTextView(1).setText("11010519491231002X");
        click(four.findViewById(R.id.certificate_btn));
        // no Alipay here: the app offers to install it; the user certifies there and comes back
        waitFor("alipay offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Dismissing the install offer and then resuming matches the user certifying in the other
        // app and coming back; the wizard checks the certification on resume and moves to page 5.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        controller.pause().resume();
        waitFor("page 5", () -> pager.getCurrentItem() == 4);
        assertEquals("实名认证已通过", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.num(user, "certified"));

        // page 5: the business licence
        tapNext(wizard);
        // Page 5 needs a licence picture before next goes through.
        assertEquals("营业执照 或 办学许可证不能为空", ShadowToast.getTextOfLatestToast());
        click(fragment(wizard, CompanyFiveFragment.class).getView().findViewById(R.id.business_layout));
        pickPicture(wizard);
        waitFor("licence", () -> !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getBusiness_license()));
        tapNext(wizard);
        waitFor("page 6", () -> pager.getCurrentItem() == 5);
        assertEquals(CompanyInputActivity.mCompanyMessageEvent.getBusiness_license(), Store.text(company, "business_license", ""));

        // page 6: the first job
        View six = fragment(wizard, CompanySixFragment.class).getView();
        ReloginInputView job1 = six.findViewById(R.id.item_view_layout_1);
        ReloginInputView job2 = six.findViewById(R.id.item_view_layout_2);
        click(job1.getContentLayout().getChildAt(0));
        // Answers the job-style screen with a post name and a post_id, as that screen returns
        // them.
        answer(wizard, "ChooseJobStyleActivity", new Intent().putExtra("job_style", "芭蕾老师").putExtra("post_id", 5));
        click(job1.getContentLayout().getChildAt(1));
        choose(0);
        click(job1.getContentLayout().getChildAt(2));
        // The salary-like picker in the third row has two wheels, set here to 2 and 1.
        choose(2, 1);
        click(job2.getContentLayout().getChildAt(0));
        choose(1);
        click(job2.getContentLayout().getChildAt(1));
        choose(1);
        click(job2.getContentLayout().getChildAt(3));
        answer(wizard, "SelfDesciptionActivity", new Intent().putExtra("ms", "教授少儿芭蕾基础"));
        click(job2.getContentLayout().getChildAt(2));
        // Welfare comes back both as display text and as a list of chosen tag ids, so both extras
        // are filled.
        answer(wizard, "CompanyWelfareActivity", new Intent().putExtra("tags_name", "五险一金")
                .putExtra("chosen_tag_ids", new java.util.ArrayList<>(java.util.List.of(1))));
        click(six.findViewById(R.id.localtext_view));
        choose(0, 0);
        assertEquals(false, wizard.findViewById(R.id.btn_next).isEnabled());
        ((EditText) six.findViewById(R.id.name_input_view1111)).setText("北京市海淀区中关村大街1号");
        tapNext(wizard);
        // Started intents are consumed one per poll until the audit screen's intent turns up.
        waitFor("audit screen", () -> {
            Intent i = shadowOf(wizard).getNextStartedActivity();
            return i != null && AuditActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // Opening the audit screen also finishes the wizard, so Back cannot return to it.
        assertTrue(wizard.isFinishing());
        JsonObject job = server.store().table("jobs").first("user_id", Store.num(user, "user_id"));
        // The job's tags are saved as a JSON array, so job.get prints them in brackets and quotes.
        assertEquals("芭蕾老师|教授少儿芭蕾基础|北京市海淀区中关村大街1号|[\"五险一金\"]", Store.text(job, "post_name", "") + "|"
                + Store.text(job, "intro", "") + "|" + Store.text(job, "address", "") + "|" + job.get("job_tags"));
    }

    /** Reads an answer of the stand-in with the stored session's token, as the app's bean. */
    static <T> T get(String url, Class<T> cls) throws Exception {
        // Sends the stored token as the Authorization header, as the app's own requests do.
        Request r = new Request.Builder().url(url)
                .header("Authorization", SPUtils.getStringData(RuntimeEnvironment.getApplication(), "token", "")).build();
        // Makes one blocking call and maps the body with Gson to the given bean class.
        return new Gson().fromJson(new OkHttpClient().newCall(r).execute().body().string(), cls);
    }

    /** The wizard in edit mode at this page, as CompanyActivity / CompanyJobActivity open it. */
    static ActivityController<CompanyInputActivity> edit(int index, Serializable data) {
        // from true together with a bean under MYNOFO_KEY opens the wizard as an editor at page
        // index instead of as the sign-up steps.
        return Robolectric.buildActivity(CompanyInputActivity.class, new Intent().putExtra("index", index)
                .putExtra("from", true).putExtra("title", "").putExtra(CompanyInputActivity.MYNOFO_KEY, data)).setup();
    }

    @Test
    public void editJobStickAndDelete() throws Exception {
        openMine("13800000001");
        JsonObject row = server.store().table("jobs").get(1);
        // Reads job 1 as the app's bean so the edit page is filled the same way the job screen
        // would fill it.
        JobReleaseData data = get(ContantsYZP.JOB_RELEASE_NEW + "?jobhunting_release_id=1", JobReleaseData.class);
        CompanyInputActivity wizard = edit(5, data).get();
        View six = fragment(wizard, CompanySixFragment.class).getView();
        // The stick toggle's row only shows in edit mode, once the page has bound the job.
        waitFor("six", () -> six.findViewById(R.id.hidden_resume_rl).isShown());
        ToggleButton stick = six.findViewById(R.id.hide_resume_tb);
        click(stick);
        waitFor("stuck", () -> "顶职位置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful stick sets stick to 1 on the job's row in the store.
        assertEquals(1, Store.num(row, "stick"));
        // turning it off asks first; cancel keeps it stuck
        click(stick);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_cancel_btn));
        assertTrue(stick.isChecked());
        click(stick);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn));
        // Only the confirmed dialog clears the stick, back to 0 on the row.
        waitFor("unstuck", () -> "取消被推荐到机会".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Store.num(row, "stick"));

        ReloginInputView job2 = six.findViewById(R.id.item_view_layout_2);
        click(job2.getContentLayout().getChildAt(3));
        answer(wizard, "SelfDesciptionActivity", new Intent().putExtra("ms", "负责成人钢琴班教学"));
        // In edit mode the title bar's right action saves the page and closes the wizard.
        click(wizard, R.id.right_jump_view);
        waitFor("saved", wizard::isFinishing);
        assertEquals("负责成人钢琴班教学|钢琴教师", Store.text(row, "intro", "") + "|" + Store.text(row, "post_name", ""));

        CompanyInputActivity again = edit(5, data).get();
        // Opens a second editor for the same job, since the first one has finished.
        click(again, R.id.dell_work_view);
        assertEquals("您确定要删除职位吗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_message)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn));
        waitFor("deleted", again::isFinishing);
        // A deleted job is no longer in the jobs table, so get(1) answers null.
        assertEquals(null, server.store().table("jobs").get(1));
    }

    @Test
    public void editSecondTeam() throws Exception {
        openMine("13800000002");
        JsonObject company = server.store().table("companies").get(2);
        CompanyData data = get(ContantsYZP.COMPANY_DETAIL_NEW + "?company_id=2&myself=0", CompanyData.class);
        // the publisher's page (as the mine tab opens it): a new title, the avatar kept
        CompanyInputActivity publisher = edit(0, data).get();
        ReloginInputView form = fragment(publisher, CompanyOneFragment.class).getView().findViewById(R.id.item_view_layout);
        form.getEditTextView(1).setText("教务主任");
        assertTrue(publisher.findViewById(R.id.btn_next).isEnabled());
        click(publisher, R.id.right_jump_view);
        waitFor("publisher saved", publisher::isFinishing);
        JsonObject me = server.store().table("users").first("mobile", "13800000002");
        assertEquals("教务主任", Store.text(me, "job", ""));
        // The avatar was not picked again, yet the saved row still has one, so the page kept the
        // existing avatar.
        assertTrue(Store.text(me, "avatar_url", "").length() > 0);
        // the company page (as CompanyActivity opens it): its second team introduction
        CompanyInputActivity wizard = edit(1, data).get();
        View rows = fragment(wizard, CompanyTwoFragment.class).getView().findViewById(R.id.bottom_three_layout);
        // The fifth row of page 2 opens the second team's screen.
        click(row(rows, 4));
        TeamIntroduction1Activity team = next(wizard, TeamIntroduction1Activity.class);
        click(team, R.id.image_layout);
        pickPicture(team);
        // The second team's picture goes to team_img2 in the static event, apart from the first
        // team's field.
        waitFor("team picture", () -> !TextUtils.isEmpty(CompanyInputActivity.mCompanyMessageEvent.getTeam_img2()));
        ((EditText) team.findViewById(R.id.name_input_view)).setText("舞蹈编导");
        click(team, R.id.miaoshu_layout);
        answer(team, "SelfDesciptionActivity", new Intent().putExtra("ms", "三位编导获过全国舞蹈比赛奖项"));
        click(team, R.id.btn_next);
        click(wizard, R.id.right_jump_view);
        waitFor("company saved", wizard::isFinishing);
        assertEquals("星光舞蹈培训学校|舞蹈编导|三位编导获过全国舞蹈比赛奖项", Store.text(company, "company_name", "")
                + "|" + Store.text(company, "team_name2", "") + "|" + Store.text(company, "team_content2", ""));
        assertTrue(Store.text(company, "team_img2", "").startsWith(Store.FILES));
    }

    static void copyJob(Store.Table jobs, int stick) {
        // Copies job 1 and drops its id key, so the copy does not carry row 1's id into insert.
        JsonObject j = jobs.get(1).deepCopy();
        j.remove("jobhunting_release_id");
        j.addProperty("stick", stick);
        jobs.insert(j);
    }

    @Test
    public void usedUpRightsAndWrongCertificates() throws Exception {
        openMine("13800000001");
        Store.Table jobs = server.store().table("jobs");
        // three stuck jobs use up the company's sticking
        while (jobs.where("company_id", 1).stream().mapToInt(j -> Store.num(j, "stick")).sum() < 3) {
            copyJob(jobs, 1);
        }
        JobReleaseData data = get(ContantsYZP.JOB_RELEASE_NEW + "?jobhunting_release_id=1", JobReleaseData.class);
        CompanyInputActivity wizard = edit(5, data).get();
        ToggleButton stick = fragment(wizard, CompanySixFragment.class).getView().findViewById(R.id.hide_resume_tb);
        click(stick);
        // The refusal comes as a dialog with a content view; the wait needs both the dialog and
        // that view.
        waitFor("equities offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content_view) != null);
        assertEquals("置顶次数已用完，开通会员可获得更多置顶",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_view)).getText().toString());
        assertEquals(false, stick.isChecked());
        // The toggle falls back and the row stays unstuck, so a refused stick leaves nothing
        // behind.
        assertEquals(0, Store.num(jobs.get(1), "stick"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.go_view));
        // The dialog's go button leads to EquitiesActivity.
        next(wizard, EquitiesActivity.class);

        // all posts used: a new job from job management is refused with the wizard's message
        while (jobs.count("company_id", 1) < 10) {
            copyJob(jobs, 0);
        }
        // Without a bean under MYNOFO_KEY, the page-six editor works as a new release.
        CompanyInputActivity release = Robolectric.buildActivity(CompanyInputActivity.class, new Intent()
                .putExtra("index", 5).putExtra("from", true).putExtra("title", "")).setup().get();
        click(release, R.id.right_jump_view);
        waitFor("refused", () -> "发布职位次数已经用完".equals(ShadowToast.getTextOfLatestToast()));
        // The wizard stays open after the refusal, so the user keeps what was typed.
        assertEquals(false, release.isFinishing());

        // real name: a wrong ID number is told on the page; a certification the stand-in never issued is refused
        ActivityController<CompanyInputActivity> c = Robolectric.buildActivity(CompanyInputActivity.class,
                new Intent().putExtra("index", 3).putExtra("isStep", true)).setup();
        View four = fragment(c.get(), CompanyFourFragment.class).getView();
        ReloginInputView form = four.findViewById(R.id.item_view_layout);
        form.getEditTextView(0).setText("张经理");
        // A ten-digit number fails the length check before any request is sent.
        form.getEditTextView(1).setText("1101051949");
        click(four.findViewById(R.id.certificate_btn));
        assertEquals("身份证号码长度应该为15位或18位", ((TextView) four.findViewById(R.id.certificate_tips_view)).getText().toString());
        // A biz_no the server never issued makes the resume-time certification check fail.
        SPUtils.saveStringData(c.get(), "biz_no", "ZM-unknown");
        c.pause().resume();
        waitFor("refused", () -> "认证记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused certification leaves the wizard on page 4, index 3.
        assertEquals(3, ((ViewPager) c.get().findViewById(R.id.viewpager_view)).getCurrentItem());
        // Clears biz_no, so a later resume does not run the certification check again.
        SPUtils.saveStringData(c.get(), "biz_no", "");
    }

    // a video whose upload could not start (no token yet) has no production; deleting the next video's row drops that video's
    @Test
    public void deleteVideoAfterOneNotUploaded() throws Exception {
        openMine("13800000001");
        CompanyInputActivity wizard = Robolectric.buildActivity(CompanyInputActivity.class, new Intent().putExtra("index", 2).putExtra("isStep", true)).setup().get();
        CompanyThreeFragment three = fragment(wizard, CompanyThreeFragment.class);
        // mUploadUtil is private, so it is reached by reflection to control the upload token.
        Field util = CompanyThreeFragment.class.getDeclaredField("mUploadUtil");
        util.setAccessible(true);
        UploadUtil uploads = (UploadUtil) util.get(three);
        for (int i = 0; i < 2; i++) {
            waitFor("upload token", () -> uploads.mQniutoken != null);
            // The first pass clears the token so that video's upload cannot start; the second pass
            // keeps the token, which the loop's wait made sure is there again.
            uploads.mQniutoken = i == 0 ? null : uploads.mQniutoken;
            click(three.getView().findViewById(R.id.add_video_btn));
            File clip = new File(wizard.getCacheDir(), "clip" + i + ".mp4");
            Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            pickFile(wizard, clip);
        }
        // Only the second video uploads, so exactly one production is listed.
        waitFor("video", () -> Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions()) == 1);
        // what the row's delete calls (the row is bound with its buttons hidden on this page)
        three.dellVideoView(1);
        // Deleting the second row, index 1, removes the only production, so the count drops to 0.
        assertEquals(0, Utils.getCount(CompanyInputActivity.mCompanyMessageEvent.getCompany_productions()));
    }
}
