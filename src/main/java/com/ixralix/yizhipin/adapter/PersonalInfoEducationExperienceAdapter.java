package com.ixralix.yizhipin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.model.UserDetailData;

import java.util.List;

/**
 * 教育经历 on the talent page (PersonalInfoDataFragment):
 * the same rows as MyResumeEducationAdapter, shown without a tap action.
 */
public class PersonalInfoEducationExperienceAdapter extends MyResumeEducationAdapter {

    public PersonalInfoEducationExperienceAdapter(Context context, List<UserDetailData.DataBean.UserBean.InfoBean.EducationsBean> list) {
        super(context, list);
    }
}
