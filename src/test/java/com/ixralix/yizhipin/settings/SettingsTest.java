/*
 * Runs the mine tab's settings screens as users seeded in the server store: the settings list,
 * switching identity with city and industry, changing the bound phone, and privacy with company
 * shielding. mineTab signs in, passes StartActivity and selects the mine tab; the other helpers
 * tap dialogs, wait for toasts and locate rows. After each flow the tests read the store's users
 * and shieldings tables, and where a test changed a seeded row it sets that field back.
 * Robolectric does not start activities by itself, so screens opened from the app are reached with
 * next, or built directly from an intent.
 */
package com.ixralix.yizhipin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.BindMobileActivity;
import com.ixralix.yizhipin.activity.CompanyNameShieldingActivity;
import com.ixralix.yizhipin.activity.EnterInfoActivity;
import com.ixralix.yizhipin.activity.ModifyPhoneActivity;
import com.ixralix.yizhipin.activity.PrivacySettingsActivity;
import com.ixralix.yizhipin.activity.ShieldingCompanyActivity;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.mine.SettingActivity;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.utils.SPUtils;

import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, the bound phone, identity, city and industry and privacy, from the mine tab. */
public class SettingsTest extends AppTestBase {

    /** Signs in, starts the app and taps this view of the mine tab. */
    static MainActivity mineTab(String mobile) throws Exception {
        signIn(mobile, true);
        // StartActivity routes a signed-in user to MainActivity, which next builds and returns.
        MainActivity main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(3).select();
        // The mine page's views may not exist until the tab is shown, so null is checked before
        // isShown.
        waitFor("mine tab", () -> main.findViewById(R.id.mine_settings) != null && main.findViewById(R.id.mine_settings).isShown());
        return main;
    }

    static void confirm() {
        // Taps confirm on the newest dialog, so it must follow the tap that opened that dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.simple_dialog_confirm_btn));
    }

    static void waitToast(String text) {
        // Only the newest toast is compared, so another toast shown after the wanted one makes the
        // wait time out.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View row(Activity a, int array, int position) {
        // Rows carry the tag "arrayId/position"; for example position 1 of R.array.mine_set_title
        // is the view tagged with that array's id, "/" and 1.
        return a.getWindow().getDecorView().findViewWithTag(array + "/" + position);
    }

    @Test
    public void settingsClearCacheAgreementAndLogout() throws Exception {
        // The user at row 4 is a seeker, so the settings list shows 我要找工作.
        MainActivity main = mineTab("13800000004");
        click(main, R.id.mine_settings);
        SettingActivity set = next(main, SettingActivity.class);
        View root = set.getWindow().getDecorView();
        assertTrue(shows(root, "更换手机号") && shows(root, "消息通知") && shows(root, "我要找工作"));

        // Row 1 clears the cache after the confirm dialog.
        click(row(set, R.array.mine_set_title, 1));
        confirm();
        waitToast("清除完毕");

        // Row 2, once confirmed, leaves the app for the system settings screen.
        click(row(set, R.array.mine_set_title, 2));
        confirm();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(set).getNextStartedActivity().getAction());

        // The second list's row 1 opens the web screen on the agreement address passed as its
        // "url" extra.
        click(row(set, R.array.mine_set_title1, 1));
        assertEquals("https://yizhipin.net/agreement", next(set, BaseWebActivity.class).getIntent().getStringExtra("url"));

