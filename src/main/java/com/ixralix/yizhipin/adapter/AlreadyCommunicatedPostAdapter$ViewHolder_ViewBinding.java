/*
 * Fills the @BindView fields of AlreadyCommunicatedPostAdapter.ViewHolder from one inflated row
 * and clears them again on unbind. The constructor looks up each of the ten ids under the row's
 * root view and casts the result to the field's type. unbind nulls the same fields and drops the
 * holder reference, so a second unbind throws. The ButterKnife.bind call in the holder's
 * constructor is what leads here.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class AlreadyCommunicatedPostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyCommunicatedPostAdapter.ViewHolder target;

  public AlreadyCommunicatedPostAdapter$ViewHolder_ViewBinding(
      AlreadyCommunicatedPostAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or has another view type,
    // instead of leaving the field null.
    target.ItemView = Utils.findRequiredViewAsType(source, R.id.communicated_post_item_view, "field 'ItemView'", LinearLayout.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.communicated_post_post_title, "field 'postTitle'", TextView.class);
    target.postSalary = Utils.findRequiredViewAsType(source, R.id.communicated_post_post_salary, "field 'postSalary'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.communicated_post_company_name, "field 'companyName'", TextView.class);
    target.requirement = Utils.findRequiredViewAsType(source, R.id.communicated_post_requirement, "field 'requirement'", TextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.communicated_post_company_logo, "field 'companyLogo'", ImageView.class);
    target.companyVipImg = Utils.findRequiredViewAsType(source, R.id.communicated_post_vip_img, "field 'companyVipImg'", ImageView.class);
    target.CompanyUserName = Utils.findRequiredViewAsType(source, R.id.communicated_post_company_user_name, "field 'CompanyUserName'", TextView.class);
    target.CompanyUserPost = Utils.findRequiredViewAsType(source, R.id.communicated_post_company_user_post, "field 'CompanyUserPost'", TextView.class);
    target.communicateTime = Utils.findRequiredViewAsType(source, R.id.communicated_post_company_communicate_time, "field 'communicateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AlreadyCommunicatedPostAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the null check above catches any later
    // call.
    this.target = null;

    target.ItemView = null;
    target.postTitle = null;
    target.postSalary = null;
    target.companyName = null;
    target.requirement = null;
    target.companyLogo = null;
    target.companyVipImg = null;
    target.CompanyUserName = null;
    target.CompanyUserPost = null;
    target.communicateTime = null;
  }
}
