/*
 * Shows the user's saved items as four swipeable tabs. onCreate sizes a status-bar spacer, builds
 * the four list fragments in a fixed order, wraps them in CollectFragmentAdapter, and binds that
 * adapter to the ViewPager and then to the PagerSlidingTabStrip. The order of mList sets the order
 * of the pages.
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
import com.ixralix.yizhipin.mine.adapter.CollectFragmentAdapter;
import com.ixralix.yizhipin.mine.adapter.PagerSlidingTabStrip;
import com.ixralix.yizhipin.mine.fragment.InformationFragment;
import com.ixralix.yizhipin.mine.fragment.OrganizationFragment;
import com.ixralix.yizhipin.mine.fragment.QualityFragment;
import com.ixralix.yizhipin.mine.fragment.TopTeachterFragment;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseNewActivity {

    private ViewPager mViewpager;
    private CollectFragmentAdapter mCollectFragmentAdapter;
    /**
     * Declared as a List but created as an ArrayList, which the cast passed to
     * CollectFragmentAdapter relies on.
     */
    private List<BaseListFragment> mList = null;
    private PagerSlidingTabStrip tabs;
    private View status_bar_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);

        status_bar_view = findViewById(R.id.status_bar_view);
        // Sizes the spacer to the full screen width and the status bar height, so the custom
        // header starts below the status bar.
        UIUtil.setRelativeLayoutParams(status_bar_view,ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));

        mList = new ArrayList<BaseListFragment>();
        // Page order: TopTeachterFragment, QualityFragment, OrganizationFragment,
        // InformationFragment; changing the order here changes the order of the tabs.
        mList.add(new TopTeachterFragment());
        mList.add(new QualityFragment());
        mList.add(new OrganizationFragment());
        mList.add(new InformationFragment());
        mCollectFragmentAdapter = new CollectFragmentAdapter(getSupportFragmentManager(), (ArrayList<BaseListFragment>) mList);
        final LinearLayout base_back_layout = (LinearLayout) findViewById(R.id.base_back_layout);
        base_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final TextView base_title_view = (TextView) findViewById(R.id.base_title_view);
        base_title_view.setText("我的收藏");

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setIndicatorHeight(3);
        tabs.setIndicatorColorResource(R.color.black);
        tabs.setTabBackground(R.color.white);

        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached before setViewPager, so the tab strip is bound to a pager that
        // already has its four pages.
        mViewpager.setAdapter(mCollectFragmentAdapter);
        tabs.setViewPager(mViewpager);
    }

    public static void launch(Context from){
        from.startActivity(
                new Intent(from,MyCollectActivity.class)
        );
    }
}
