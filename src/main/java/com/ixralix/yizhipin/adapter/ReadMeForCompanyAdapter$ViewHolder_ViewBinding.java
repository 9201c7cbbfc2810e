/*
 * Fills the view fields of ReadMeForCompanyAdapter.ViewHolder from a row view and clears them
 * again. The constructor looks up each field by resource id through ButterKnife, which throws when
 * a view is absent or of the wrong type. unbind nulls the same six fields.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ReadMeForCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadMeForCompanyAdapter.ViewHolder target;

  public ReadMeForCompanyAdapter$ViewHolder_ViewBinding(ReadMeForCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in ButterKnife's error message.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.read_me_for_company_item_view, "field 'itemView'", LinearLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.read_me_for_company_img, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.read_me_for_company_user_name, "field 'userName'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.read_me_for_company_time, "field 'timeTv'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.read_me_for_company_user_desc, "field 'userDesc'", TextView.class);
    target.hirePost = Utils.findRequiredViewAsType(source, R.id.read_me_for_company_post, "field 'hirePost'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    ReadMeForCompanyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.userAvatar = null;
    target.userName = null;
    target.timeTv = null;
    target.userDesc = null;
    target.hirePost = null;
  }
}
