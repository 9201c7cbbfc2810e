/*
 * Hosts five child pages in a ViewPager under a row of five titles, with an indicator bar that
 * slides beneath them. onCreateView inflates the layout once and returns the same view on later
 * calls. onViewCreated binds fields through ButterKnife, sizes each tab as a fifth of the screen
 * width, creates the five page fragments and attaches FindAdapter. Tab clicks change the page
 * through setCurrentItem. The pager listener then moves the indicator while the pages scroll and
 * updates the titles once a page is selected. The binder saved here is released in onDestroyView.
 */
package com.ixralix.yizhipin.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseFragment;
import com.ixralix.yizhipin.fragment.find.NewsFragment;
import com.ixralix.yizhipin.fragment.find.OrgListFragment;
import com.ixralix.yizhipin.fragment.find.StudyFragment;
import com.ixralix.yizhipin.fragment.find.TeacherFragment;
import com.ixralix.yizhipin.fragment.find.TourFragment;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

/**
 * 发现
 */
public class FindTabFragment extends BaseFragment {
    /**
     * Cached root view, so a recreated view hierarchy reuses the same inflated layout.
     */
    private View contentView;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.find_viewpager)
    ViewPager viewPager;
    @BindView(R.id.find_tab_indicator)
    View findTabIndicator;
    // 标题
    private TextView[] tvTitles = new TextView[5];
    // 各页面的fragment
    private Fragment[] fragments = new Fragment[5];

    /**
     * The indicator's own layout params; onPageScrolled changes leftMargin in place and sets them
     * back on the view.
     */
    private ViewGroup.MarginLayoutParams params;
    /**
     * Pixel width of one tab, the screen width divided by 5; on a 1080 px screen that is 216.
     */
    private int quarter;
    /**
     * For example, with a 216 px tab and 20 dp equal to 60 px, this is (216 − 60) / 2 = 78.
     */
    private int left;
    private int genre;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            //加载布局
            contentView = inflater.inflate(R.layout.fragment_find_tab, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        genre= SPUtils.getIntData(getActivity(),"genre",-1);
        //设置状态栏高度
        UIUtil.setLinearLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(getActivity()),
                Utils.getStatusBarHeight(getActivity()));
        //每个标签的宽度
        quarter = ScreenUtil.getScreenWidth(getActivity()) / 5;
        //指示条宽20dp，在标签内居中时的左偏移
        left = (quarter - ScreenUtil.dip2px(getActivity(),20)) / 2;
        tvTitles[0] = (TextView) view.findViewById(R.id.find_tab_title1);
        tvTitles[1] = (TextView) view.findViewById(R.id.find_tab_title2);
        tvTitles[2] = (TextView) view.findViewById(R.id.find_tab_title3);
        tvTitles[3] = (TextView) view.findViewById(R.id.find_tab_title4);
        tvTitles[4] = (TextView) view.findViewById(R.id.find_tab_title5);
        // Index i ties together tvTitles[i], fragments[i], page i and the click id find_tab(i+1),
        // so all of them must stay in the same order.
        fragments[0] = StudyFragment.newInstance();
        fragments[1] = TourFragment.newInstance();
        fragments[2] = TeacherFragment.newInstance();
        fragments[3] = NewsFragment.newInstance();
        fragments[4] = OrgListFragment.newInstance();
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new FindAdapter(getChildFragmentManager()));
        //指示条的布局参数，滑动时通过leftMargin改变其位置
        this.params = (ViewGroup.MarginLayoutParams) findTabIndicator.getLayoutParams();
        //初始化标题
        setCurrentIndex(0);
        // Clearing first means a reused contentView gets only one listener when onViewCreated runs
        // again.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Moves the indicator during a drag. For example, with a 216 px tab and left 78,
            // position 1 at offset 0.5 gives a leftMargin of 78 + 216 × 1.5 = 402, halfway between
            // the second and third tabs.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //指示条随滑动移动：position+positionOffset为当前页加滑动比例
                params.leftMargin = (int) (left + quarter * Math.abs(position + positionOffset));
                findTabIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Titles change only when a page is selected, not on every scroll step as the
                // indicator does.
                setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the tab listeners; a second call would throw,
        // because the binding tracks whether it was already cleared.
        unbinder.unbind();
    }

    //ViewPager适配器
    private class FindAdapter extends FragmentPagerAdapter {

        public FindAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the instance created in onViewCreated; positions run 0 to 4, as set by getCount.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    @OnClick({R.id.find_tab1, R.id.find_tab2, R.id.find_tab3, R.id.find_tab4, R.id.find_tab5})
    public void onClick(View view) {
        // Each tab id maps to its page index with a smooth scroll, and onPageSelected then updates
        // the titles.
        switch (view.getId()) {
            case R.id.find_tab1:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.find_tab2:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.find_tab3:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.find_tab4:
                viewPager.setCurrentItem(3, true);
                break;
            case R.id.find_tab5:
                viewPager.setCurrentItem(4, true);
                break;
        }
    }


    //设置当前为第几个标题
    private void setCurrentIndex(int index) {
        // Exactly one title ends up selected and bold and the rest are cleared; an index outside
        // 0–4 would clear all five.
        for (int i = 0; i < tvTitles.length; i++) {
            tvTitles[i].setSelected(index == i);
            tvTitles[i].getPaint().setFakeBoldText(index == i);//设置字体为加粗
        }
    }
}
