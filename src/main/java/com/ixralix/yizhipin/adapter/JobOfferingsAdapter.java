package com.ixralix.yizhipin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.model.HomeData;

import java.util.List;

/**
 * 在招职位: a company's open posts. The rows and OnItemClickListener are RecommendJobAdapter's
 * (JobOfferingsAdapter.OnItemClickListener is that interface).
 */
public class JobOfferingsAdapter extends RecommendJobAdapter {

    public JobOfferingsAdapter(Context context, List<HomeData.DataBean.Items2Bean> list) {
        super(context, list);
    }
}
