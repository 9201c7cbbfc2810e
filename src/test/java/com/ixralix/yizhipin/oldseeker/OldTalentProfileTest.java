/*
 * Tests the older talent profile screen, PersonalInformationActivity, against the test server's
 * seeded data. Most tests sign in through company(), which gives a fresh account the company genre
 * both on the server and in local preferences, and then build the profile straight from an intent
 * with a user_id. The tests drive the screen by its view ids or by the text of rows, using the
 * base class's row and text lookups. They then check toasts, dialogs, the next started intent, or
 * rows in server.store(), which the tests also edit directly to set up points and passwords.
 */
package com.ixralix.yizhipin.oldseeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.chat.ChatActivity;
import com.ixralix.yizhipin.activity.PersonalInformationActivity;
import com.ixralix.yizhipin.activity.PlayerActivity;
import com.ixralix.yizhipin.activity.WorkDetailActivity;
import com.ixralix.yizhipin.dialog.JifenNotTipsDialog;
import com.ixralix.yizhipin.stub.server.Store;
import com.ixralix.yizhipin.tab.FindJobFragment;
import com.ixralix.yizhipin.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older talent profile, opened from the older home's talent list. */
@Config(qualifiers = "w360dp-h4000dp")
public class OldTalentProfileTest extends OldSeekerTestBase {

    @Test
    public void companyOpensTalentFromOlderHome() throws Exception {
        signIn("13800000001", true);
        MainActivity main = main();
        // Puts the older home fragment into MainActivity, so its recommended-talents list loads as
        // it would on the home tab.
        View view = OldHomeTest.attach(main, new FindJobFragment());
        View talents = view.findViewById(R.id.fragment_find_job_recommend_talents_rcv);
        // The list fills after a network answer, so the row lookup is retried until the talent's
        // row is bound.
        waitFor("talents", () -> row(talents, "王小明") != null);
        click(row(talents, "王小明"));
        Intent open = started(main);
        assertEquals(PersonalInformationActivity.class.getName(), open.getComponent().getClassName());
        // The profile is opened with the listed talent's user id, 3 in the seed data; a missing
        // extra would read as 0 and fail here.
        assertEquals(3, open.getIntExtra("user_id", 0));
    }

    /** Signs in a company of its own (no points yet), as the stored session. */
    static android.content.Context company() throws Exception {
        JSONObject session = signIn("13900001614", true);
        post("https://yizhipin.net/api/user/genre", "{\"genre\":1}", session.getString("token"));
        android.content.Context app = RuntimeEnvironment.getApplication();
        SPUtils.saveIntData(app, "genre", 1);
        return app;
    }

    @Test
    public void videoWorkOpensDetailAndPlayer() throws Exception {
        android.content.Context app = company();
        // Talent 4 is the seeded user with one video work, so the tab label reads 视频作品(1) once the
        // detail loads.
        Intent intent = new Intent(app, PersonalInformationActivity.class).putExtra("from", 0).putExtra("user_id", 4);
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
        waitFor("profile", () -> shows(root(profile), "视频作品(1)"));
        // The collect button toggles: the first tap collects and shows one toast, and the second
        // tap uncollects and shows the other.
        click(profile.findViewById(R.id.activity_personal_information_title_collect));
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(profile.findViewById(R.id.activity_personal_information_title_collect));
        waitFor("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(profile.findViewById(R.id.video_works_ll));
        waitFor("video works", () -> row(root(profile), "中国舞《春江花月夜》") != null);
        click(row(root(profile), "中国舞《春江花月夜》"));
        Intent work = started(profile);
        assertEquals(WorkDetailActivity.class.getName(), work.getComponent().getClassName());
        WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class, work).setup().get();
        waitFor("work detail", () -> shows(root(detail), "中国舞《春江花月夜》"));

        // The player is built straight from a video_url extra; if it were finishing right after
        // setup, it would have turned the intent away.
        Intent play = new Intent(app, PlayerActivity.class).putExtra("video_url", "https://yizhipin.net/files/seed/dance.mp4");
        assertFalse(Robolectric.buildActivity(PlayerActivity.class, play).setup().get().isFinishing());
    }

    @Test
    public void unknownUserLeavesTheWorksAsTheyAre() throws Exception {
        android.content.Context app = company();
        // User 999 is in no table, so every request for that profile gets no data back.
        Intent intent = new Intent(app, PersonalInformationActivity.class).putExtra("from", 0).putExtra("user_id", 999);
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
        // the stand-in refuses the detail (no data); every tab has had its answer after a second
        long end = System.currentTimeMillis() + 1000;
        // A waitFor on the clock alone keeps the looper running for about a second, so every tab's
        // request has been answered before the finishing check.
        waitFor("answers", () -> System.currentTimeMillis() > end);
        assertFalse(profile.isFinishing());
    }

