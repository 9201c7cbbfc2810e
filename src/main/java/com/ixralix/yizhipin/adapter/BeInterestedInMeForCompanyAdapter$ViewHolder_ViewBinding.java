/*
 * Binds the six views of a BeInterestedInMeForCompanyAdapter row into its ViewHolder fields and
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

public class BeInterestedInMeForCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeInterestedInMeForCompanyAdapter.ViewHolder target;

  @UiThread
  public BeInterestedInMeForCompanyAdapter$ViewHolder_ViewBinding(BeInterestedInMeForCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Targets the holder's LinearLayout itemView field, which hides the inherited
    // RecyclerView.ViewHolder itemView.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_company_item_view, "field 'itemView'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_company_img, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_company_user_name, "field 'userName'", TextView.class);
    target.userPost = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_company_user_post, "field 'userPost'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_company_user_desc, "field 'userDesc'", TextView.class);
    // The row layout must contain all six ids; a missing one throws with the quoted field name in
    // the message.
    target.hirePost = Utils.findRequiredViewAsType(source, R.id.be_interested_in_me_for_company_post, "field 'hirePost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeInterestedInMeForCompanyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.userAvatar = null;
    target.userName = null;
    target.userPost = null;
    target.userDesc = null;
    target.hirePost = null;
  }
}
