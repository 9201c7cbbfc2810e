/*
 * Fills PersonalInfoDataFragment's sixteen view fields from views found by id in a source view,
 * checking that each one is present and of its field's type, and unbind sets all sixteen back to
 * null.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class PersonalInfoDataFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private PersonalInfoDataFragment target;

  public PersonalInfoDataFragment_ViewBinding(PersonalInfoDataFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or the
    // view is not of the requested class.
    target.jobTag1 = Utils.findRequiredViewAsType(source, R.id.job_tag1, "field 'jobTag1'", TextView.class);
    target.jobTag2 = Utils.findRequiredViewAsType(source, R.id.job_tag2, "field 'jobTag2'", TextView.class);
    target.jobTag3 = Utils.findRequiredViewAsType(source, R.id.job_tag3, "field 'jobTag3'", TextView.class);
    target.myStatusTv = Utils.findRequiredViewAsType(source, R.id.my_status_tv, "field 'myStatusTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.postSalaryTv = Utils.findRequiredViewAsType(source, R.id.post_salary_tv, "field 'postSalaryTv'", TextView.class);
    target.jobExperienceTv = Utils.findRequiredViewAsType(source, R.id.job_experience_tv, "field 'jobExperienceTv'", TextView.class);
    target.diplomaTv = Utils.findRequiredViewAsType(source, R.id.diploma_tv, "field 'diplomaTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    // The two list fields are typed as RecyclerView, so any RecyclerView subclass in the layout
    // passes the type check.
    target.workRcv = Utils.findRequiredViewAsType(source, R.id.work_rcv, "field 'workRcv'", RecyclerView.class);
    target.workItemTitleTv = Utils.findRequiredViewAsType(source, R.id.work_item_title_tv, "field 'workItemTitleTv'", TextView.class);
    // The section rows are RelativeLayout, and the fragment hides or shows these rows to match
    // whether the lists are empty.
    target.workItemRl = Utils.findRequiredViewAsType(source, R.id.work_item_rl, "field 'workItemRl'", RelativeLayout.class);
    target.educationRcv = Utils.findRequiredViewAsType(source, R.id.education_rcv, "field 'educationRcv'", RecyclerView.class);
    target.educationItemTitleTv = Utils.findRequiredViewAsType(source, R.id.education_item_title_tv, "field 'educationItemTitleTv'", TextView.class);
    target.educationItemRl = Utils.findRequiredViewAsType(source, R.id.education_item_rl, "field 'educationItemRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInfoDataFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views from a layout that has been
    // torn down.
    target.jobTag1 = null;
    target.jobTag2 = null;
    target.jobTag3 = null;
    target.myStatusTv = null;
    target.introTv = null;
    target.ageTv = null;
    target.postSalaryTv = null;
    target.jobExperienceTv = null;
    target.diplomaTv = null;
    target.cityTv = null;
    target.workRcv = null;
    target.workItemTitleTv = null;
    target.workItemRl = null;
    target.educationRcv = null;
    target.educationItemTitleTv = null;
    target.educationItemRl = null;
  }
}
