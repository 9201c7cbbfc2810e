/*
 * Ties a MyInterestedTalentsAdapter.ViewHolder to the views of one inflated row. ButterKnife.bind
 * in the holder's constructor runs this constructor, which stores each required view in its holder
 * field. unbind later sets those same fields to null, and it works only once.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class MyInterestedTalentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyInterestedTalentsAdapter.ViewHolder target;

  public MyInterestedTalentsAdapter$ViewHolder_ViewBinding(MyInterestedTalentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is of another class, and the error names
    // the quoted field. itemView is the holder's own LinearLayout field for id item_view, which
    // hides the inherited RecyclerView.ViewHolder.itemView.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.recommendTalentsCompanyRl = Utils.findRequiredViewAsType(source, R.id.recommend_talents_company_rl, "field 'recommendTalentsCompanyRl'", RelativeLayout.class);
    target.recommendTalentsAvatar = Utils.findRequiredViewAsType(source, R.id.recommend_talents_avatar, "field 'recommendTalentsAvatar'", ImageView.class);
    target.recommendTalentsName = Utils.findRequiredViewAsType(source, R.id.recommend_talents_name, "field 'recommendTalentsName'", TextView.class);
    target.recommendTalentsDesc = Utils.findRequiredViewAsType(source, R.id.recommend_talents_desc, "field 'recommendTalentsDesc'", TextView.class);
    target.recommendTalentsJob = Utils.findRequiredViewAsType(source, R.id.recommend_talents_job, "field 'recommendTalentsJob'", TextView.class);
    target.recommendTalentsWorksEmptyTv = Utils.findRequiredViewAsType(source, R.id.recommend_talents_works_empty_tv, "field 'recommendTalentsWorksEmptyTv'", TextView.class);
    // The nested RecyclerView gets its layout manager and adapter later, in onBindViewHolder.
    target.recommendTalentsWorksRcv = Utils.findRequiredViewAsType(source, R.id.recommend_talents_works_rcv, "field 'recommendTalentsWorksRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInterestedTalentsAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are, so a second unbind throws here.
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
