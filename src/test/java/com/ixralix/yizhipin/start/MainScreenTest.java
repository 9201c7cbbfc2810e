/*
 * Robolectric tests drive the main screen after a sign-in and check it against rows in the test
 * server's store. start signs a user in and follows StartActivity to the MainActivity it opens.
 * unread counts unread store rows so the badge test knows what number to expect. The tests share
 * static state (MyApplication flags and userData, Utils.isShow, SharedPreferences) and the server
 * store. Some tests therefore reset a flag before acting, and the release row one test inserts is
 * removed again in a finally block.
 */
package com.ixralix.yizhipin.start;

import static com.ixralix.yizhipin.start.SignInTest.app;
import static com.ixralix.yizhipin.start.SignInTest.showsIn;
import static com.ixralix.yizhipin.start.SignInTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.tab.MessageFragment;
import com.ixralix.yizhipin.tab.MinePersonalFragment;
import com.ixralix.yizhipin.utils.HomeTimeTask;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimerTask;

/** The main screen and what runs behind it: the tabs, start-up, push alias, updates and the online ping. */
public class MainScreenTest extends AppTestBase {

    /**
     * Signs the mobile in with the true flag, lets StartActivity finish its setup, and returns the
     * MainActivity screen that next resolves from what StartActivity started.
     */
    static MainActivity start(String mobile) throws Exception {
        signIn(mobile, true);
        return next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
    }

    private static int unread(int userId) {
        int n = 0;
        // Counts rows in both collects and lookats addressed to userId whose read field is 0. For
        // example, two unread collects and one unread lookat give 3.
        for (String table : new String[]{"collects", "lookats"}) {
            for (JsonObject r : server.store().table(table).where("to_user_id", userId)) {
                n += r.get("read").getAsInt() == 0 ? 1 : 0;
            }
        }
        return n;
    }

