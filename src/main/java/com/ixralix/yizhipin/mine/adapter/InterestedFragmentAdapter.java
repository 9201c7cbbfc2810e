package com.ixralix.yizhipin.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixralix.yizhipin.base.BaseListFragment;

import java.util.ArrayList;

/**
 * 我的收藏 pages. The titles come from the caller and must match the fragment list entry by entry.
 */
public class InterestedFragmentAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BaseListFragment> mList;
    private String[] mTitles;

    public InterestedFragmentAdapter(FragmentManager manager, ArrayList<BaseListFragment> preloadFragList, String[] titles) {
        super(manager);
        this.mList = preloadFragList;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page without a title gets an empty one.
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
