package com.ixralix.yizhipin.adapter;

import android.content.Context;

import com.ixralix.yizhipin.model.UserDetailData;

import java.util.List;

/**
 * 工作经历 on the talent page (PersonalInfoDataFragment):
 * the same rows as MyResumeWorkAdapter, shown without a tap action.
 */
public class PersonalInfoWorkExperienceAdapter extends MyResumeWorkAdapter {

    public PersonalInfoWorkExperienceAdapter(Context context, List<UserDetailData.DataBean.UserBean.InfoBean.WorksBean> list) {
        super(context, list);
    }
}
