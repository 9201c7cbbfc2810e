/*
 * Connects each view field of a recommended-talent row holder to the matching view in the inflated
 * row, and releases those references on unbind. The constructor resolves every id under the source
 * view and casts it to the field's declared type. unbind can run only once, because it clears the
 * stored holder before nulling the fields.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class RecommendTalentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RecommendTalentsAdapter.ViewHolder target;

  @UiThread
  public RecommendTalentsAdapter$ViewHolder_ViewBinding(RecommendTalentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view has another type, so the layout must contain all eight ids.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.recommendTalentsCompanyRl = Utils.findRequiredViewAsType(source, R.id.recommend_talents_company_rl, "field 'recommendTalentsCompanyRl'", RelativeLayout.class);
    target.recommendTalentsAvatar = Utils.findRequiredViewAsType(source, R.id.recommend_talents_avatar, "field 'recommendTalentsAvatar'", ImageView.class);
    target.recommendTalentsName = Utils.findRequiredViewAsType(source, R.id.recommend_talents_name, "field 'recommendTalentsName'", TextView.class);
    target.recommendTalentsDesc = Utils.findRequiredViewAsType(source, R.id.recommend_talents_desc, "field 'recommendTalentsDesc'", TextView.class);
    target.recommendTalentsJob = Utils.findRequiredViewAsType(source, R.id.recommend_talents_job, "field 'recommendTalentsJob'", TextView.class);
    target.recommendTalentsWorksEmptyTv = Utils.findRequiredViewAsType(source, R.id.recommend_talents_works_empty_tv, "field 'recommendTalentsWorksEmptyTv'", TextView.class);
    target.recommendTalentsWorksRcv = Utils.findRequiredViewAsType(source, R.id.recommend_talents_works_rcv, "field 'recommendTalentsWorksRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTalentsAdapter.ViewHolder target = this.target;
    // A second unbind call lands here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.recommendTalentsCompanyRl = null;
    target.recommendTalentsAvatar = null;
    target.recommendTalentsName = null;
    target.recommendTalentsDesc = null;
    target.recommendTalentsJob = null;
    target.recommendTalentsWorksEmptyTv = null;
    target.recommendTalentsWorksRcv = null;
  }
}
