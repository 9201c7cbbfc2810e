package com.ixralix.yizhipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.stub.server.StandInServer;
import com.ixralix.yizhipin.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Common setup of the app's tests: the network stand-in runs in this JVM, the app runs under
 * Robolectric, and waitFor lets the stand-in's answers reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /** ButterKnife lets one click through per main-loop turn by a static flag; a test that ended
     * before the loop ran its re-arm would leave it off for the next test in this JVM. */
    @Before
    public void armClicks() {
        armClicksNow();
    }

    private static void armClicksNow() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or 20 s have passed. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the activity that from starts next, checks its class, and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] started = new Intent[1];
        waitFor(cls.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /**
     * Taps v as a user can: after layout it must be shown, enabled, have a width and a height, and show a
     * word (its text or hint) or an image (its own or a child's, or a check box's box; a placeholder colour
     * counts for a picture not yet loaded).
     * A row of a list that has no click handler of its own is tapped through its list.
     */
    protected static void click(View v) {
        assertNotNull("no view to tap", v);
        shadowOf(Looper.getMainLooper()).idle();
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " is not enabled", v.isEnabled());
        assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(name + " shows no word or image", showsSomething(v));
        armClicksNow();
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position of a list, brought into view first. */
    protected static void clickItem(AdapterView<?> list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView().findViewById(id));
    }

    private static boolean showsSomething(View v) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)
                || v instanceof ImageView && (((ImageView) v).getDrawable() != null || v.getBackground() != null)
                || v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (showsSomething(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when some shown TextView under root reads text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Signs the stand-in's user with this phone in by SMS code, over HTTP, and stores the session
     * as LoginActivityV2 does. Returns the login answer's data. */
    protected static JSONObject signIn(String mobile, boolean finished) throws Exception {
        post("https://yizhipin.net/api/v4/code/sms", "{\"mobile\":\"" + mobile + "\"}", "");
        String code = server.lastSmsCode(mobile);
        JSONObject data = new JSONObject(post("https://yizhipin.net/api/v4/user/login",
                "{\"mobile\":\"" + mobile + "\",\"sms_code\":\"" + code + "\",\"login_type\":1}", "")).getJSONObject("data");
        JSONObject user = data.getJSONObject("user");
        android.content.Context c = RuntimeEnvironment.getApplication();
        SPUtils.saveStringData(c, "token", data.getString("token"));
        SPUtils.saveStringData(c, "realname", user.optString("realname"));
        SPUtils.saveStringData(c, "im_username", user.optString("im_username"));
        SPUtils.saveStringData(c, "im_password", user.optString("im_password"));
        SPUtils.saveIntData(c, "user_id", user.getInt("user_id"));
        SPUtils.saveStringData(c, "mobile", mobile);
        SPUtils.saveStringData(c, "yzp_alias", user.optString("yzp_alias"));
        SPUtils.saveIntData(c, "genre", user.getInt("genre"));
        SPUtils.saveBooleanData(c, "agreement_check", true);
        SPUtils.saveBooleanData(c, user.getInt("genre") == 0 ? "userFinish" : "companyFinish", finished);
        return data;
    }

    protected static String post(String url, String json, String token) throws Exception {
        Request request = new Request.Builder().url(url).header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
