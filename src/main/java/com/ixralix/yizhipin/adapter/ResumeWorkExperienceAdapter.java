package com.ixralix.yizhipin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.model.MyResumeData;

import java.util.List;

/**
 * 工作经历 of the résumé preview (PreviewResumeActivity):
 * the same rows as MyResumeWorkAdapter, shown without a tap action.
 */
public class ResumeWorkExperienceAdapter extends MyResumeWorkAdapter {

    public ResumeWorkExperienceAdapter(Context context, List<MyResumeData.DataBean.ResumeBean.WorkListBean> list) {
        super(context, list);
    }
}
