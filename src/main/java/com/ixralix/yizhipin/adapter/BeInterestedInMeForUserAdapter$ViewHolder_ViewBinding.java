/*
 * Binds the seven views of a BeInterestedInMeForUserAdapter row into its ViewHolder fields and
 * sets them back to null on unbind.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class BeInterestedInMeForUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeInterestedInMeForUserAdapter.ViewHolder target;

  @UiThread
  public BeInterestedInMeForUserAdapter$ViewHolder_ViewBinding(BeInterestedInMeForUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Targets the holder's LinearLayout itemView field, which hides the inherited
    // RecyclerView.ViewHolder itemView.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_user_item_view, "field 'itemView'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_user_img, "field 'logo'", ImageView.class);
    // vipImg is only looked up here; the adapter sets its visibility on each bind.
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_user_vip_img, "field 'vipImg'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_user_company_name, "field 'companyName'", TextView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_user_post_title, "field 'postTitle'", TextView.class);
    target.hirePost = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_user_hire_post, "field 'hirePost'", TextView.class);
    target.userRequirement = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_user_user_requirement, "field 'userRequirement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeInterestedInMeForUserAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.logo = null;
    target.vipImg = null;
    target.companyName = null;
    target.postTitle = null;
    target.hirePost = null;
    target.userRequirement = null;
  }
}