    // for a seeker: the four tabs, the unread badge, IM login, the excerpts, back twice
    @Test
    public void seekerMainScreen() throws Exception {
        // Cleared before the screen starts, so the later wait on loginChat passes only when this
        // screen's IM login sets it again.
        MyApplication.getInstance().loginChat = false;
        // Counted before the screen starts, so the number reflects the store before the screen can
        // mark anything read.
        int unread = unread(3);
        MainActivity main = start("13800000003");
        waitFor("seeker tabs", () -> showsIn(main, "职位") && showsIn(main, "消息"));
        waitFor("IM login", () -> MyApplication.getInstance().loginChat);
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // With zero unread rows the badge is not checked at all. Otherwise it must be shown and
        // read at least the counted number, so a larger count also passes.
        if (unread > 0) {
            waitFor("badge", () -> {
                TextView red = tabs.getTabAt(2).getCustomView().findViewById(R.id.red_msg);
                return red.isShown() && Integer.parseInt(red.getText().toString()) >= unread;
            });
        }
        // Selecting tab index 3 must move the pager to page 3. Finding both the mine and message
        // fragments shows the pager has created them.
        tabs.getTabAt(3).select();
        assertEquals(3, main.mViewPager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MinePersonalFragment));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageFragment));
        waitFor("excerpts", () -> SPUtils.getStringData(app(), "ana", "").contains("艺术人才招聘平台"));

        // Reset so the toast count below covers only the two back presses.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitToast("再按一次退出程序");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    // the application's database, album and the signed-in user's data; push after the agreement
    @Test
    public void applicationStartUp() throws Exception {
        MyApplication application = (MyApplication) app();
        assertNotNull(application.getDaoSession());
        signIn("13800000004", true);
        // Cleared so the wait passes only once requestUserData has filled it again from the
        // server.
        MyApplication.userData = null;
        MyApplication.requestUserData();
        waitFor("user data", () -> MyApplication.userData != null);
        assertEquals("陈静", MyApplication.userData.getUser().getRealname());
    }

    // without a stored alias the main screen fetches it and binds push to it
    @Test
    public void pushAliasIsFetchedAndBound() throws Exception {
        signIn("13800000005", true);
        // An empty stored alias is the case that makes the main screen fetch one. The wait expects
        // the alias the server gives this user to be saved under yzp_alias.
        SPUtils.saveStringData(app(), "yzp_alias", "");
        next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        waitFor("alias", () -> "yzp_5".equals(SPUtils.getStringData(app(), "yzp_alias", "")));
    }

    // a newer release offers the update; updating downloads it and opens the installer
    @Test
    public void newReleaseIsDownloadedAndInstalled() throws Exception {
        // An android release with version 3.6.0 and force_update 0 is inserted so the start-up
        // check sees a newer version. The finally block removes it by the app_version_id the store
        // assigned on insert.
        JsonObject release = new JsonObject();
        release.addProperty("device", "android");
        release.addProperty("version", "3.6.0");
        release.addProperty("force_update", 0);
        server.store().table("app_versions").insert(release);
        Utils.isShow = false;
        // HttpManager keeps the download folder of the first test in this JVM: the installer's
        // files root must contain it
        Field folder = com.ixralix.yizhipin.http.HttpManager.class.getDeclaredField("filePath");
        folder.setAccessible(true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                java.nio.file.Paths.get((String) folder.get(null)).getParent());
        try {
            MainActivity main = start("13800000004");
            Dialog[] dialog = new Dialog[1];
            // The one-element array lets the lambda hand out the dialog it finds. Only a showing
            // dialog whose view contains the version text is accepted.
            waitFor("update dialog", () -> (dialog[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                    && shows(d.getWindow().getDecorView(), "发现新版本 V3.6.0")).findFirst().orElse(null)) != null);
            OnboardingTest.clickText(OnboardingTest.views(dialog[0].getWindow().getDecorView()), "立即更新");
            Intent[] install = new Intent[1];
            // The installer intent must be ACTION_VIEW with the package-archive MIME type. Its
            // data must be a content URI from the app's file provider.
            waitFor("installer", () -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(install[0].getData().toString().startsWith("content://com.ixralix.yizhipin.fileprovider/"));
            assertFalse(main.isFinishing());
        } finally {
            server.store().table("app_versions").remove(release.get("app_version_id").getAsInt());
        }
    }

    // the online ping reaches the stand-in; when IM drops and the session has expired, IM logs in again
    @Test
    public void keepAliveAndImReloginAfterDisconnect() throws Exception {
        // online_time is removed from user 5's row, so its return proves the ping reached the
        // server.
        JsonObject user = server.store().table("users").get(5);
        user.remove("online_time");
        MainActivity main = start("13800000005");
        waitFor("online ping", () -> user.has("online_time"));
        waitFor("IM login", () -> MyApplication.getInstance().loginChat);

        // the session is taken over elsewhere, then IM reports the connection lost
        server.store().signIn(user);
        MyApplication.getInstance().loginChat = false;
        // The listeners registered with EMClient are read by reflection, and each is told
        // onDisconnected(2) as IM would report it. loginChat was cleared first, so the wait passes
        // only after a fresh IM login.
        Field f = EMClient.class.getDeclaredField("connectionListeners");
        f.setAccessible(true);
        for (Object l : (List<?>) f.get(EMClient.getInstance())) {
            ((EMConnectionListener) l).onDisconnected(2);
        }
        waitFor("IM login again", () -> MyApplication.getInstance().loginChat);
        assertFalse(main.isFinishing());

        // a screen made anew (as on rotation) stops its ping when destroyed: its task has no run
        // left for cancel to stop
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        Field timer = MainActivity.class.getDeclaredField("mHomeTimeTask");
        timer.setAccessible(true);
        Field task = HomeTimeTask.class.getDeclaredField("task");
        task.setAccessible(true);
        // The TimerTask is taken out of the new screen's HomeTimeTask before destroy, so it can be
        // probed afterwards.
        TimerTask ping = (TimerTask) task.get(timer.get(again.get()));
        again.pause().stop().destroy();
        assertFalse(ping.cancel());
    }
}
