/*
 * Exercises the older discover tab, the trainings list, the older settings, identity switching,
 * the profile form's checks and content reports. It signs in seed users and builds each screen
 * under Robolectric. Results are read from shown text, from started Intents and from rows of the
 * test server's store. The card stack is driven with hand-built touch events dispatched to the
 * stack view. Tests that change a seed user restore its fields in finally blocks so the shared
 * store is left as seeded.
 */
package com.ixralix.yizhipin.olddiscover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AboutActivity;
import com.ixralix.yizhipin.activity.ChangeIdentityActivity;
import com.ixralix.yizhipin.activity.ConsumeRecordActivity;
import com.ixralix.yizhipin.activity.H5Activity;
import com.ixralix.yizhipin.activity.LoginActivity;
import com.ixralix.yizhipin.activity.ModifyAvatarActivity;
import com.ixralix.yizhipin.activity.PersonalCertificateActivity;
import com.ixralix.yizhipin.activity.ReportActivity;
import com.ixralix.yizhipin.activity.SettingsActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.find.Activity.ImageLookActivity;
import com.ixralix.yizhipin.find.Activity.InformationListActivity;
import com.ixralix.yizhipin.find.Activity.QualityActivity;
import com.ixralix.yizhipin.find.Activity.QualityDetailActivity;
import com.ixralix.yizhipin.find.Activity.TopTeacherListActivity;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;
import com.ixralix.yizhipin.tab.TrainingFragment;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The older discover tab and trainings, the older settings, report content. */
public class OldDiscoverTest extends AppTestBase {