    @Test
    public void speedLinkupSpendsPoints() throws Exception {
        android.content.Context app = company();
        // The company's own user row; later the test writes its score and reads it back to follow
        // the points spent.
        JsonObject me = server.store().table("users", "user_id").first("mobile", "13900001614");
        Intent intent = new Intent(app, PersonalInformationActivity.class).putExtra("from", 0).putExtra("user_id", 3);
        PersonalInformationActivity first = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
        click(first.findViewById(R.id.activity_personal_information_immediately_communication));
        // No job-release count has been stored yet, so the immediate chat is turned away on the
        // spot, before any request.
        assertEquals("您还没有发布职位，不能在线沟通", ShadowToast.getTextOfLatestToast());

        // with a job posted (the mine tab stores the count)
        SPUtils.saveIntData(app, "jobhunting_release_count", 1);
        // A second screen is built from the same intent, now with the count stored.
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
        waitFor("profile", () -> shows(root(profile), "王小明") && shows(root(profile), "平面作品(2)"));
        waitFor("works", () -> text(root(profile), "肖邦夜曲演奏照") != null);
        // a like on a picture work still shows after its list binds the rows again
        View work = row(root(profile), "肖邦夜曲演奏照");
        click(work.findViewById(R.id.item_personal_info_graphic_work_collect_iv));
        waitFor("liked", () -> "1".contentEquals(((TextView) work.findViewById(R.id.item_personal_info_graphic_work_collect_tv)).getText()));
        // The works list is taken as two levels above the clickable row.
        RecyclerView works = (RecyclerView) work.getParent().getParent();
        works.getAdapter().notifyDataSetChanged();
        // Waits until the layout pass after notifyDataSetChanged has run, so the rows have been
        // bound again.
        waitFor("rows bound again", () -> !works.isLayoutRequested());
        // Looks the row up again, because after the rebind the old view may show another item.
        View again = row(root(profile), "肖邦夜曲演奏照");
        assertEquals("1", ((TextView) again.findViewById(R.id.item_personal_info_graphic_work_collect_tv)).getText().toString());
        click(profile.findViewById(R.id.activity_personal_information_immediately_communication));
        // The new company has no points, so the chat tap opens the points dialog instead of a
        // chat.
        waitFor("points dialog", () -> ShadowDialog.getLatestDialog() instanceof JifenNotTipsDialog);

        me.addProperty("score", 20);
        // a chat login the IM server refuses is told and not retried; the next tap logs in
        SPUtils.saveStringData(app, "im_password", "wrong");
        click(profile.findViewById(R.id.activity_personal_information_immediately_communication));
        waitFor("login refused", () -> "登录聊天服务器失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the password from the user's row in the store, so the next tap's login succeeds
        // and starts ChatActivity.
        SPUtils.saveStringData(app, "im_password", Store.text(me, "im_password", ""));
        click(profile.findViewById(R.id.activity_personal_information_immediately_communication));
        assertEquals(ChatActivity.class.getName(), started(profile).getComponent().getClassName());
        assertEquals(10, Store.num(me, "score"));

        // Grants the call permission first, so the confirmed fastest contact starts a tel: intent
        // instead of asking for the permission.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(profile.findViewById(R.id.activity_personal_information_fastest_communication));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn));
        assertEquals("tel:13800000003", started(profile).getDataString());
        assertEquals(0, Store.num(me, "score"));
    }

    @Test
    public void communicationWaitsForTheProfile() throws Exception {
        android.content.Context app = company();
        SPUtils.saveIntData(app, "jobhunting_release_count", 1);
        Intent intent = new Intent(app, PersonalInformationActivity.class).putExtra("from", 0).putExtra("user_id", 3);
        // the stand-in answers nothing while its store is held, so the taps come before the profile
        synchronized (server.store()) {
            PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
            click(profile.findViewById(R.id.activity_personal_information_immediately_communication));
            // Both taps come before the profile has loaded, so each answers with the try-later
            // toast.
            assertEquals("请稍后再试~", ShadowToast.getTextOfLatestToast());
            // Clears the toasts so the second assertion cannot pass on the first tap's toast.
            ShadowToast.reset();
            click(profile.findViewById(R.id.activity_personal_information_fastest_communication));
            assertEquals("请稍后再试~", ShadowToast.getTextOfLatestToast());
        }
    }
}
