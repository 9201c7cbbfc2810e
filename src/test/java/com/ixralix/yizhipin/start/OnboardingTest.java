/*
 * Robolectric tests walk new users through onboarding screens and check the rows they leave in the
 * server store, alongside helpers that other test classes reuse. The helpers walk a screen's or
 * dialog's view tree, click views by their text, and set NumberPicker wheels in the latest dialog.
 * They also wait for a screen's upload token, answer an album pick with a small PNG written to the
 * cache directory, and feed a finished child's result back to its parent through receiveResult.
 * The audit test changes a shared company row and sets its status back in a finally block.
 */
package com.ixralix.yizhipin.start;

import static com.ixralix.yizhipin.start.SignInTest.app;
import static com.ixralix.yizhipin.start.SignInTest.signInThroughScreens;
import static com.ixralix.yizhipin.start.SignInTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.ChoosePositionActivity;
import com.ixralix.yizhipin.activity.CompanyBaseInfoActivity;
import com.ixralix.yizhipin.activity.EnterInfoActivity;
import com.ixralix.yizhipin.activity.RealNameActivity;
import com.ixralix.yizhipin.activity.UploadEnvPictureActivity;
import com.ixralix.yizhipin.mine.ChangeImageActivity;
import com.ixralix.yizhipin.resLogin.AuditActivity;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.resLogin.widget.UploadUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.stub.server.Store;
import com.yanzhenjie.album.api.AlbumPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Onboarding: identity, city and industry, the company's base info, real name and audit. */
public class OnboardingTest extends AppTestBase {

