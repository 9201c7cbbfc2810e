/*
 * Follows a hot tutor from the find tab's second page into the tutor's detail, checking collect
 * and share there. One path goes on to the tutor's course list and one course; the other goes into
 * the gallery's photo viewer and its share dialog.
 */
package com.ixralix.yizhipin.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.activity.TourCourseListActivity;
import com.ixralix.yizhipin.find.Activity.PhotoViewActivity;
import com.ixralix.yizhipin.find.Activity.TopTeacherDetailActivity;

import org.junit.Test;

/** Hot tutors, tutor detail with collect, share and courses, the tutor's gallery. */
public class TutorTest extends FindTestBase {

    @Test
    public void hotTutorDetailCollectShareAndCourses() throws Exception {
        openFind("13800000004", 2);
        clickRow(tab, "钢琴演奏家，二十年教学经验。");
        TopTeacherDetailActivity detail = next(main, TopTeacherDetailActivity.class);
        see(detail, "钢琴演奏家，二十年教学经验。", "查看相关课程");
        click(detail.findViewById(R.id.collect_view));
        waitToast("收藏成功");
        click(detail.findViewById(R.id.share_view));
        assertTrue(latestDialog().isShowing());
        click(detail.findViewById(R.id.apply_view));
        // The apply control on a tutor's detail opens the course list, whose title names the
        // teacher.
        TourCourseListActivity courses = next(detail, TourCourseListActivity.class);
        see(courses, "周老师的全部课程", "少儿钢琴启蒙课", "钢琴教师资格集训营");
        clickRow(root(courses), "钢琴教师资格集训营");
        CourseDetailActivity course = next(courses, CourseDetailActivity.class);
        // This course is opened with course_type 2, the same value the study page passes for a
        // training.
        assertEquals(2, course.getIntent().getIntExtra("course_type", 0));
        see(course, "钢琴教师资格集训营");
        // the list gets the new view count back
        detail.finish();
        // getResultCode reads the result the activity set before it finished.
        assertEquals(TopTeacherDetailActivity.RESULT_OK, org.robolectric.Shadows.shadowOf(detail).getResultCode());
    }

    @Test
    public void tutorGalleryShares() throws Exception {
        openFind("13800000005", 2);
        clickRow(tab, "钢琴演奏家，二十年教学经验。");
        TopTeacherDetailActivity detail = next(main, TopTeacherDetailActivity.class);
        // The grid is looked up afresh on each poll because it appears only after the gallery
        // loads; two pictures are expected.
        waitFor("gallery", () -> detail.findViewById(R.id.grid_view) != null
                && ((GridView) detail.findViewById(R.id.grid_view)).getCount() == 2);
        GridView grid = detail.findViewById(R.id.grid_view);
        // The viewer opens at the clicked position, so its counter reads 2/2.
        clickItem(grid, 1);  // the second picture
        PhotoViewActivity photos = next(detail, PhotoViewActivity.class);
        see(photos, "2/2");
        click(photos.findViewById(R.id.share_view));
        Dialog share = latestDialog();
        assertTrue(share.isShowing());
    }
}
