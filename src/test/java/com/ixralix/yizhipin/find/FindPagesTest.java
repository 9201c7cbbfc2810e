/*
 * Opens the find tab on its third, fourth and fifth pages, signing in each time as a different
 * seed user through openFind. Each test follows one row into its detail screen and checks the
 * collect and share controls there. The news test also covers both ways a news row opens: the
 * in-app detail with a WebView, or a BaseWebActivity started with a url extra. The organisation
 * test ends on the intent the apply control starts.
 */
package com.ixralix.yizhipin.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.CompanyNewActivity;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.find.Activity.InformationDetailActivity;
import com.ixralix.yizhipin.find.Activity.OrganizationDetailActivity;
import com.ixralix.yizhipin.find.Activity.QualityDetailActivity;

import org.junit.Test;

/** Lecturers, news and organisations, each with its detail. */
public class FindPagesTest extends FindTestBase {

    @Test
    public void lecturerDetailCollectAndShare() throws Exception {
        openFind("13800000003", 3);
        clickRow(tab, "孙悦");
        QualityDetailActivity detail = next(main, QualityDetailActivity.class);
        see(detail, "擅长儿童绘本插画。");
        // Two taps in a row expect two different toasts, collect then undo, so the control toggles
        // on each tap.
        click(detail.findViewById(R.id.collect_view));
        waitToast("收藏成功");
        click(detail.findViewById(R.id.collect_view));
        waitToast("已取消收藏");
        click(detail.findViewById(R.id.share_view));
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void newsOpenInDetailOrWebPage() throws Exception {
        openFind("13800000004", 4);
        clickRow(tab, "少儿美术考级新规发布");
        InformationDetailActivity detail = next(main, InformationDetailActivity.class);
        see(detail, "少儿美术考级新规发布");
        WebView web = detail.findViewById(R.id.webView);
        // getLastLoadedUrl gives the url the detail's WebView was last told to load, which must be
        // the page for news id 3.
        assertEquals("https://yizhipin.net/h5/news/3", shadowOf(web).getLastLoadedUrl());
        click(detail.findViewById(R.id.collect_view));
        waitFor("collected", () -> shadowOf(((android.widget.ImageView) detail.findViewById(R.id.collect_view))
                .getDrawable()).getCreatedFromResId() == R.drawable.base_collect_true);
        // its share sheet spans the screen along the bottom
        click(detail.findViewById(R.id.share_view));
        // Equal decor widths for the activity and the latest dialog show that the share sheet is
        // laid out across the full screen width.
        assertEquals(detail.getWindow().getDecorView().getWidth(), latestDialog().getWindow().getDecorView().getWidth());
        // a news item with its own page opens that page
        clickRow(tab, "暑期艺术培训市场升温");
        // This row is not built into an activity; the intent is read from main's shadow and must
        // target BaseWebActivity with the page in its url extra.
        Intent web2 = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web2.getComponent().getClassName());
        assertEquals("https://yizhipin.net/h5/news/1", web2.getStringExtra("url"));
    }

    @Test
    public void organisationDetail() throws Exception {
        openFind("13800000005", 5);
        clickRow(tab, "星光舞蹈培训学校");
        OrganizationDetailActivity detail = next(main, OrganizationDetailActivity.class);
        see(detail, "查看职位");
        click(detail.findViewById(R.id.collect_view));
        waitToast("收藏成功");
        // a seeker goes on to the organisation's company and its jobs
        click(detail.findViewById(R.id.apply_view));
        // The started intent is only inspected, not built; it must target CompanyNewActivity with
        // an id extra of 2.
        Intent company = shadowOf(detail).getNextStartedActivity();
        assertEquals(CompanyNewActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(2, company.getIntExtra("id", 0));
    }
}
