package com.ixralix.yizhipin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.model.CompanyInfoForEditData;

import java.util.List;

/**
 * The company's own history list (CompanyHistoryListActivity): the same rows as
 * CompanyHistoryAdapter; a tap opens the entry for editing through OnItemClickListener.
 */
public class CompanyHistoryListAdapter extends CompanyHistoryAdapter {

    public CompanyHistoryListAdapter(Context context, List<CompanyInfoForEditData.DataBean.CompanyBean.CompanyHistorysBean> list) {
        super(context, list);
    }
}