    /** No screen hosts TrainingFragment: a plain host. */
    public static class TrainingHost extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow attaches the fragment synchronously, so its view exists once setup
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TrainingFragment()).commitNow();
        }
    }
    /** A finger on the card, through the card stack: a tap, or a swipe of dy pixels. */
    private static void touch(View stack, View card, float dy) {
        // Both locations are in window coordinates, so their difference puts the card's center in
        // the stack's own coordinate space, which is what dispatchTouchEvent on the stack expects.
        int[] b = new int[2];
        int[] c = new int[2];
        stack.getLocationInWindow(b);
        card.getLocationInWindow(c);
        float x = c[0] - b[0] + card.getWidth() / 2f;
        float y = c[1] - b[1] + card.getHeight() / 2f;
        // A tap has no movement at all; a swipe also drifts 20 pixels sideways. For dy = -300 the
        // move lands at (x+10, y-150) after 20 ms and the lift at (x+20, y-300) after 50 ms.
        float dx = dy == 0 ? 0 : 20;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, so they form one gesture.
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The older discover tab, MainActivity's second TAB_FRAGMENTS entry, with its menus shown. */
    private static Fragment discover(MainActivity main) throws Exception {
        // TAB_FRAGMENTS is private, so it is read by reflection, and element 1 is the discover
        // fragment.
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("TAB_FRAGMENTS");
        f.setAccessible(true);
        Fragment find = ((Fragment[]) f.get(main))[1];
        // The fragment is added over the content view directly instead of switching tabs, and 名师优选
        // showing marks its menus as loaded.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        waitShows(main, "名师优选");
        return find;
    }

    /** The discover card whose name reads name. */
    private static View card(View root, String name) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // The card is the parent of the first view whose text matches; findViewsWithText matches
        // text that contains the name.
        return (View) found.get(0).getParent();
    }

    /** The clickable row holding the text. */
    private static View clickable(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // Walks up from the matched text to the nearest ancestor with a click listener, because
        // rows take the click rather than their labels.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void waitShows(Activity a, String text) {
        waitFor(text, () -> shows(a.getWindow().getDecorView(), text));
    }

    private static void waitToast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void discoverAndTrainings() throws Exception {
        signIn("13800000003", true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        Fragment find = discover(main);
        View stack = find.getView().findViewById(R.id.center_view);
        assertTrue(shows(stack, "3条资讯，少儿美术考级新规发布"));

        // A dy of 0 is a tap, which opens the card's list screen.
        touch(stack, card(stack, "名师优选"), 0);
        TopTeacherListActivity tutors = next(main, TopTeacherListActivity.class);
        waitShows(tutors, "周老师");
        touch(stack, card(stack, "优才"), 0);
        QualityActivity talents = next(main, QualityActivity.class);
        waitShows(talents, "赵雪");
        click(clickable(talents, "赵雪"));
        // The detail screen is only checked by its started Intent, not launched.
        assertEquals(QualityDetailActivity.class.getName(), shadowOf(talents).getNextStartedActivity().getComponent().getClassName());
        touch(stack, card(stack, "资讯"), 0);
        InformationListActivity news = next(main, InformationListActivity.class);
        waitShows(news, "少儿美术考级新规发布");

        // trainings: a tap opens the training's page
        TrainingHost host = Robolectric.buildActivity(TrainingHost.class).setup().get();
        waitShows(host, "钢琴教师资格集训营");
        click(clickable(host, "钢琴教师资格集训营"));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://yizhipin.net/h5/training/1", web.getStringExtra("url"));

        // the image browser over a tutor's works
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url("https://yizhipin.net/api/v3/teacher?teacher_id=1").build()).execute().body().string();
        TopTeacherDetailData d = new Gson().fromJson(body, TopTeacherDetailData.class);
        ImageLookActivity look = Robolectric.buildActivity(ImageLookActivity.class, new Intent()
                .putExtra(ImageLookActivity.IMAGE_LIST, (Serializable) d.getData().getTeacher().getPlane_productions())
                .putExtra(ImageLookActivity.INDEX, 1)).setup().get();
        waitShows(look, "2/2");
        assertTrue(shows(look.getWindow().getDecorView(), "大师课"));
    }

    @Test
    public void oldSettings() throws Exception {
        signIn("13800000003", true);
        SettingsActivity set = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ToggleButton hide = set.findViewById(R.id.set_tb);
        JsonObject me = server.store().table("users").get(3);
        // hide the resume (after the warning), then show it again
        click(hide);
        Dialog warn = ShadowDialog.getLatestDialog();
        click(warn.findViewById(R.id.simple_dialog_confirm_btn));
        waitFor("hidden", () -> me.has("hidden") && me.get("hidden").getAsInt() == 1);
        waitFor("checked", hide::isChecked);
        // Showing the resume again goes through without a warning.
        click(hide);
        waitFor("shown", () -> me.get("hidden").getAsInt() == 0);
        waitFor("unchecked", () -> !hide.isChecked());
        // about -> the agreement page
        click(set.findViewById(R.id.set_about_rl));
        AboutActivity about = next(set, AboutActivity.class);
        click(about.findViewById(R.id.agreement));
        assertEquals(H5Activity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // the points log
        ConsumeRecordActivity log = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        waitShows(log, "快速沟通");
        // Entries in the points log show the spent points as a negative number.
        assertTrue(shows(log.getWindow().getDecorView(), "-10"));

        // a seeker without a company switches to recruiting and fills in the recruiter form
        signIn("13800000005", true);
        SettingsActivity set5 = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(set5.findViewById(R.id.set_identity_rl));
        ChangeIdentityActivity change = next(set5, ChangeIdentityActivity.class);
        assertTrue(shows(change.getWindow().getDecorView(), "切换为“我要招人才”"));
        JsonObject user = server.store().table("users").get(5);
        // The finally puts user 5 back to genre 0 without company fields, even if an assertion
        // fails.
        try {
            click(change.findViewById(R.id.activity_change_identity_change_btn));
            ModifyAvatarActivity form = next(change, ModifyAvatarActivity.class);
            // The recruiter choice is stored locally as genre 1 before the form opens.
            assertEquals(1, SPUtils.getIntData(form, "genre", 0));
            assertTrue(form.findViewById(R.id.activity_modify_avatar_enterprise_ll).isShown());
            ((EditText) form.findViewById(R.id.activity_modify_avatar_name_et)).setText("刘洋");
            ((EditText) form.findViewById(R.id.activity_modify_avatar_enterprise_company_name_et)).setText("洋洋画室");
            ((EditText) form.findViewById(R.id.activity_modify_avatar_enterprise_post_et)).setText("校长");
            click(form.findViewById(R.id.btn_next));
            PersonalCertificateActivity cert = next(form, PersonalCertificateActivity.class);
            // the 芝麻信用 box reads the screen's starting choice
            assertTrue(((CheckBox) cert.findViewById(R.id.activity_personal_certificate_cb)).isChecked());
            assertEquals(1, user.get("genre").getAsInt());
            assertEquals("洋洋画室", user.get("company_name").getAsString());
            assertEquals("校长", user.get("job").getAsString());
            // the named company is the user's, so its certification can be sent
            assertEquals("洋洋画室", server.store().table("companies").get(user.get("company_id").getAsInt()).get("company_name").getAsString());
            // The stored session token must still be the one the server issued for this user.
            assertEquals(server.store().tokenOf(user), SPUtils.getStringData(form, "token", ""));
        } finally {
            user.addProperty("genre", 0);
            user.remove("company_name");
            user.remove("job");
            user.remove("company_id");
        }

        // logout clears the session and opens the older login
        click(set5.findViewById(R.id.activity_settings_logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(set5).getNextStartedActivity().getComponent().getClassName());
        // With "x" as the default, reading back "" shows the token was overwritten with empty
        // text, not left in place.
        assertEquals("", SPUtils.getStringData(set5, "token", "x"));
    }

    @Test
    public void identitySwitchTriedAgainAfterARefusal() throws Exception {
        // a switch refused for a stale session asks for the other identity again on the next tap
        String token = signIn("13800000005", true).getString("token");
        ChangeIdentityActivity change = Robolectric.buildActivity(ChangeIdentityActivity.class).setup().get();
        // A stale token makes the server refuse the first switch.
        SPUtils.saveStringData(change, "token", "stale");
        click(change.findViewById(R.id.activity_change_identity_change_btn));
        // No toast is awaited for the refusal; the test waits 1.5 seconds of wall-clock time for
        // the answer to arrive.
        long end = System.currentTimeMillis() + 1500;
        waitFor("refusal", () -> System.currentTimeMillis() > end);
        SPUtils.saveStringData(change, "token", token);
        JsonObject user = server.store().table("users").get(5);
        try {
            // The second tap with the real token must send the switch again and succeed.
            click(change.findViewById(R.id.activity_change_identity_change_btn));
            waitFor("switched", () -> user.get("genre").getAsInt() == 1);
            assertEquals(1, SPUtils.getIntData(change, "genre", 0));
        } finally {
            // Genre 0 is restored whatever the outcome.
            user.addProperty("genre", 0);
        }
    }

    @Test
    public void reportContent() throws Exception {
        signIn("13800000004", true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent()
                .putExtra(ReportActivity.COMPLAINT_TYPE, 1).putExtra(ReportActivity.ID, 1)).setup().get();
        // Option 2 is saved as the reason 违法犯罪.
        click(report.findViewById(R.id.report_option2));
        click(report.findViewById(R.id.report_commit));
        waitFor("reported", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The complaint is found by the reporting user's id, 4.
        JsonObject c = server.store().table("complaints").where("user_id", 4).get(0);
        assertEquals(1, c.get("complaint_type").getAsInt());
        assertEquals(1, c.get("target_id").getAsInt());
        assertEquals("违法犯罪", c.get("reason").getAsString());
    }

    @Test
    public void rules() throws Exception {
        // an upward swipe on the cards opens nothing and brings the next card up as the main one
        signIn("13800000004", true);
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        View stack = discover(main).getView().findViewById(R.id.center_view);
        // dy = -300 swipes up from the center of the tutor card.
        touch(stack, card(stack, "名师优选"), -300);
        waitFor("rotated", () -> !shows(stack, "2位名师，周老师"));
        assertTrue(shows(stack, "3位优才，赵雪"));
        // No screen opens on a swipe.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // the older profile form checks its fields in order
        ModifyAvatarActivity form = Robolectric.buildActivity(ModifyAvatarActivity.class).setup().get();
        EditText name = form.findViewById(R.id.activity_modify_avatar_name_et);
        click(form.findViewById(R.id.btn_next));
        // The checks stop at the first failure, in this order: empty name, non-letter characters
        // such as a digit, missing gender, then missing work start time.
        waitToast("请输入您的名字！");
        name.setText("陈静1");
        click(form.findViewById(R.id.btn_next));
        waitToast("您的输入中不可包含中文或英文以外的字符，请更正！");
        name.setText("陈静");
        click(form.findViewById(R.id.btn_next));
        waitToast("未选择性别！");
        click(form.findViewById(R.id.female));
        click(form.findViewById(R.id.btn_next));
        waitToast("请输入您参加工作的时间！");

        // a complaint about a company that does not exist is refused; the screen stays
        int before = server.store().table("complaints").rows().size();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent()
                .putExtra(ReportActivity.COMPLAINT_TYPE, 2).putExtra(ReportActivity.ID, 999)).setup().get();
        click(report.findViewById(R.id.report_option0));
        click(report.findViewById(R.id.report_commit));
        // The refusal gives no toast this test waits for, so it waits 1.5 seconds of wall-clock
        // time instead.
        long end = System.currentTimeMillis() + 1500;
        waitFor("answer", () -> System.currentTimeMillis() > end);
        assertFalse(report.isFinishing());
        // An unchanged row count shows nothing was stored.
        assertEquals(before, server.store().table("complaints").rows().size());
    }
}
