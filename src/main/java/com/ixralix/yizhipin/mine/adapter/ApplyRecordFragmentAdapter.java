/*
 * Serves a prebuilt list of fragments to a pager and picks tab titles from one of three fixed
 * title sets, chosen by the type given at construction. Type 0 has three titles, type 1 has one
 * and type 2 has two; any other type gives an empty title. The page count comes from the fragment
 * list, so the list must not be longer than the title set for its type.
 */
package com.ixralix.yizhipin.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixralix.yizhipin.base.BaseListFragment;

import java.util.ArrayList;

public class ApplyRecordFragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mManager = null;
    private ArrayList<BaseListFragment> mList;
    private int type;

    /**
     * Title sets for types 0, 1 and 2; getPageTitle indexes them by position.
     */
    private String[] mTitles = new String[]{"沟通过", "邀面过", "已结束"};
    private String[] mTitles1 = new String[]{"沟通过"};
    private String[] mTitles2 = new String[]{"邀面过", "已结束"};

    public ApplyRecordFragmentAdapter(FragmentManager manager, ArrayList<BaseListFragment> preloadFragList, int type) {
        super(manager);
        this.mManager = manager;
        this.mList = preloadFragList;
        this.type = type;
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
        switch (type) {
            case 0:
                return mTitles[position];
            case 1:
                return mTitles1[position];
            case 2:
                return mTitles2[position];

        }

        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so its fragments are rebuilt from the list.
        return POSITION_NONE;
    }

}
