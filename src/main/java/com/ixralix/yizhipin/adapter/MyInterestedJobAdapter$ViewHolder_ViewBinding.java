/*
 * Ties a MyInterestedJobAdapter.ViewHolder to the views of one inflated row and later lets them
 * go. ButterKnife.bind in the holder's constructor finds this class by its name and runs the
 * constructor. The constructor looks up each required view in the row and stores it in the
 * matching holder field. unbind then sets those same fields to null, and it works only once per
 * binding.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class MyInterestedJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private MyInterestedJobAdapter.ViewHolder target;

  public MyInterestedJobAdapter$ViewHolder_ViewBinding(MyInterestedJobAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name only labels that error. target.itemView is the holder's own
    // LinearLayout field, which hides the inherited RecyclerView.ViewHolder.itemView, so it
    // receives the view with id recommend_job_item_view.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.recommend_job_item_view, "field 'itemView'", LinearLayout.class);
    target.recommendJobPostRl = Utils.findRequiredViewAsType(source, R.id.recommend_job_post_rl, "field 'recommendJobPostRl'", RelativeLayout.class);
    target.recommendJobPostTitle = Utils.findRequiredViewAsType(source, R.id.recommend_job_post_title, "field 'recommendJobPostTitle'", TextView.class);
    target.recommendJobPostSalary = Utils.findRequiredViewAsType(source, R.id.recommend_job_post_salary, "field 'recommendJobPostSalary'", TextView.class);
    target.recommendJobTagLl = Utils.findRequiredViewAsType(source, R.id.recommend_job_tag_ll, "field 'recommendJobTagLl'", LinearLayout.class);
    target.recommendJobTag1 = Utils.findRequiredViewAsType(source, R.id.recommend_job_tag_1, "field 'recommendJobTag1'", TextView.class);
    target.recommendJobTag2 = Utils.findRequiredViewAsType(source, R.id.recommend_job_tag_2, "field 'recommendJobTag2'", TextView.class);
    target.recommendJobTag3 = Utils.findRequiredViewAsType(source, R.id.recommend_job_tag_3, "field 'recommendJobTag3'", TextView.class);
    target.recommendJobCompanyImg = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_img, "field 'recommendJobCompanyImg'", ImageView.class);
    target.recommendJobCompanyName = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_name, "field 'recommendJobCompanyName'", TextView.class);
    target.recommendJobCompanyNum = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_num, "field 'recommendJobCompanyNum'", TextView.class);
    target.recommendJobRequireTv = Utils.findRequiredViewAsType(source, R.id.recommend_job_require_tv, "field 'recommendJobRequireTv'", TextView.class);
    target.recommendJobCompanyFinancial = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_financial, "field 'recommendJobCompanyFinancial'", TextView.class);
    target.recommendJobCompanyReleaseTime = Utils.findRequiredViewAsType(source, R.id.recommend_job_release_time, "field 'recommendJobCompanyReleaseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInterestedJobAdapter.ViewHolder target = this.target;
    // target is read first and cleared before any field is touched, so a repeated call fails here
    // instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set to null, so the holder no longer holds
    // references to the row's views.
    target.itemView = null;
    target.recommendJobPostRl = null;
    target.recommendJobPostTitle = null;
    target.recommendJobPostSalary = null;
    target.recommendJobTagLl = null;
    target.recommendJobTag1 = null;
    target.recommendJobTag2 = null;
    target.recommendJobTag3 = null;
    target.recommendJobCompanyImg = null;
    target.recommendJobCompanyName = null;
    target.recommendJobCompanyNum = null;
    target.recommendJobRequireTv = null;
    target.recommendJobCompanyFinancial = null;
    target.recommendJobCompanyReleaseTime = null;
  }
}
