/*
 * Feeds a fixed list of prebuilt fragments to a pager with four fixed tab titles. Positions run
 * over the fragment list, so it must hold at most four fragments, or the title lookup goes past
 * the array.
 */
package com.ixralix.yizhipin.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixralix.yizhipin.base.BaseListFragment;

import java.util.ArrayList;

public class CollectFragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mManager = null;
    private ArrayList<BaseListFragment> mList;

    private String[] mTitles = new String[]{"名师", "优才", "机构", "资讯"};

    public CollectFragmentAdapter(FragmentManager manager, ArrayList<BaseListFragment> preloadFragList) {
        super(manager);
        this.mManager = manager;
        this.mList = preloadFragList;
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
        return mTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild its pages on every notifyDataSetChanged.
        return POSITION_NONE;
    }

}
