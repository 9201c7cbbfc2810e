/*
 * Tests the seeker's mine tab and the screens it opens: records, course applications, feedback
 * with a picture, the service call and switching to a company identity. Further tests cover a
 * recreated screen and a user detail the server cannot find. newSeeker and mineTab set up most
 * tests. newSeeker signs a fresh mobile in and edits that user's row in the server's users table;
 * mineTab starts the app, selects the mine tab and waits until the given name shows. row finds the
 * clickable list row holding a text. Data a test needs is written straight into server tables
 * before the screen loads or refreshes it.
 */
package com.ixralix.yizhipin.seekermine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChangeGenreActivity;
import com.ixralix.yizhipin.activity.FeedbackActivity;
import com.ixralix.yizhipin.activity.MyApplyActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.activity.UserExperienceActivity;
import com.ixralix.yizhipin.mine.ApplyRecordActivity;
import com.ixralix.yizhipin.mine.InvitedActivity;
import com.ixralix.yizhipin.mine.fragment.LinkupsFragment;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.tab.MinePersonalFragment;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** The seeker's mine tab, records, course applications, identity switch, feedback. */
public class SeekerMineTest extends AppTestBase {

    /** A new seeker, signed in by SMS code like any user, with a name and birthday (seed users stay as they are). */
    static JsonObject newSeeker(String mobile, String name) throws Exception {
        // signIn's answer carries the user_id that indexes the users table. The row is edited in
        // the store directly, so the app sees the name only on its next fetch, which mineTab then
        // triggers.
        JsonObject u = server.store().table("users").get(signIn(mobile, true).getJSONObject("user").getInt("user_id"));
        u.addProperty("realname", name);
        // ProfileTest expects gender 2 to be shown as 女.
        u.addProperty("gender", 2);
        u.addProperty("birthday", "1999-09-09");
        return u;
    }

    /** Signs the seeker in (unless mobile is null: the one signed in), starts the app and opens the mine tab. */
    static MinePersonalFragment mineTab(String mobile, String name) throws Exception {
        if (mobile != null) {
            signIn(mobile, true);
        }
        // next yields the MainActivity that StartActivity goes on to start; tab index 3 is the
        // mine tab.
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(3).select();
        // The name appearing anywhere in the window is the sign the tab has loaded.
        waitFor("mine tab", () -> shows(main.getWindow().getDecorView(), name));
        // Throws NoSuchElementException if no MinePersonalFragment is attached.
        return (MinePersonalFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MinePersonalFragment).findFirst().get();
    }

    static String text(View v) {
        // The view must be a TextView or the cast fails.
        return ((TextView) v).getText().toString();
    }

    @Test
    public void mineTabShowsUserAndDialsService() throws Exception {
        MinePersonalFragment mine = mineTab("13800000003", "王小明");
        View root = mine.getView();
        // resume has works and educations, an advantage, and an interview not yet read
        waitFor("connect dot", () -> root.findViewById(R.id.connect_dot).getVisibility() == View.VISIBLE);
        // This seeker's resume is complete, so neither the resume dot nor the home dot shows.
        assertEquals(View.GONE, root.findViewById(R.id.resume_dot).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.home_dot).getVisibility());

        // without the phone permissions the code asks for them in settings
        click(root.findViewById(R.id.mine_service));
        // The first tap finds the permissions missing and only toasts.
        assertEquals("请在设置中打开权限", ShadowToast.getTextOfLatestToast());
        // All six are granted together; the test does not narrow which of them the call needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        click(root.findViewById(R.id.mine_service));
        Dialog dial = ShadowDialog.getLatestDialog();
        // The dialog shows the number with spaces, while the dial intent below carries it as
        // digits only.
        assertEquals("400 555 0123", text(dial.findViewById(R.id.simple_dialog_message)));
        click(dial.findViewById(R.id.simple_dialog_confirm_btn));
        Intent call = shadowOf(mine.getActivity()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer, so no call permission is exercised at this step.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4005550123", call.getDataString());
    }

