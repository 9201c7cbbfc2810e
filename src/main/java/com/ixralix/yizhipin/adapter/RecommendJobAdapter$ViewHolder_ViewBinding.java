/*
 * Supplies the lookups behind ButterKnife.bind for the recommended-job row holder. The constructor
 * finds each view in the inflated row by id and assigns it to the matching holder field. unbind
 * drops every reference again and throws on a second call, so each binding can be cleared only
 * once.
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

public class RecommendJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendJobAdapter.ViewHolder target;

  public RecommendJobAdapter$ViewHolder_ViewBinding(RecommendJobAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent or the found view has a different type, the lookup fails with an
    // exception whose message carries the quoted field description. This LinearLayout is stored in
    // the holder's own itemView field, which hides the base ViewHolder.itemView, so later uses
    // through the holder get this view rather than the root.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.recommend_job_item_view, "field 'itemView'", LinearLayout.class);
    target.recommendJobPostRl = Utils.findRequiredViewAsType(source, R.id.recommend_job_post_rl, "field 'recommendJobPostRl'", RelativeLayout.class);
    target.recommendJobPostTitle = Utils.findRequiredViewAsType(source, R.id.recommend_job_post_title, "field 'recommendJobPostTitle'", TextView.class);
    target.recommendJobPostSalary = Utils.findRequiredViewAsType(source, R.id.recommend_job_post_salary, "field 'recommendJobPostSalary'", TextView.class);
    target.recommendJobRequireTv = Utils.findRequiredViewAsType(source, R.id.recommend_job_require_tv, "field 'recommendJobRequireTv'", TextView.class);
    target.recommendJobTag1 = Utils.findRequiredViewAsType(source, R.id.recommend_job_tag_1, "field 'recommendJobTag1'", TextView.class);
    target.recommendJobTag2 = Utils.findRequiredViewAsType(source, R.id.recommend_job_tag_2, "field 'recommendJobTag2'", TextView.class);
    target.recommendJobTag3 = Utils.findRequiredViewAsType(source, R.id.recommend_job_tag_3, "field 'recommendJobTag3'", TextView.class);
    target.recommendJobCompanyImg = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_img, "field 'recommendJobCompanyImg'", ImageView.class);
    target.recommendJobCompanyName = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_name, "field 'recommendJobCompanyName'", TextView.class);
    target.recommendJobCompanyNum = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_num, "field 'recommendJobCompanyNum'", TextView.class);
    target.recommendJobCompanyFinancial = Utils.findRequiredViewAsType(source, R.id.recommend_job_company_financial, "field 'recommendJobCompanyFinancial'", TextView.class);
    // The field named recommendJobCompanyReleaseTime is bound to the id
    // recommend_job_release_time; the field name and id differ, so renaming one needs the other
    // checked.
    target.recommendJobCompanyReleaseTime = Utils.findRequiredViewAsType(source, R.id.recommend_job_release_time, "field 'recommendJobCompanyReleaseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendJobAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means any later call finds null and throws, so clearing
    // can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the holder keeps no
    // views after unbinding; a field added to the constructor needs a matching line here.
    target.itemView = null;
    target.recommendJobPostRl = null;
    target.recommendJobPostTitle = null;
    target.recommendJobPostSalary = null;
    target.recommendJobRequireTv = null;
    target.recommendJobTag1 = null;
    target.recommendJobTag2 = null;
    target.recommendJobTag3 = null;
    target.recommendJobCompanyImg = null;
    target.recommendJobCompanyName = null;
    target.recommendJobCompanyNum = null;
    target.recommendJobCompanyFinancial = null;
    target.recommendJobCompanyReleaseTime = null;
  }
}
