/*
 * Walks the profile wizard (UserInputActivity) under Robolectric: one test enters at index 2 and
 * goes through the personal, works and video pages, the other fills the basics page from the first
 * page. Robolectric does not run the activities the wizard starts. So each sub-screen it opens for
 * a result (job style, skill tags, intro) is built from the started intent, and its result is
 * handed back through the wizard's shadow. Between steps the tests poll with waitFor. They then
 * read the server store's users and resumes tables to check what the app sent.
 */
package com.ixralix.yizhipin.seekermine;

import static com.ixralix.yizhipin.seekermine.ProfileTest.choose;
import static com.ixralix.yizhipin.seekermine.SeekerMineTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AbilityTagsActivity;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.resLogin.SelfDesciptionActivity;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.fragment.UserFiveFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserOneFragment;
import com.ixralix.yizhipin.resLogin.fragment.UserTwoFragment;
import com.ixralix.yizhipin.resLogin.widget.ReloginInputView;
import com.ixralix.yizhipin.stub.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile wizard as the remaining-steps list opens it, with its skill tags screen. */
public class WizardTest extends AppTestBase {

    @Test
    public void personalPageStepWithNewSkillTag() throws Exception {
        // Later asserts read city_id and avatar_url straight from this object, so they rely on it
        // being the row the server updates.
        JsonObject user = SeekerMineTest.newSeeker("13910000008", "冯乐");
        // SurplusStepActivity opens the wizard at index 2, which turns to the personal page
        UserInputActivity wizard = Robolectric.buildActivity(UserInputActivity.class,
                new Intent().putExtra(UserInputActivity.INDEX_KEY, 2)).setup().get();
        // Entry index 2 maps to pager item 1, so the test polls until the pager has turned there
        // rather than asserting at once.
        ViewPager pager = wizard.findViewById(R.id.viewpager_view);
        waitFor("personal page", () -> pager.getCurrentItem() == 1);
        // Next stays disabled until the personal page's fields are filled in.
        assertFalse(wizard.findViewById(R.id.btn_next).isEnabled());

        UserTwoFragment two = ResumeTest.fragment(wizard, UserTwoFragment.class);
        // The avatar tap opens the picture picker; ProfileTest answers it, then the crop screen.
        click(two.getView().findViewById(R.id.avatar));
        ProfileTest.pickPicture(wizard);
        ProfileTest.crop(wizard);
        // The upload runs in the background, so the test polls the fragment's uploadImgSuccess
        // field rather than asserting once.
        waitFor("avatar upload", () -> ProfileTest.field(two, "uploadImgSuccess"));
        // The form's children by position: 0 job style, 1 skill tags, 2 city, 3 intro.
        ReloginInputView form = two.getView().findViewById(R.id.item_view_layout_2);
        click(form.getContentLayout().getChildAt(0));
        // Hands back the job style and post id as if ChooseJobStyleActivity had returned them; the
        // job style is later asserted as the resume's post.
        ResumeTest.answer(wizard, "ChooseJobStyleActivity", new Intent().putExtra("job_style", "芭蕾老师").putExtra("post_id", 5));
        // skill tags: a new one is made on the stand-in and chosen
        click(form.getContentLayout().getChildAt(1));
        // The recorded start is kept so the tags screen is built from the same intent and its
        // result can be matched to that request.
        ShadowActivity.IntentForResult tagsStart = ResumeTest.started(wizard, "AbilityTagsActivity");
        AbilityTagsActivity tags = Robolectric.buildActivity(AbilityTagsActivity.class, tagsStart.intent).setup().get();
        waitFor("tags", () -> shows(tags.getWindow().getDecorView(), "中国舞"));
        click(row(tags.getWindow().getDecorView(), "中国舞")); // ticked before the new tag: it stays
        // The add button opens an input dialog; the new tag is typed into it and confirmed.
        click(tags.findViewById(R.id.tags_add_tv));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_input)).setText("足尖技巧");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_confirm));
        waitFor("new tag", () -> shows(tags.getWindow().getDecorView(), "足尖技巧"));
        click(row(tags.getWindow().getDecorView(), "足尖技巧"));
        // Next on the tags screen sets its result with the ticked tags, which the wizard then
        // receives.
        click(tags.findViewById(R.id.btn_next));
        shadowOf(wizard).receiveResult(tagsStart.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        // Each pass taps the city row and turns both wheels to index 0, repeating until the row
        // holds text; that first choice is why city_id is later 1.
        waitFor("cities", () -> { // (the first tap loads them: "服务器异常")
            click(form.getContentLayout().getChildAt(2));
            choose(0, 0);
            return form.geTextView(2).getText().length() > 0;
        });
        // the intro, written and saved on its own screen, comes back to the wizard
        click(form.getContentLayout().getChildAt(3));
        ShadowActivity.IntentForResult introStart = ResumeTest.started(wizard, "SelfDesciptionActivity");
        SelfDesciptionActivity intro = Robolectric.buildActivity(SelfDesciptionActivity.class, introStart.intent).setup().get();
        ((EditText) intro.findViewById(R.id.input_view)).setText("芭蕾舞演员出身");
        click(intro.findViewById(R.id.btn_next));
        // Saving the intro goes to the server first, so the screen only finishes after the reply.
        waitFor("intro saved", intro::isFinishing);
        shadowOf(wizard).receiveResult(introStart.intent, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        // Receiving the intro must leave the wizard open on the personal page.
        assertFalse(wizard.isFinishing());

        click(wizard.findViewById(R.id.btn_next));
        // Next moves the pager from item 1 straight to item 3, the works page.
        waitFor("works page", () -> pager.getCurrentItem() == 3);
        JsonObject r = server.store().table("resumes").first("user_id", Store.num(user, "user_id"));
        // The joined string checks post, advantage, both skill names in order and their count: the
        // tag ticked first stays ahead of the new one, and the count of 2 shows nothing else was
        // added.
        assertEquals("芭蕾老师|芭蕾舞演员出身|中国舞|足尖技巧|2", Store.text(r, "post", "") + "|" + Store.text(r, "advantage", "")
                + "|" + Store.text(r.getAsJsonArray("resume_skills").get(0).getAsJsonObject(), "name", "")
                + "|" + Store.text(r.getAsJsonArray("resume_skills").get(1).getAsJsonObject(), "name", "")
                + "|" + r.getAsJsonArray("resume_skills").size());
        assertEquals(1, Store.num(user, "city_id"));
        // The cropped avatar is stored under a name starting "durban_", and ProfileTest.size reads
        // its pixel size, 40x40.
        assertTrue(Store.text(user, "avatar_url", "").startsWith(Store.FILES + "durban_"));
        assertEquals("40x40", ProfileTest.size(Store.text(user, "avatar_url", "").substring(Store.FILES.length())));

        // works page: a picture; last page: the personal video, then the app opens
        drain(wizard);
        click(wizard.findViewById(R.id.add_image_btn));
        String picture = ProfileTest.pickPicture(wizard).getName();
        // Next is enabled only once the picture's upload has finished.
        waitFor("work uploaded", () -> wizard.findViewById(R.id.btn_next).isEnabled());
        click(wizard.findViewById(R.id.btn_next));
        waitFor("video page", () -> pager.getCurrentItem() == 4);
        // the demo played there is the app's demo video
        VideoView demo = ResumeTest.fragment(wizard, UserFiveFragment.class).getView().findViewById(R.id.deom_video);
        // The demo's URI ends in a raw resource id; it is parsed to an int and resolved to its
        // entry name.
        assertEquals("re_login_video", wizard.getResources().getResourceEntryName(
                Integer.parseInt(Uri.parse(shadowOf(demo).getVideoURIString()).getLastPathSegment())));
        // On the video page the first tap on next opens the video picker instead of finishing.
        click(wizard.findViewById(R.id.btn_next));
        String clip = ProfileTest.pick(wizard, ResumeTest.video()).getName();
        // The button text changes to 完成 only after the clip has uploaded, which is the signal to
        // finish.
        waitFor("video uploaded", () -> "完成".contentEquals(((TextView) wizard.findViewById(R.id.btn_next)).getText()));
        click(wizard.findViewById(R.id.btn_next));
        drain(wizard);
        next(wizard, MainActivity.class);
        assertTrue(Store.text(server.store().table("user_productions").first("user_id", Store.num(user, "user_id")), "img", "").endsWith(picture));
        // r was fetched before the clip was picked, so this check also relies on it being the live
        // resume row.
        assertTrue(Store.text(r, "video", "").endsWith(clip));
    }

    /** Drops the starts already handled (the pickers' own starts stay in Robolectric's list). */
    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // handled
        }
    }

    @Test
    public void basicsPageAndPreview() throws Exception {
        // The seeker starts with an empty name, so the name typed below is the one stored.
        JsonObject user = SeekerMineTest.newSeeker("13910000009", "");
        // sign-up (ChooseIdentityActivity, LoginActivity) opens the wizard on its first page
        UserInputActivity wizard = Robolectric.buildActivity(UserInputActivity.class).setup().get();
        ReloginInputView one = ResumeTest.form(ResumeTest.fragment(wizard, UserOneFragment.class));
        // Field 0 is the real name; rows 1 to 4 open pickers.
        one.getEditTextView(0).setText("褚明");
        click(one.getLayouListView()[1]);
        // Gender picker at index 0, stored as gender 1 per the assertion below.
        choose(0);
        click(one.getLayouListView()[2]);
        // The two date pickers are confirmed unchanged, so birthday and working time both become
        // today.
        choose();
        click(one.getLayouListView()[3]);
        choose();
        // Diploma options come from the server, so the tap and choice repeat until row 4 shows
        // text.
        waitFor("diplomas", () -> {
            click(one.getLayouListView()[4]);
            choose(2);
            return one.geTextView(4).getText().length() > 0;
        });
        click(wizard.findViewById(R.id.btn_next));
        ViewPager pager = wizard.findViewById(R.id.viewpager_view);
        waitFor("personal page", () -> pager.getCurrentItem() == 1);
        // Today is formatted yyyy-MM-dd, the form the unchanged pickers' dates are stored in.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        JsonObject r = server.store().table("resumes").first("user_id", Store.num(user, "user_id"));
        // Compares the stored fields against the diploma text shown in the form, not a fixed
        // value.
        assertEquals("褚明|1|" + today + "|" + today + "|" + one.geTextView(4).getText(), Store.text(user, "realname", "")
                + "|" + Store.num(user, "gender") + "|" + Store.text(user, "birthday", "") + "|"
                + Store.text(r, "working_time", "") + "|" + Store.text(r, "diploma", ""));

        // the example link on the personal page previews a sample resume
        click(wizard.findViewById(R.id.lizi_view1));
        // The example link opens UserInfoActivity, which loads the sample resume.
        UserInfoActivity preview = next(wizard, UserInfoActivity.class);
        waitFor("sample resume", () -> shows(preview.getWindow().getDecorView(), "艺小拼"));
    }
}
