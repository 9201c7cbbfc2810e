package com.ixralix.yizhipin.resLogin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The steps of the sign-up forms (UserInputActivity, CompanyInputActivity), one fragment a page.
 * getItem returns the caller's own fragment instances, so the activity reads each step's input
 * from them.
 */
public class ReloginFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public ReloginFragmentAdapter(FragmentManager manager, List<Fragment> list) {
        super(manager);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
