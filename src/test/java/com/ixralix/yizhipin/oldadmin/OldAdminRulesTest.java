/*
 * Checks the older company-admin screens. It covers each form's message when a required field is
 * empty, adding a history entry and deleting it, saving from a blank edit screen, and the deep
 * link that returns from real-name certification. OldAdminTest supplies the company start, the
 * submit and type helpers, and the company record the asserts read. The link test signs in on its
 * own and fetches the issued biz_no over HTTP with the session token.
 */
package com.ixralix.yizhipin.oldadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.AddCompanyHistoryActivity;
import com.ixralix.yizhipin.activity.CompanyAddressActivity;
import com.ixralix.yizhipin.activity.CompanyBriefIntroductionActivity;
import com.ixralix.yizhipin.activity.CompanyHistoryListActivity;
import com.ixralix.yizhipin.activity.EditCompanyHistoryActivity;
import com.ixralix.yizhipin.activity.PersonalCertificateActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks the older admin screens make, the history delete and the Zhima return link. */
public class OldAdminRulesTest extends com.ixralix.yizhipin.orgmine.OrgMineTestBase {

    @Test
    public void emptyFieldsGetTheScreensMessages() throws Exception {
        OldAdminTest.startAsCompany();
        // An empty intro extra leaves the field empty, so confirming must give this screen's
        // empty-field message.
        CompanyBriefIntroductionActivity intro = Robolectric.buildActivity(CompanyBriefIntroductionActivity.class,
                new Intent().putExtra("intro", "")).setup().get();
        OldAdminTest.submit(intro, R.id.title_confirm, "请输入您的公司简介！");
        CompanyAddressActivity address = Robolectric.buildActivity(CompanyAddressActivity.class,
                new Intent().putExtra("address", "")).setup().get();
        OldAdminTest.submit(address, R.id.title_confirm, "请输入您的公司地址！");
        AddCompanyHistoryActivity add = Robolectric.buildActivity(AddCompanyHistoryActivity.class).setup().get();
        // With both fields empty, only the time message is expected, so the time is checked before
        // the text.
        OldAdminTest.submit(add, R.id.save_btn, "请选择您公司历程时间");
        ((TextView) add.findViewById(R.id.company_history_time_tv)).setText("2020-01");
        // Setting only the time moves the refusal to the history text.
        OldAdminTest.submit(add, R.id.save_btn, "请填写您公司历程");
        // A refused save leaves the screen open and adds no historys field to the company record.
        assertFalse(add.isFinishing());
        assertFalse(OldAdminTest.company().has("historys"));
        com.ixralix.yizhipin.activity.IncumbencyCertificationCertificateActivity incumbency = Robolectric.buildActivity(
                com.ixralix.yizhipin.activity.IncumbencyCertificationCertificateActivity.class).setup().get();
        // With no picture chosen, next gives the upload-wait message.
        OldAdminTest.submit(incumbency, R.id.activity_incumbency_certification_btn_next, "请稍等，图片正在上传中...");
    }

    @Test
    public void historyEntryIsDeleted() throws Exception {
        OldAdminTest.startAsCompany();
        AddCompanyHistoryActivity add = Robolectric.buildActivity(AddCompanyHistoryActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.company_history_time_tv)).setText("2020-01");
        OldAdminTest.type(add, R.id.et_company_history_et, "开设分校");
        OldAdminTest.submit(add, R.id.save_btn, "保存成功！");
        CompanyHistoryListActivity list = Robolectric.buildActivity(CompanyHistoryListActivity.class).setup().get();
        waitFor("listed", () -> shows(list.getWindow().getDecorView(), "开设分校"));
        // Row 0 is the single entry just saved.
        OldAdminTest.clickRow(list.findViewById(R.id.activity_company_history_list_rcv), 0);
        EditCompanyHistoryActivity edit = next(list, EditCompanyHistoryActivity.class);
        OldAdminTest.submit(edit, R.id.delete_btn, "删除成功！");
        // After the delete, the historys array is still on the record but empty.
        assertEquals(0, OldAdminTest.company().getAsJsonArray("historys").size());
        // opened without an entry, the edit screen saves a new one
        EditCompanyHistoryActivity blank = Robolectric.buildActivity(EditCompanyHistoryActivity.class).setup().get();
        ((TextView) blank.findViewById(R.id.company_history_time_tv)).setText("2021-03");
        OldAdminTest.type(blank, R.id.et_company_history_et, "开设新校区");
        OldAdminTest.submit(blank, R.id.save_btn, "保存成功！");
        // The typed text lands as the intro of the first historys entry, so an edit screen opened
        // without an entry saves a new one.
        assertEquals("开设新校区", OldAdminTest.company().getAsJsonArray("historys").get(0).getAsJsonObject().get("intro").getAsString());
    }

    @Test
    public void zhimaReturnLinkShowsTheResult() throws Exception {
        JSONObject session = signIn("13800000001", true);
        // The link carries cert_name and cert_no as query parameters; the assert below checks that
        // the manifest routes a browsable view of it to PersonalCertificateActivity.
        Uri link = Uri.parse("zmxy_airhire://com.ixralix.yizhipin?cert_name=张三&cert_no=110101199003077777&");
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(PersonalCertificateActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);

        // a biz_no the stand-in never issued
        SPUtils.saveStringData(RuntimeEnvironment.getApplication(), "biz_no", "ZMunknown");
        // Toasts are cleared so the wait below cannot match one left by an earlier screen.
        ShadowToast.reset();
        PersonalCertificateActivity wrong = Robolectric.buildActivity(PersonalCertificateActivity.class, view).setup().get();
        waitFor("unknown biz_no", () -> "认证记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown biz_no gives the not-found toast, and the screen stays open.
        assertFalse(wrong.isFinishing());

        // the one issued for this name and number
        String bizNo = new JSONObject(get("https://yizhipin.net/api/zhima/bizno?real_name=张三&id_card=110101199003077777",
                session.getString("token"))).getJSONObject("data").getString("biz_no");
        // The biz_no was fetched from the server for this name and number with the signed-in
        // token, so the stored value is one the server issued.
        SPUtils.saveStringData(RuntimeEnvironment.getApplication(), "biz_no", bizNo);
        PersonalCertificateActivity ok = Robolectric.buildActivity(PersonalCertificateActivity.class, view).setup().get();
        // The name field is read right after setup without waiting, so it is filled from the
        // link's cert_name.
        assertEquals("张三", ((TextView) ok.findViewById(R.id.activity_personal_certificate_name_et)).getText().toString());
        waitFor("certified", () -> "实名认证已通过".equals(ShadowToast.getTextOfLatestToast()));
        // A passed check finishes the screen and starts CompanyInputActivity.
        assertTrue(ok.isFinishing());
        assertEquals(CompanyInputActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Makes a blocking OkHttp GET on the test thread with the token as the Authorization header,
     * and reads the whole body as a string.
     */
    static String get(String url, String token) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).header("Authorization", token).build();
        return new okhttp3.OkHttpClient().newCall(request).execute().body().string();
    }
}
