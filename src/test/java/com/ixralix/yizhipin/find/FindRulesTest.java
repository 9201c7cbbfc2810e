package com.ixralix.yizhipin.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the find screens rest on: closed sign-ups, and records the stand-in does not hold. */
public class FindRulesTest extends FindTestBase {

    @Test
    public void closedCourseAndUnknownRecords() throws Exception {
        signIn("13800000004", true);
        CourseDetailActivity closed = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()
                .putExtra("course_id", 2).putExtra("course_type", 1)).setup().get();
        see(closed, "成人民族舞入门", "已截止");
        assertFalse(closed.findViewById(R.id.course_detail_sign_up).isEnabled());
        // no address: its row is hidden
        assertFalse(closed.findViewById(R.id.course_detail_address_layout).isShown());

        // a course id the stand-in lacks: the error view offers a retry
        CourseDetailActivity missing = Robolectric.buildActivity(CourseDetailActivity.class, new Intent()
                .putExtra("course_id", 99).putExtra("course_type", 2)).setup().get();
        see(missing, "点击重试");

        // a tutor id the stand-in lacks: its message and the empty view
        TopTeacherDetailActivity tutor = Robolectric.buildActivity(TopTeacherDetailActivity.class,
                TopTeacherDetailActivity.getTopTeacherDetailIntent(closed, 99)).setup().get();
        waitToast("记录不存在(tutors 99)");
        assertTrue(tutor.findViewById(R.id.base_list_empty_view).isShown());
    }
}