        click(set.findViewById(R.id.login_out_view));
        next(set, ResLoginActivity.class);
        Context c = RuntimeEnvironment.getApplication();
        // The default "x" makes a removed token distinguishable from the empty string logout
        // stores.
        assertEquals("", SPUtils.getStringData(c, "token", "x"));
        assertEquals(-1, SPUtils.getIntData(c, "genre", 0));
        // Logout also finishes the main screen behind the settings.
        assertTrue(main.isFinishing());
    }

    /** Opens the picker behind this row (once its options have loaded), turns its first wheel to index and confirms. */
    static void pick(Activity a, int row, int index) {
        // The dialog shown before the tap is kept, so a new dialog can be told apart from an old
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Options load from the server, so the row is tapped again until a new dialog shows.
        waitFor("picker", () -> {
            click(a, row);
            return ShadowDialog.getLatestDialog() != before;
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(root, v -> v instanceof NumberPicker)).setValue(index);
        // The confirm button is found by its text, 确定.
        click(find(root, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
    }

    /**
     * Searches depth-first in pre-order and returns the first view that passes, or null if none
     * does.
     */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        // For a view that is not a ViewGroup the condition fails at once and only the root was
        // tested.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), test);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void switchIdentityCityAndIndustry() throws Exception {
        MainActivity main = mineTab("13800000002");
        click(main, R.id.mine_settings);
        SettingActivity set = next(main, SettingActivity.class);
        // User 2 starts as a recruiter, so the switch row reads 我要找人才.
        assertTrue(shows(set.getWindow().getDecorView(), "我要找人才"));
        click(set, R.id.switch_layout);
        EnterInfoActivity enter = next(set, EnterInfoActivity.class);
        View go = enter.findViewById(R.id.btn_enter);
        pick(enter, R.id.activity_enter_info_help_layout, 0);
        // City index 2 shows 广州 and is stored as city_id 3; industry index 1 becomes 2, so both
        // ids run one above the picker index.
        pick(enter, R.id.activity_enter_info_city_layout, 2);
        assertTrue(shows(enter.getWindow().getDecorView(), "广州"));
        // Enter stays disabled until the industry is picked as well.
        assertFalse(go.isEnabled());
        pick(enter, R.id.activity_enter_info_industry_layout, 1);
        assertTrue(go.isEnabled());
        click(enter, R.id.btn_enter);
        MainActivity seeker = next(enter, MainActivity.class);
        waitFor("seeker tabs", () -> shows(seeker.getWindow().getDecorView(), "职位"));
        JsonObject user = server.store().table("users").get(2);
        // Genre 0 marks the user as a seeker after the switch.
        assertEquals(0, user.get("genre").getAsInt());
        assertEquals(3, user.get("city_id").getAsInt());
        assertEquals(2, user.get("industry").getAsInt());
        // Puts the row back to genre 1, the recruiter it was before the switch.
        user.addProperty("genre", 1);
    }

    @Test
    public void changeBoundPhone() throws Exception {
        MainActivity main = mineTab("13800000005");
        click(main, R.id.mine_settings);
        SettingActivity set = next(main, SettingActivity.class);
        click(row(set, R.array.mine_set_title, 0));
        BindMobileActivity wrong = next(set, BindMobileActivity.class);
        ((EditText) wrong.findViewById(R.id.activity_login_v2_phone_et)).setText("23900000005");
        click(wrong, R.id.activity_login_v2_get_code);
        waitToast("您输入的手机号码无效，请重新输入！");

        // the screen has moved on to the code field: a new one takes the right number
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, wrong.getIntent()).setup().get();
        EditText phone = bind.findViewById(R.id.activity_login_v2_phone_et);
        EditText code = bind.findViewById(R.id.activity_login_v2_code_et);
        phone.setText("13900000005");
        click(bind, R.id.activity_login_v2_get_code);
        // The server records the code it sends, which the test reads instead of an SMS.
        waitFor("sms code", () -> server.lastSmsCode("13900000005") != null);
        // Resend and voice request are tapped too; the voice one ends with its success toast.
        click(bind, R.id.activity_login_v2_resend);
        click(bind, R.id.activity_login_v2_sound);
        waitToast("获取语音验证码成功，请注意接听来电");
        // The agreement box must be ticked before the login button sends the code.
        click(bind, R.id.user_argument_checkbox);
        String right = server.lastSmsCode("13900000005");
        // Picks a wrong code sure to differ from the right one: 1111 if the right one is 0000,
        // otherwise 0000.
        code.setText(right.equals("0000") ? "1111" : "0000");
        click(bind, R.id.activity_login_v2_login);
        waitToast("验证码错误");
        code.setText(right);
        click(bind, R.id.activity_login_v2_login);
        waitToast("修改成功");
        assertTrue(bind.isFinishing());
        JsonObject user = server.store().table("users").get(5);
        assertEquals("13900000005", user.get("mobile").getAsString());
        // The new number is also saved in the app's preferences.
        assertEquals("13900000005", SPUtils.getStringData(bind, "mobile", ""));
        // Puts the seeded mobile back on the server row.
        user.addProperty("mobile", "13800000005");

        // the older change-phone screen asks for the code by voice for the new number
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.activity_modify_phone_new_phone_et)).setText("13900000015");
        click(modify, R.id.activity_modify_phone_voice_code_btn);
        waitToast("获取语音验证码成功，请注意接听来电");
        assertTrue(server.lastSmsCode("13900000015") != null);
    }

    @Test
    public void privacyHideResumeAndShieldCompanies() throws Exception {
        MainActivity main = mineTab("13800000003");
        click(main, R.id.mine_srcurity);
        PrivacySettingsActivity privacy = next(main, PrivacySettingsActivity.class);
        ToggleButton hide = privacy.findViewById(R.id.hide_resume_tb);
        // Tapping the row asks for confirmation before the resume is hidden.
        click(privacy, R.id.hidden_resume_rl);
        confirm();
        waitToast("隐藏简历成功");
        assertTrue(hide.isChecked());
        // The server row's hidden flag is 1 after the confirm.
        assertEquals(1, server.store().table("users").get(3).get("hidden").getAsInt());
        // Tapping the toggle itself shows the resume again; no dialog is confirmed for it.
        click(privacy, R.id.hide_resume_tb);
        waitFor("shown again", () -> !hide.isChecked());

        ((EditText) privacy.findViewById(R.id.input_view)).setText("星光");
        RecyclerView found = privacy.findViewById(R.id.block_company_rcv);
        // Typing searches the companies; exactly one row, the dance school, must come back.
        waitFor("search result", () -> found.getChildCount() == 1 && shows(found, "星光舞蹈培训学校"));
        // Tapping a search result shields it at once and adds it under pingbi_layout.
        click(found.getChildAt(0));
        android.widget.LinearLayout shielded = privacy.findViewById(R.id.pingbi_layout);
        waitFor("shielded row", () -> shows(shielded, "星光舞蹈培训学校"));
        assertEquals(1, server.store().table("shieldings").count("user_id", 3));

        // the list of shielded companies, where a tap lifts the block
        click(privacy, R.id.block_company_rl);
        ShieldingCompanyActivity list = next(privacy, ShieldingCompanyActivity.class);
        RecyclerView rows = list.findViewById(R.id.block_company_rcv);
        waitFor("shielded list", () -> rows.getChildCount() == 1 && shows(rows, "星光舞蹈培训学校"));
        click(rows.getChildAt(0));
        // Lifting a block asks for confirmation first.
        confirm();
        waitToast("公司解除屏蔽成功！");
        waitFor("list empty", () -> rows.getChildCount() == 0);
        assertEquals(0, server.store().table("shieldings").count("user_id", 3));

        click(list, R.id.company_name_block_rl);
        CompanyNameShieldingActivity byName = next(list, CompanyNameShieldingActivity.class);
        click(byName, R.id.title_right);
        // Saving with an empty name only gives a toast and leaves the form open.
        waitToast("请输入您想屏蔽的公司名称！");
        // by typed name: the form closes and the list, reloaded on return, shows the company
        for (String company : new String[] {"艺韵文化传媒", "星光舞蹈培训学校"}) {
            ((EditText) byName.findViewById(R.id.activity_company_name_shielding_et)).setText(company);
            click(byName, R.id.title_right);
            // byName is reassigned at the loop's end, so an effectively final copy is needed for
            // the lambda.
            CompanyNameShieldingActivity form = byName;
            waitFor("form closed", form::isFinishing);
            // Robolectric does not resume the list when the form finishes, so onResume is called
            // by hand to reload it.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
            waitFor("listed " + company, () -> shows(rows, company));
            click(list, R.id.company_name_block_rl);
            byName = next(list, CompanyNameShieldingActivity.class);
        }
        assertEquals(2, rows.getChildCount());
        assertEquals(2, server.store().table("shieldings").count("user_id", 3));
        ((EditText) byName.findViewById(R.id.activity_company_name_shielding_et)).setText("无此公司");
        click(byName, R.id.title_right);
        waitToast("请选择要屏蔽的公司");
        assertFalse(byName.isFinishing());
        assertEquals(2, server.store().table("shieldings").count("user_id", 3));
        // part of a name holding "&": the company whose name holds all of it is shielded
        JsonObject art = new JsonObject();
        art.addProperty("company_name", "艺&术学校");
        // The store gives the inserted row a company_id, read back below from the same object.
        server.store().table("companies").insert(art);
        ((EditText) byName.findViewById(R.id.activity_company_name_shielding_et)).setText("艺&术");
        click(byName, R.id.title_right);
        CompanyNameShieldingActivity form = byName;
        waitFor("form closed", form::isFinishing);
        // The typed part of the name, holding "&", must reach the server whole, so exactly this
        // company is shielded.
        assertEquals(1, server.store().table("shieldings").count("company_id", art.get("company_id").getAsInt()));
    }
}
