package com.ixralix.yizhipin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.model.MyResumeData;

import java.util.List;

/**
 * 教育经历 of the résumé preview (PreviewResumeActivity):
 * the same rows as MyResumeEducationAdapter, shown without a tap action.
 */
public class ResumeEducationExperienceAdapter extends MyResumeEducationAdapter {

    public ResumeEducationExperienceAdapter(Context context, List<MyResumeData.DataBean.ResumeBean.EducationListBean> list) {
        super(context, list);
    }
}
