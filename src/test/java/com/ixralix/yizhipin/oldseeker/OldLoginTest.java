/*
 * Steps the older SMS login through its refusals in order: a malformed number, a missing code, a
 * wrong code. The right code then opens MainActivity, stores the user id and finishes the login
 * screen.
 */
package com.ixralix.yizhipin.oldseeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.LoginActivity;
import com.ixralix.yizhipin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older login (picture code fetched, SMS code, login, routing by the answer). */
public class OldLoginTest extends OldSeekerTestBase {

    @Test
    public void seekerLogsInWithSmsCode() {
        // Counts the picture codes first, so the wait can tell when the screen has fetched a new
        // one.
        int captchas = server.store().table("captchas", "captcha_id").rows().size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("picture code", () -> server.store().table("captchas", "captcha_id").rows().size() > captchas);
        EditText mobile = login.findViewById(R.id.et_login_mobile);
        EditText code = login.findViewById(R.id.et_message_pwd);

        // This 10-digit number is refused by the screen itself, so its toast is checked at once,
        // with no wait.
        mobile.setText("2380000000");
        click(login.findViewById(R.id.login_message_btn));
        assertEquals("您输入的手机号码无效，请重新输入！", ShadowToast.getTextOfLatestToast());

        mobile.setText("13800000003");
        click(login.findViewById(R.id.login_message_btn));
        waitFor("SMS code", () -> server.lastSmsCode("13800000003") != null);
        // Logging in with no code entered is refused locally as well.
        click(login.findViewById(R.id.btn_login));
        assertEquals("您输入的短信验证码无效，请重新输入！", ShadowToast.getTextOfLatestToast());

        // A leading x makes the code wrong but not empty, so only the server refuses it, and the
        // test has to wait for that answer.
        code.setText("x" + server.lastSmsCode("13800000003"));
        click(login.findViewById(R.id.btn_login));
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(server.lastSmsCode("13800000003"));
        click(login.findViewById(R.id.btn_login));
        next(login, MainActivity.class);
        // A successful login saves the user id, 3 for this account, in shared preferences.
        assertEquals(3, SPUtils.getIntData(RuntimeEnvironment.getApplication(), "user_id", 0));
        assertTrue(login.isFinishing());
    }
}
