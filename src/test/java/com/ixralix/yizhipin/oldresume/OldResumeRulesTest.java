/*
 * Opens each older resume and works form with the extras its callers pass, fills it through
 * ResumeWorksTest's type helper and presses send. The latest toast must name the first field that
 * is missing or invalid, in the order each form checks them. The works form is also checked for
 * its nine-picture limit on the grid.
 */
package com.ixralix.yizhipin.oldresume;

import static com.ixralix.yizhipin.oldresume.ResumeWorksTest.open;
import static com.ixralix.yizhipin.oldresume.ResumeWorksTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.EducationalExperienceActivity;
import com.ixralix.yizhipin.activity.ModifyUserInfoActivity;
import com.ixralix.yizhipin.activity.MyAdvantageActivity;
import com.ixralix.yizhipin.activity.UploadWorksActivity;
import com.ixralix.yizhipin.activity.WorkDetailActivity;
import com.ixralix.yizhipin.adapter.UploadWorksAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The checks the older resume and works forms make before sending. */
public class OldResumeRulesTest extends AppTestBase {

    @Test
    public void formsAskForWhatIsMissing() throws Exception {
        signIn("13800000004", true);
        // from 1 is the starting extra these forms are given here; the helper builds each screen
        // with it.
        MyAdvantageActivity advantage = open(MyAdvantageActivity.class, "from", 1).get();
        // Three spaces count as empty, so the advantage text is refused as missing.
        type(advantage, R.id.activity_my_advantage_et, "   ");
        click(advantage.findViewById(R.id.activity_my_advantage_btn_next));
        assertEquals("请输入您的优势！", ShadowToast.getTextOfLatestToast());

        EducationalExperienceActivity education = open(EducationalExperienceActivity.class, "from", 1).get();
        // With nothing filled, the school name is checked first; once it is typed, the entry date
        // is the next field refused.
        click(education.findViewById(R.id.activity_educational_experience_btn_next));
        assertEquals("请输入您的学校名称！", ShadowToast.getTextOfLatestToast());
        type(education, R.id.activity_educational_experience_school_name_et, "广东舞蹈学校");
        click(education.findViewById(R.id.activity_educational_experience_btn_next));
        assertEquals("请输入入学时间！", ShadowToast.getTextOfLatestToast());

        ModifyUserInfoActivity modify = open(ModifyUserInfoActivity.class, "from", 0).get();
        // the résumé answer, which comes last, sets the gender and the name again
        waitFor("form loaded", () -> ((RadioGroup) modify.findViewById(R.id.rg)).getCheckedRadioButtonId() == R.id.female);
        type(modify, R.id.activity_modify_user_info_name_et, "陈静2");
        // The digit in the typed name breaks the rule that only Chinese or English letters are
        // allowed.
        click(modify.findViewById(R.id.title_right));
        assertEquals("您的输入中不可包含中文或英文以外的字符，请更正！", ShadowToast.getTextOfLatestToast());

        // a new picture work, as MyWorks' upload choice opens it
        Intent pictureWork = new Intent().putExtra("production_type", 0).putExtra("production_id", -1);
        // production_type 0 with production_id -1 opens the form for a new picture work.
        UploadWorksActivity upload = Robolectric.buildActivity(UploadWorksActivity.class, pictureWork).setup().get();
        click(upload.findViewById(R.id.activity_upload_works_commit_btn));
        assertEquals("请填写作品名称", ShadowToast.getTextOfLatestToast());
        type(upload, R.id.activity_upload_works_work_name_et, "舞蹈海报");
        type(upload, R.id.activity_upload_works_work_introduction_et, "演出海报");
        click(upload.findViewById(R.id.activity_upload_works_commit_btn));
        // Name and introduction are given, so the empty picture grid is the next thing refused.
        assertEquals("请选择平面作品", ShadowToast.getTextOfLatestToast());
        // A refused send leaves the form open.
        assertFalse(upload.isFinishing());
        // a ninth picture takes the place of the grid's add cell
        RecyclerView grid = upload.findViewById(R.id.rlv_works);
        UploadWorksAdapter pictures = (UploadWorksAdapter) grid.getAdapter();
        for (int i = 0; i < 8; i++) {
            pictures.addData("/sdcard/poster" + i + ".jpg");
        }
        // Eight pictures plus the add cell make nine grid children.
        waitFor("eight pictures and the add cell", () -> grid.getChildCount() == 9);
        pictures.addData("/sdcard/poster8.jpg");
        // The ninth picture keeps the count at nine because it replaces the add cell, so no iv_add
        // view remains.
        waitFor("nine pictures", () -> grid.getChildCount() == 9 && grid.findViewById(R.id.iv_add) == null);

        Intent work = new Intent().putExtra("from", 1).putExtra("production_id", 1).putExtra("production_type", 0);
        WorkDetailActivity detail = Robolectric.buildActivity(WorkDetailActivity.class, work).setup().get();
        // Sending with an empty comment box on the work's detail is refused with a toast.
        click(detail.findViewById(R.id.activity_work_detail_release_tv));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }
}
