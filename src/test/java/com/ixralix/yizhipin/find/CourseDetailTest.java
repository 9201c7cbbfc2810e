/*
 * Drives one course from the find tab's first page through its detail screen. It collects the
 * course, opens the share dialog, and submits the sign-up form until each field check passes. It
 * then rebuilds the screen from the same intent to see the kept state, and follows the teacher
 * row. The FindTestBase helpers carry each step: openFind sets main and tab, clickRow and next
 * move between screens, and see, waitToast and waitFor poll until the expected text or state
 * appears.
 */
package com.ixralix.yizhipin.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A course's detail, collect, share, sign-up with its checks, and the teacher. */
public class CourseDetailTest extends FindTestBase {

    @Test
    public void courseCollectShareSignUpAndTeacher() throws Exception {
        openFind("13800000004", 1);
        clickRow(tab, "少儿钢琴启蒙课");
        CourseDetailActivity detail = next(main, CourseDetailActivity.class);
        see(detail, "少儿钢琴启蒙课", "北京市朝阳区建国路88号", "周老师", "0人已报名", "立即报名");
        click(detail.findViewById(R.id.course_detail_collect_layout));
        waitFor("collected", () -> collected(detail));
        click(detail.findViewById(R.id.course_detail_share));
        assertTrue(latestDialog().isShowing());

        click(detail.findViewById(R.id.course_detail_sign_up));
        Dialog form = latestDialog();
        // The form is committed with every field empty, and the name message is expected first;
        // each later commit fixes only the field the previous message named.
        click(form.findViewById(R.id.btn_commit));
        waitToast("请输入姓名");
        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("1380000");
        // With the name now set, a seven-digit mobile makes the mobile check the one that refuses
        // this commit.
        click(form.findViewById(R.id.btn_commit));
        waitToast("请输入正确的手机号");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000003");
        ((EditText) form.findViewById(R.id.et_email)).setText("wang@");
        // An email with nothing after the at sign makes the email check the one that refuses this
        // commit.
        click(form.findViewById(R.id.btn_commit));
        waitToast("请输入正确的邮箱");
        ((EditText) form.findViewById(R.id.et_email)).setText("wang@example.com");
        click(form.findViewById(R.id.btn_commit));
        waitToast("报名成功");
        TextView signUp = detail.findViewById(R.id.course_detail_sign_up);
        // After success the test asserts both the changed label and a disabled button.
        assertEquals("已报名", signUp.getText().toString());
        assertFalse(signUp.isEnabled());

        // opened again: the stand-in keeps the sign-up and the collect
        CourseDetailActivity again = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(detail.getIntent())).setup().get();
        // The new screen is built from a copy of the detail's intent, so it loads the same course;
        // its count reads 1 instead of 0 because of the sign-up above.
        see(again, "1人已报名", "已报名");
        assertTrue(collected(again));
        click(again.findViewById(R.id.course_detail_teacher_layout));
        TopTeacherDetailActivity teacher = next(again, TopTeacherDetailActivity.class);
        assertEquals(1, teacher.getIntent().getIntExtra("id", 0));
        see(teacher, "钢琴演奏家，二十年教学经验。");
    }

    /**
     * Compares the resource id Robolectric recorded when the collect icon's drawable was created
     * with the checked icon; a null drawable counts as not collected.
     */
    private static boolean collected(CourseDetailActivity a) {
        ImageView v = a.findViewById(R.id.course_detail_collect);
        return v.getDrawable() != null
                && shadowOf(v.getDrawable()).getCreatedFromResId() == R.mipmap.ic_video_list_collect_checked;
    }
}
