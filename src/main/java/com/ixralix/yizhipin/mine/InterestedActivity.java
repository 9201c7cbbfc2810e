/*
 * Shows the user's saved items as swipeable pages under a tab strip, choosing one of two fragment
 * sets from a boolean extra. launch puts that flag into the intent, and onCreate reads it back. It
 * then fills the fragment list in the same order as the matching title array and hands both to the
 * adapter. Finally it wires the back button, title and status-bar spacer, and binds the tab strip
 * to the ViewPager.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseListFragment;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.mine.adapter.InterestedFragmentAdapter;
import com.ixralix.yizhipin.mine.adapter.PagerSlidingTabStrip;
import com.ixralix.yizhipin.mine.fragment.CompanyFragment;
import com.ixralix.yizhipin.mine.fragment.CourseFragment;
import com.ixralix.yizhipin.mine.fragment.JobFragment;
import com.ixralix.yizhipin.mine.fragment.KnowledgeFragment;
import com.ixralix.yizhipin.mine.fragment.NewsFragment;
import com.ixralix.yizhipin.mine.fragment.TalentFragment;
import com.ixralix.yizhipin.mine.fragment.TeacherFragment;
import com.ixralix.yizhipin.mine.fragment.TourFragment;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

import java.util.ArrayList;

/**
 * 个人 -- 我的收藏 -- 公司、职位、知识点、导师、讲师、资讯、课程
 */
public class InterestedActivity extends BaseNewActivity{

    /**
     * Intent extra key for the flag that picks between the personal and the organisation set of
     * tabs.
     */
    public static final String KEY_PERSONAL = "personal";
    private  ArrayList<BaseListFragment> mList;
    PagerSlidingTabStrip tabs;
    ViewPager mViewpager;
    private InterestedFragmentAdapter mInterestedFragmentAdapter;
    private View status_bar_view;

    /**
     * Titles match fragments by index in onCreate: seven personal pages, six organisation pages.
     * Adding or reordering a fragment without editing its array shifts every later label.
     */
    private String[] personalTabs = {"公司", "职位", "知识点",  "导师", "讲师", "资讯",  "课程"};
    private String[] orgTabs = {"人才", "知识点",  "导师", "讲师", "资讯",  "课程"};

    public static void launch(Context context, boolean personal) {
        context.startActivity(new Intent(context, InterestedActivity.class).putExtra(KEY_PERSONAL, personal));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);

        mList = new ArrayList<>();

        // Defaults to true, so launching without the extra shows the personal set.
        boolean personal = getIntent().getBooleanExtra(KEY_PERSONAL, true);

        if (personal){
            mList.add(new CompanyFragment());
            mList.add(new JobFragment());
            mList.add(new KnowledgeFragment());
            mList.add(new TourFragment());
            mList.add(new TeacherFragment());
            mList.add(new NewsFragment());
            mList.add(new CourseFragment());
        }else{
            mList.add(new TalentFragment());
            mList.add(new KnowledgeFragment());
            mList.add(new TourFragment());
            mList.add(new TeacherFragment());
            mList.add(new NewsFragment());
            mList.add(new CourseFragment());
        }

        // The same flag picks both the fragment set and its title array, which keeps their lengths
        // equal (7 or 6).
        mInterestedFragmentAdapter = new InterestedFragmentAdapter(getSupportFragmentManager(), mList, personal ? personalTabs : orgTabs);


        LinearLayout baseBackLayout = (LinearLayout) findViewById(R.id.base_back_layout);
        baseBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleView=(TextView)findViewById(R.id.base_title_view);
        titleView.setText("我的收藏");

        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the spacer view to full screen width by status-bar height.
        UIUtil.setRelativeLayoutParams(status_bar_view,ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));


        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setIndicatorHeight(3);
        tabs.setIndicatorColorResource(R.color.black);
        tabs.setTabBackground(R.color.white);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mViewpager.setAdapter(mInterestedFragmentAdapter);
        // Bound after setAdapter, so the pager already holds its six or seven pages when the strip
        // attaches.
        tabs.setViewPager(mViewpager);
    }
}