    // the screen is made anew (as on rotation) while the mine tab loads: the old tab's answers
    // come after its views are gone, and the new tab shows the user
    @Test
    public void mineTabMadeAnewWhileLoading() throws Exception {
        signIn("13800000003", true);
        // MainActivity is built directly, relying on the session signIn saved.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.tablayout)).getTabAt(3).select();
        // Recreating right after selecting the tab leaves the old tab's requests still in flight.
        c.recreate();
        waitFor("mine tab", () -> shows(c.get().getWindow().getDecorView(), "王小明"));
    }

    /** The first view under root whose text is text, climbing to the clickable row around it
     * (or to its item_layout). */
    static View row(View root, String text) {
        List<View> all = new ArrayList<>();
        ProfileTest.all(root, all);
        // isShown skips views that are hidden or off screen; the first match in tree order wins,
        // and get throws if none matches.
        View v = all.stream().filter(x -> x instanceof TextView && x.isShown()
                && text.contentEquals(((TextView) x).getText())).findFirst().get();
        // Climbs parents until one has click listeners. At each step, a clickable item_layout
        // under the current parent is returned instead.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
            View item = v.findViewById(R.id.item_layout);
            if (item != null && item.hasOnClickListeners()) {
                return item;
            }
        }
        return v;
    }

    @Test
    public void recordsAndCourseApplications() throws Exception {
        MinePersonalFragment mine = mineTab("13800000003", "王小明");
        // The linkup is inserted after the tab loads; the records screen picks it up when it
        // opens.
        JsonObject linkup = new JsonObject();
        linkup.addProperty("initiator_id", 3);
        linkup.addProperty("responder_id", 2);
        linkup.addProperty("user_id", 3);
        linkup.addProperty("jobhunting_release_id", 2);
        linkup.addProperty("updated", "2024-06-21 10:00");
        server.store().table("linkups").insert(linkup);

        click(mine.getView().findViewById(R.id.mine_recode));
        ApplyRecordActivity records = next(mine.getActivity(), ApplyRecordActivity.class);
        View root = records.getWindow().getDecorView();
        // contacted: the job talked about; interviews in process, and finished ones
        waitFor("records", () -> shows(root, "中国舞老师") && shows(root, "钢琴教师") && shows(root, "待接受"));
        // Tapping an interview opens InvitedActivity and marks interview 1 read on the server.
        click(row(root, "钢琴教师"));
        Intent invited = shadowOf(records).getNextStartedActivity();
        assertEquals(InvitedActivity.class.getName(), invited.getComponent().getClassName());
        waitFor("read", () -> Store.num(server.store().table("interviews").get(1), "read") == 1);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the pager lists finished interviews.
        waitFor("finished interviews", () -> shows(root, "已录用"));

        click(mine.getView().findViewById(R.id.mine_apply));
        MyApplyActivity applies = next(mine.getActivity(), MyApplyActivity.class);
        waitFor("training signed up for", () -> shows(applies.getWindow().getDecorView(), "钢琴教师资格集训营"));
        click(row(applies.getWindow().getDecorView(), "钢琴教师资格集训营"));
        Intent training = shadowOf(applies).getNextStartedActivity();
        // The training row passes course_id 1 and course_type 2 to the next screen.
        assertEquals(1, training.getIntExtra("course_id", 0));
        assertEquals(2, training.getIntExtra("course_type", 0));
    }

    // a chat deleted elsewhere leaves the contacted list at the next pull
    @Test
    public void deletedChatLeavesRecordsOnPull() throws Exception {
        JsonObject user = newSeeker("13910000011", "林溪");
        JsonObject linkup = new JsonObject();
        linkup.addProperty("initiator_id", Store.num(user, "user_id"));
        linkup.addProperty("responder_id", 2);
        linkup.addProperty("jobhunting_release_id", 2);
        // insert returns the stored row, carrying its new linkup_id.
        int id = Store.num(server.store().table("linkups").insert(linkup), "linkup_id");
        MinePersonalFragment mine = mineTab(null, "林溪");
        click(mine.getView().findViewById(R.id.mine_recode));
        ApplyRecordActivity records = next(mine.getActivity(), ApplyRecordActivity.class);
        View root = records.getWindow().getDecorView();
        waitFor("contacted", () -> shows(root, "中国舞老师"));
        // The chat is hidden through the API with the user's own token; the open list keeps
        // showing it until the refresh below.
        post("https://yizhipin.net/api/linkup/" + id, "{\"unshow\":1}", server.store().tokenOf(user));
        records.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LinkupsFragment)
                .map(f -> ((LinkupsFragment) f).mXRecyclerView).findFirst().get().refresh();
        waitFor("emptied", () -> !shows(root, "中国舞老师"));
    }

    @Test
    public void feedbackWithPicture() throws Exception {
        MinePersonalFragment mine = mineTab("13800000003", "王小明");
        click(mine.getView().findViewById(R.id.mine_feedback));
        FeedbackActivity feedback = next(mine.getActivity(), FeedbackActivity.class);
        // An empty submission is refused with a toast.
        click(feedback.findViewById(R.id.advice_commit_btn));
        assertEquals("请输入您的意见或建议！", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText("希望增加舞蹈类职位");
        // The counter reflects the 9 characters typed, against a limit of 200.
        assertEquals("9/200", text(feedback.findViewById(R.id.tv_word_length)));
        click(feedback.findViewById(R.id.image));
        String picture = ProfileTest.pickPicture(feedback).getName();
        // Sending waits for both the upload key being set and the private uploading flag being
        // cleared.
        waitFor("upload", () -> {
            try {
                java.lang.reflect.Field key = FeedbackActivity.class.getDeclaredField("imgKey");
                key.setAccessible(true);
                return key.get(feedback) != null && !ProfileTest.field(feedback, "uploading");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(feedback.findViewById(R.id.advice_commit_btn));
        waitFor("sent", feedback::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        JsonObject f = server.store().table("feedbacks").rows().get(0);
        assertEquals("希望增加舞蹈类职位", Store.text(f, "content", ""));
        String img = Store.text(f, "img", "");
        // The stored key ends with an underscore and the picked file's name.
        assertTrue(img, img.startsWith(Store.FILES) && img.endsWith("_" + picture));
        assertTrue(ProfileTest.uploaded(img.substring(Store.FILES.length())));
    }

    // the user detail answers no data (an id the server does not know): the profile tap opens
    // nothing, and the resume opens without the detail
    @Test
    public void mineTabWithoutUserDetail() throws Exception {
        newSeeker("13910000010", "孙悦");
        // The saved user_id is overwritten after sign-in, so the token still works but the detail
        // request names an id the server lacks.
        SPUtils.saveIntData(RuntimeEnvironment.getApplication(), "user_id", 99999);
        MinePersonalFragment mine = mineTab(null, "孙悦");
        waitFor("detail answered", () -> {
            try {
                java.lang.reflect.Field f = MinePersonalFragment.class.getDeclaredField("userHomeData");
                f.setAccessible(true);
                // A non-null field shows the detail request has answered, even though it brought
                // no data.
                return f.get(mine) != null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(mine.getView().findViewById(R.id.personal_layout));
        // No screen starts from the profile tap.
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());
        click(mine.getView().findViewById(R.id.mine_resume));
        next(mine.getActivity(), UserExperienceActivity.class);
    }

    @Test
    public void switchToCompanyNeedsOnboardingElseBack() throws Exception {
        JsonObject user = newSeeker("13910000005", "吴迪");
        MinePersonalFragment mine = mineTab(null, "吴迪");
        click(mine.getView().findViewById(R.id.mine_genre));
        ChangeGenreActivity change = next(mine.getActivity(), ChangeGenreActivity.class);
        // after its animation it asks to be a company; with no company yet the company form opens
        ShadowActivity.IntentForResult form = ResumeTest.started(change, "CompanyBaseInfoActivity");
        assertTrue(form.intent.getBooleanExtra("showBackArrow", false));
        // The switch request has already set genre to 1 on the server.
        assertEquals(1, Store.num(user, "genre"));
        // leaving the form switches back to the seeker's main screen
        shadowOf(change).receiveResult(form.intent, android.app.Activity.RESULT_CANCELED, null);
        // Pops started intents until one is MainActivity.
        waitFor("main", () -> {
            Intent i = shadowOf(change).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        // The seeker genre 0 is restored both on the server and in the saved preferences.
        assertEquals(0, Store.num(user, "genre"));
        assertEquals(0, SPUtils.getIntData(change, "genre", -1));
    }
}