    /** Sets the wheels of the picker dialog on screen, if one is open, and confirms. */
    static void pick(int... values) {
        // Only the most recently shown dialog is used, and only while it is still showing.
        // Otherwise the call does nothing, which lets enterInfo call it on every retry.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        if (shown.isEmpty() || !shown.get(shown.size() - 1).isShowing()) {
            return;
        }
        List<View> found = views(shown.get(shown.size() - 1).getWindow().getDecorView());
        // Pickers are filled in tree order: the first NumberPicker gets values[0], the second
        // values[1], and so on. Extra pickers keep their values and extra values are ignored. For
        // example, pick(1, 0) sets the province wheel to 1 and the city wheel to 0.
        int w = 0;
        for (View v : found) {
            if (v instanceof NumberPicker && w < values.length) {
                ((NumberPicker) v).setValue(values[w++]);
            }
        }
        clickText(found, "确定");
    }

    /**
     * Clicks the first TextView, subclasses such as Button included, whose text equals text
     * exactly. get() throws NoSuchElementException when nothing matches.
     */
    static void clickText(List<View> found, String text) {
        click(found.stream().filter(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()))
                .findFirst().get());
    }

    /**
     * Pre-order, depth-first: the view itself comes first, then each child's subtree in child
     * order. A view that is not a ViewGroup yields a list holding only itself.
     */
    static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Waits until the screen's uploader has its Qiniu token. */
    static void uploadReady(Activity a) throws Exception {
        // getDeclaredField looks only at fields declared by the runtime class itself, so the
        // screen's own class must declare mUploadUtil.
        Field f = a.getClass().getDeclaredField("mUploadUtil");
        f.setAccessible(true);
        UploadUtil u = (UploadUtil) f.get(a);
        waitFor("upload token", () -> u.mQniutoken != null && !u.mQniutoken.isEmpty());
    }

    /** Answers the album the screen opened with a picture file from the phone. */
    static void pickPicture(Activity from, String name) throws Exception {
        // The token is awaited first so the picked file can be uploaded as soon as the result
        // arrives.
        uploadReady(from);
        AlbumPickActivity album = next(from, AlbumPickActivity.class);
        // The album's pending startActivityForResult intent is the request that gets answered,
        // with the file as result data.
        Intent get = shadowOf(album).getNextStartedActivityForResult().intent;
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(album).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Hands the finished child's result back to from. */
    static void returnResult(Activity from, Activity child) {
        // The result is read only after the child is finishing, so its code and data are already
        // set. The child's own intent serves as the request intent.
        waitFor(child.getClass().getSimpleName() + " result", child::isFinishing);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A new phone signs in and picks identity, province (its first city) and industry. */
    private static EnterInfoActivity enterInfo(String mobile, int identity, int province, int industry) {
        EnterInfoActivity enter = (EnterInfoActivity) signInThroughScreens(mobile, EnterInfoActivity.class);
        // The whole sequence is retried inside waitFor until the enter button is enabled and the
        // identity label shows. pick returns quietly when its dialog has not opened yet, so an
        // incomplete pass is simply repeated. Identity 0 expects the 个人 label; any other value
        // expects 机构.
        waitFor("identity, city and industry", () -> {
            click(enter, R.id.activity_enter_info_help_layout);
            pick(identity);
            click(enter, R.id.activity_enter_info_city_layout);
            pick(province, 0);
            click(enter, R.id.activity_enter_info_industry_layout);
            pick(industry);
            return enter.findViewById(R.id.btn_enter).isEnabled()
                    && SignInTest.showsIn(enter, identity == 0 ? "个人" : "机构");
        });
        return enter;
    }

    // a new user becomes a job seeker in 上海, industry 舞蹈, and lands on the main screen
    @Test
    public void seekerChoosesIdentityCityAndIndustry() {
        // Identity 0, province 1 and industry 1 give a seeker in 上海 with industry 舞蹈.
        EnterInfoActivity enter = enterInfo("13900000021", 0, 1, 1);
        assertTrue(SignInTest.showsIn(enter, "个人") && SignInTest.showsIn(enter, "上海") && SignInTest.showsIn(enter, "舞蹈"));
        click(enter, R.id.btn_enter);
        MainActivity main = next(enter, MainActivity.class);
        // no advantage written yet: the mine tab's dot asks for it
        waitFor("advantage dot", () -> main.findViewById(R.id.mine_home_dot).getVisibility() == View.VISIBLE);
        JsonObject user = server.store().table("users").first("mobile", "13900000021");
        // The picker index 1 for both city and industry is stored as id 2, while genre keeps the
        // identity value 0, hence "0 2 2".
        assertEquals("0 2 2", user.get("genre") + " " + user.get("city_id") + " " + user.get("industry"));
        assertTrue(SPUtils.getBooleanData(app(), "userFinish", false));
    }

    // a new company fills its base info (address, environment picture, licence), then real name follows
    @Test
    public void companyEntersBaseInfo() throws Exception {
        EnterInfoActivity enter = enterInfo("13900000022", 1, 0, 0);
        click(enter, R.id.btn_enter);
        // waitStarted only reads the intent that was started, so the test builds the base info
        // screen from it itself.
        CompanyBaseInfoActivity base = Robolectric.buildActivity(CompanyBaseInfoActivity.class,
                waitStarted(enter, CompanyBaseInfoActivity.class)).setup().get();
        ((EditText) base.findViewById(R.id.company_name)).setText("声乐工作室");

        click(base, R.id.company_address_layout);
        ChoosePositionActivity position = next(base, ChoosePositionActivity.class);
        ((EditText) position.findViewById(R.id.keyWord)).setText("北京市海淀区中关村大街1号");
        click(position, R.id.right_jump_view);
        returnResult(base, position);
        assertTrue(SignInTest.showsIn(base, "北京市海淀区中关村大街1号"));

        click(base, R.id.company_picture_layout);
        UploadEnvPictureActivity pictures = next(base, UploadEnvPictureActivity.class);
        click(pictures, R.id.add_image_btn);
        pickPicture(pictures, "room.png");
        waitFor("picture uploaded", () -> pictures.findViewById(R.id.btn_next).isEnabled());
        // the preview replaces it with another picture
        GridView grid = pictures.findViewById(R.id.production_list_view);
        // Clicking the first grid item opens the preview, where the picture is replaced with
        // room2.png.
        clickItem(grid, 0);
        ChangeImageActivity change = next(pictures, ChangeImageActivity.class);
        click(change, R.id.change_view);
        pickPicture(change, "room2.png");
        returnResult(pictures, change);
        click(pictures, R.id.btn_next);
        returnResult(base, pictures);

        click(base, R.id.company_license_layout);
        // The licence layout first opens a picker dialog, and its first entry is chosen before the
        // album opens.
        pick(0);
        pickPicture(base, "license.png");
        waitFor("licence uploaded", () -> base.findViewById(R.id.btn_next).isEnabled());
        click(base, R.id.btn_next);
        returnResult(enter, base);
        next(enter, RealNameActivity.class);

        JsonObject user = server.store().table("users").first("mobile", "13900000022");
        JsonObject company = server.store().table("companies").get(user.get("company_id").getAsInt());
        assertEquals("声乐工作室", company.get("company_name").getAsString());
        assertEquals("北京市海淀区中关村大街1号", company.get("address").getAsString());
        // The stored file names carry a prefix, so only their endings are compared.
        assertTrue(company.get("business_license").getAsString().endsWith("_license.png"));
        assertTrue(company.getAsJsonArray("pictures").get(0).getAsJsonObject().get("img").getAsString().endsWith("room2.png"));
    }

    // a name and ID that don't match are refused; a valid pair gets a face token, the liveness
    // data goes to the backend, and the user is certified
    @Test
    public void realNameCheckCertifiesWithLiveness() throws Exception {
        signIn("13800000002", true);
        // Camera and storage permissions are granted before the real-name screen is built.
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        click(real, R.id.face_id_layout);
        waitToast("请输入您的姓名！");
        // An empty name gives the toast, and no dialog may be showing afterwards.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));

        ((EditText) real.findViewById(R.id.real_name)).setText("李老师");
        ((EditText) real.findViewById(R.id.card_num)).setText("110105194912310021");
        click(real, R.id.face_id_layout);
        waitToast("请检查姓名和身份证号是否匹配");

        // The row count is taken before the valid attempt, so exactly one new face_checks row
        // shows that one face token was requested. The valid ID differs from the refused one only
        // in its last character.
        int checks = server.store().table("face_checks").rows().size();
        ((EditText) real.findViewById(R.id.card_num)).setText("11010519491231002X");
        click(real, R.id.face_id_layout);
        waitFor("face token", () -> server.store().table("face_checks").rows().size() == checks + 1);
        waitToast("身份认证成功");
        assertTrue(real.isSuccess);
        assertEquals("已认证", ((android.widget.TextView) real.findViewById(R.id.face_id_status)).getText().toString());
        assertEquals(1, server.store().table("users").first("mobile", "13800000002").get("certified").getAsInt());
    }

    // a failed audit asks for a licence and resubmits; an audit under way leads home
    @Test
    public void auditResubmitsLicenceOrGoesHome() throws Exception {
        signIn("13800000002", true);
        // Company 2's status is set to 2 for the failed-audit case and set back to 1 in the
        // finally block, so the waiting case below runs with status 1.
        JsonObject company = server.store().table("companies").get(2);
        company.addProperty("status", 2);
        try {
            AuditActivity failed = Robolectric.buildActivity(AuditActivity.class,
                    new Intent(app(), AuditActivity.class).putExtra("error", true)).setup().get();
            assertTrue(SignInTest.showsIn(failed, "机构审核失败"));
            click(failed, R.id.business_layout);
            pickPicture(failed, "license2.png");
            waitFor("licence picked", () -> SignInTest.showsIn(failed, "已上传"));
            // The upload shows a dialog, and its closing marks the upload as done.
            waitFor("licence uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
            click(failed, R.id.out_layout);
            Intent intro = waitStarted(failed, ResLoginActivity.class);
            assertTrue(intro.getBooleanExtra("mine", false));
            // Both the saved licence name and the status reset to 0 show that the resubmission
            // reached the store.
            waitFor("saved", () -> Store.text(company, "business_license", "").endsWith("_license2.png"));
            assertEquals(0, company.get("status").getAsInt());
        } finally {
            company.addProperty("status", 1);
        }

        AuditActivity waiting = Robolectric.buildActivity(AuditActivity.class,
                new Intent(app(), AuditActivity.class).putExtra("error", false)).setup().get();
        assertTrue(SignInTest.showsIn(waiting, "机构审核中"));
        assertFalse(waiting.findViewById(R.id.business_layout).isShown());
        click(waiting, R.id.out_layout);
        waitStarted(waiting, MainActivity.class);
        assertTrue(SPUtils.getBooleanData(app(), "companyFinish", false));
    }

    /** The next screen of this class that from started (without starting it). */
    static Intent waitStarted(Activity from, Class<?> cls) {
        // The one-element array lets the lambda hand out the intent it matched.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so started intents for other
        // classes are dropped while waiting. An intent without a component is skipped.
        waitFor(cls.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null && cls.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }
}
