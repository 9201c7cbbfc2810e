package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.fragment.MyWorksAllWorksFragment;
import com.ixralix.yizhipin.fragment.MyWorksGraphicWorksFragment;
import com.ixralix.yizhipin.fragment.MyWorksVideoWorksFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: three tabs (all, picture and video works), each a MyWorks*WorksFragment that loads its
 * own list (GET_WORKS) and offers upload, edit and delete. refresh() reloads all three, e.g.
 * after a delete in one of them.
 */
public class MyWorksActivity extends BaseActivity {

    private static final String[] TITLES = {"全部", "图文", "视频"};

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_my_works_tab)
    TabLayout tabLayout;
    @BindView(R.id.activity_my_works_vp)
    ViewPager viewPager;

    private final List<Fragment> mFragments = new ArrayList<>();
    private WorksPagerAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_works;
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("我的作品");

        createFragments();
        mAdapter = new WorksPagerAdapter(getSupportFragmentManager());
        // all three stay alive: the fragments register with EventBus each time their view is built
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * Replaces the three tabs with new ones, which load their lists from the first page again; the
     * selected tab stays selected.
     */
    public void refresh() {
        int current = viewPager.getCurrentItem();
        releaseFragments();
        createFragments();
        mAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(current, false);
    }

    private void createFragments() {
        mFragments.add(new MyWorksAllWorksFragment());
        mFragments.add(new MyWorksGraphicWorksFragment());
        mFragments.add(new MyWorksVideoWorksFragment());
    }

    /**
     * The fragments do not unregister from EventBus themselves, so the host does it when it drops
     * them.
     */
    private void releaseFragments() {
        List<Fragment> dropped = new ArrayList<>(mFragments);
        // pages restored by the pager after a recreation are not in mFragments
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyWorksAllWorksFragment || fragment instanceof MyWorksGraphicWorksFragment
                    || fragment instanceof MyWorksVideoWorksFragment) {
                dropped.add(fragment);
            }
        }
        for (Fragment fragment : dropped) {
            if (EventBus.getDefault().isRegistered(fragment)) {
                EventBus.getDefault().unregister(fragment);
            }
        }
        mFragments.clear();
    }

    @OnClick(R.id.title_back_black)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        releaseFragments();
        super.onDestroy();
    }

    private class WorksPagerAdapter extends FragmentStatePagerAdapter {

        WorksPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // fragments dropped by refresh() are removed and their pages built again
            return mFragments.contains(object) ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
