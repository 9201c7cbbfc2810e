package com.ixralix.yizhipin.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.BindMobileActivity;
import com.ixralix.yizhipin.activity.LoginActivityV2;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start, the intro and sign-in. */
public class SignInTest extends AppTestBase {

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static boolean showsIn(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code for the phone typed in the screen and returns it once the stand-in made it. */
    static String requestCode(Activity a, String mobile, int button) {
        String before = server.lastSmsCode(mobile);
        ((EditText) a.findViewById(R.id.activity_login_v2_phone_et)).setText(mobile);
        click(a, button);
        String[] code = new String[1];
        waitFor("code for " + mobile, () -> (code[0] = server.lastSmsCode(mobile)) != null && !code[0].equals(before));
        return code[0];
    }

    /** Types the code, ticks the agreement and taps the login button. */
    static void submitCode(Activity a, String code) {
        ((EditText) a.findViewById(R.id.activity_login_v2_code_et)).setText(code);
        if (!((CompoundButton) a.findViewById(R.id.user_argument_checkbox)).isChecked()) {
            click(a, R.id.user_argument_checkbox);
        }
        assertTrue(a.findViewById(R.id.activity_login_v2_login).isEnabled());
        click(a, R.id.activity_login_v2_login);
    }

    /** Signs a phone in through the screens, from the splash of a fresh install. */
    static Activity signInThroughScreens(String mobile, Class<? extends Activity> landing) {
        ResLoginActivity intro = next(Robolectric.buildActivity(StartActivity.class).setup().get(), ResLoginActivity.class);
        // a tap on the intro video brings up its login entry
        intro.findViewById(R.id.full_video).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        click(intro, R.id.activity_res_login_btn);
        LoginActivityV2 login = next(intro, LoginActivityV2.class);
        submitCode(login, requestCode(login, mobile, R.id.activity_login_v2_get_code));
        return next(login, landing);
    }

    // a returning user sees the ad, the dictionaries are loaded, and the stored session routes
    @Test
    public void splashShowsAdThenRoutesBySession() throws Exception {
        signIn("13800000003", true);
        SPUtils.saveBooleanData(app(), "first_open", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ImageView ad = start.findViewById(R.id.image_bg_view);
        waitFor("ad image", () -> ad.getDrawable() != null);
        assertTrue(start.findViewById(R.id.jp_view).isShown());
        next(start, MainActivity.class);
        assertEquals("北京市", StartActivity.mSearchCaseData.getData().getProvince_list().get(0).getName());
    }

    // a company that has not finished its profile goes to login, and the splash does not stay behind it
    @Test
    public void unfinishedCompanyGoesToLoginWithoutTheSplash() throws Exception {
        signIn("13800000001", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        next(start, ResLoginActivity.class);
        assertTrue(start.isFinishing());
    }

    // intro video, then phone and SMS code; a seeker lands on the main screen
    @Test
    public void phoneSignInReachesMainScreen() {
        ResLoginActivity intro = next(Robolectric.buildActivity(StartActivity.class).setup().get(), ResLoginActivity.class);
        // first run: the login button waits for the video or a touch
        assertFalse(intro.findViewById(R.id.activity_res_login_btn).isShown());
        intro.findViewById(R.id.full_video).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(intro.findViewById(R.id.activity_res_login_btn).isShown());
        click(intro, R.id.activity_res_login_btn);
        LoginActivityV2 login = next(intro, LoginActivityV2.class);

        String code = requestCode(login, "13800000004", R.id.activity_login_v2_get_code);
        assertTrue(login.findViewById(R.id.activity_login_v2_code_et).isShown());
        submitCode(login, code);
        next(login, MainActivity.class);
        assertEquals("4 0 yzp4", SPUtils.getIntData(app(), "user_id", 0) + " " + SPUtils.getIntData(app(), "genre", -1)
                + " " + SPUtils.getStringData(app(), "im_username", ""));
        assertTrue(SPUtils.getBooleanData(app(), "userFinish", false) && SPUtils.getBooleanData(app(), "agreement_check", false));
    }

    // sign-in rules: a wrong number, the agreement, a wrong code, the voice code after three sends
    @Test
    public void signInMistakesGetTheScreensMessages() {
        LoginActivityV2 wrong = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) wrong.findViewById(R.id.activity_login_v2_phone_et)).setText("2380000000");
        assertFalse(wrong.findViewById(R.id.activity_login_v2_get_code).isEnabled());
        ((EditText) wrong.findViewById(R.id.activity_login_v2_phone_et)).setText("23800000000");
        click(wrong, R.id.activity_login_v2_get_code);
        waitToast("您输入的手机号码无效，请重新输入！");

        // the screen has moved on to the code field: a new one takes the right number
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        String code = requestCode(login, "13800000005", R.id.activity_login_v2_get_code);
        ((EditText) login.findViewById(R.id.activity_login_v2_code_et)).setText(code);
        assertFalse(login.findViewById(R.id.activity_login_v2_login).isEnabled());
        submitCode(login, code.equals("0000") ? "1111" : "0000");
        waitToast("验证码错误");
        assertEquals(0, SPUtils.getIntData(app(), "user_id", 0));

        // resend after the countdown; the third send offers the voice code
        assertFalse(login.findViewById(R.id.activity_login_v2_sound).isShown());
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals("重发短信验证码", ((android.widget.TextView) login.findViewById(R.id.activity_login_v2_resend)).getText().toString());
            requestCode(login, "13800000005", R.id.activity_login_v2_resend);
        }
        assertTrue(login.findViewById(R.id.activity_login_v2_sound).isShown());
        click(login, R.id.activity_login_v2_sound);
        waitToast("获取语音验证码成功，请注意接听来电");
        submitCode(login, server.lastSmsCode("13800000005"));
        next(login, MainActivity.class);
    }

    // no platform app here, so platform login fails with the stand-in's error; binding a
    // phone to a platform id signs in and closes the login screen
    @Test
    public void platformLoginFailsAndBindingSignsIn() {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        click(login, R.id.activity_login_v2_wechat);
        waitToast("失败：platform login is not available");
        assertTrue(shadowOf(login).getNextStartedActivity() == null);

        Intent intent = new Intent(login, BindMobileActivity.class).putExtra("login_type", 2).putExtra("union_id", "wx-union-7");
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        submitCode(bind, requestCode(bind, "13800000003", R.id.activity_login_v2_get_code));
        next(bind, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(3, SPUtils.getIntData(app(), "user_id", 0));
        assertTrue(SPUtils.getBooleanData(app(), "userFinish", false));
        assertEquals("wx-union-7", server.store().table("users").get(3).get("bind_2").getAsString());
    }
}
