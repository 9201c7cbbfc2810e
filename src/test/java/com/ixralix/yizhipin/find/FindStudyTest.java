/*
 * Covers the find tab's five pages and the screens the first, study page links to. Those screens
 * are the recommended-course list, the training list, the knowledge videos and the banner article,
 * and each test ends in the screen a tap opens. Each test waits for a study-page text before
 * tapping, since the page fills from network answers. The video test also reads the view count
 * straight from the server's store, then forces the study page to refresh so the new count is
 * shown.
 */
package com.ixralix.yizhipin.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CourseDetailActivity;
import com.ixralix.yizhipin.activity.FindInformationActivity;
import com.ixralix.yizhipin.activity.KnowledgeVideoListActivity;
import com.ixralix.yizhipin.activity.PremiereActivity;
import com.ixralix.yizhipin.activity.TrainingListActivity;
import com.ixralix.yizhipin.stub.server.Store;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The find tab's pages and the screens the study page leads to. */
public class FindStudyTest extends FindTestBase {

    @Test
    public void findTabShowsFivePages() throws Exception {
        openFind("13800000003", 1);
        waitFor("study page", () -> shows(tab, "钢琴教师资格集训营"));
        // seen[i] is a text shown by the page behind tabs[i], so the two arrays must stay in the
        // same order.
        String[] seen = {"钢琴演奏家，二十年教学经验。", "孙悦", "少儿美术考级新规发布", "星光舞蹈培训学校"};
        int[] tabs = {R.id.find_tab2, R.id.find_tab3, R.id.find_tab4, R.id.find_tab5};
        for (int i = 0; i < tabs.length; i++) {
            click(tab.findViewById(tabs[i]));
            String text = seen[i];
            // The text is copied into a local first because the lambda needs an effectively final
            // value, which seen[i] with a changing i is not.
            waitFor(text, () -> shows(tab, text));
        }
        // The loop ends on the fifth page, so its title is the one expected to be selected.
        assertTrue(tab.findViewById(R.id.find_tab_title5).isSelected());
        assertTrue(shows(tab, "机构"));
    }

    @Test
    public void studyPageOpensTrainingDetail() throws Exception {
        openFind("13800000004", 1);
        waitFor("study page", () -> shows(tab, "三分钟学会正确坐姿") && shows(tab, "民族舞基本手位"));
        clickRow(tab, "钢琴教师资格集训营");
        CourseDetailActivity detail = next(main, CourseDetailActivity.class);
        // The study page opens this training with course_type 2; the premiere list below passes 1
        // for a course.
        assertEquals(2, detail.getIntent().getIntExtra("course_type", 0));
        see(detail, "钢琴教师资格集训营", "北京市海淀区中关村大街1号", "周老师");
    }

    @Test
    public void premiereListOpensCourse() throws Exception {
        openFind("13800000003", 1);
        waitFor("study page", () -> shows(tab, "钢琴教师资格集训营"));
        click(tab.findViewById(R.id.find_study_recommend_more));
        PremiereActivity list = next(main, PremiereActivity.class);
        see(list, "专属推荐", "少儿钢琴启蒙课", "成人民族舞入门");
        clickRow(root(list), "少儿钢琴启蒙课");
        CourseDetailActivity detail = next(list, CourseDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("course_type", 0));
        see(detail, "少儿钢琴启蒙课");
    }

    @Test
    public void knowledgeVideosCollectShareAndCount() throws Exception {
        openFind("13800000005", 1);
        waitFor("study page", () -> shows(tab, "民族舞基本手位"));
        TextView pv = tab.findViewById(R.id.knowledge_pv2);
        // The count is read before any visit so the last wait can expect exactly two more, one per
        // visit.
        int before = Integer.parseInt(pv.getText().toString());
        click(tab.findViewById(R.id.knowledge_item2));
        KnowledgeVideoListActivity videos = next(main, KnowledgeVideoListActivity.class);
        listed(videos);
        see(videos, "每日必看", "民族舞基本手位", "三分钟学会正确坐姿");
        View first = find(root(videos), "民族舞基本手位");
        View row = (View) first.getParent();
        // the tapped video comes first
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) row.getParent()).getChildAdapterPosition(row));
        click(row.findViewById(R.id.video_collect));
        waitToast("收藏成功");
        click(row.findViewById(R.id.video_share));
        Dialog share = latestDialog();
        assertTrue(share.isShowing());
        // a second visit shows the video as collected: tapping again takes it back
        videos.finish();
        click(tab.findViewById(R.id.knowledge_item2));
        KnowledgeVideoListActivity again = next(main, KnowledgeVideoListActivity.class);
        listed(again);
        see(again, "民族舞基本手位");
        click(((View) find(root(again), "民族舞基本手位").getParent()).findViewById(R.id.video_collect));
        waitToast("取消收藏");
        // the tapped video played on each visit: two views, shown when the study page reloads
        // (the second play starts 400 ms after the screen opened: the reload waits until it is counted)
        waitFor("second play", () -> Store.num(server.store().table("knowledges").get(2), "pv") == before + 2);
        again.finish();
        // Climbs from the count's TextView to the nearest SmartRefreshLayout; autoRefresh then
        // reloads the page as a pull would.
        View refresh = pv;
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        ((SmartRefreshLayout) refresh).autoRefresh();
        waitFor("view count", () -> pv.getText().toString().equals(String.valueOf(before + 2)));
    }

    @Test
    public void trainingListOpensTraining() throws Exception {
        openFind("13800000003", 1);
        waitFor("study page", () -> shows(tab, "钢琴教师资格集训营"));
        click(tab.findViewById(R.id.find_study_activity_more));
        TrainingListActivity list = next(main, TrainingListActivity.class);
        see(list, "王牌在线", "钢琴教师资格集训营", "¥2680");
        clickRow(root(list), "钢琴教师资格集训营");
        see(next(list, CourseDetailActivity.class), "钢琴教师资格集训营");
    }

    @Test
    public void bannerOpensArticle() throws Exception {
        openFind("13800000003", 1);
        // The banner image is present only once banner data has loaded, and the click is sent to
        // its parent.
        waitFor("study page", () -> tab.findViewById(R.id.find_job_banner_img) != null);
        click(((View) tab.findViewById(R.id.find_job_banner_img).getParent()));
        FindInformationActivity article = next(main, FindInformationActivity.class);
        see(article, "暑期名师公开课");
        WebView web = (WebView) findWeb(root(article));
        // The article is given to the WebView as HTML data, not a URL, so the check reads the data
        // of the last loadDataWithBaseURL call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("名师公开课"));
    }

    /** Runs the answers that come in without moving the clock until the video list holds its rows: the
     * screen starts its first video 400 ms after it opens, and that row must be there by then. */
    private static void listed(KnowledgeVideoListActivity a) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recycler_view);
        // A 20-second wall-clock limit bounds the loop, and the assertion fails with a message
        // once it passes.
        long end = System.currentTimeMillis() + 20000;
        // At least two rows are needed, one for each video the test names.
        while (list.getAdapter().getItemCount() < 2) {
            assertTrue("timed out waiting for the video list", System.currentTimeMillis() < end);
            // idle runs only tasks already due on the main looper, so the 400 ms timer stays
            // pending while the answers are handled; the short sleep gives the network thread time
            // to post them.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Searches depth first and returns the first WebView met, or null when the tree holds none.
     */
    private static View findWeb(View v) {
        if (v instanceof WebView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
