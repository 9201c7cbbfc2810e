/*
 * Fills the view fields of RecentContactsForCompanyAdapter.ViewHolder from a contact row and
 * clears them on unbind. Each field is looked up by resource id through ButterKnife, which throws
 * when a view is absent or of the wrong type. newMessageView is taken as a plain View with no type
 * check, so a view of any class fits it.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.CircleImageView;

public class RecentContactsForCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentContactsForCompanyAdapter.ViewHolder target;

  public RecentContactsForCompanyAdapter$ViewHolder_ViewBinding(
      RecentContactsForCompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recentContactItemView = Utils.findRequiredViewAsType(source, R.id.recent_contact_item_view, "field 'recentContactItemView'", LinearLayout.class);
    // The avatar must be the app's CircleImageView, not just any ImageView.
    target.contactAvatar = Utils.findRequiredViewAsType(source, R.id.contact_avatar, "field 'contactAvatar'", CircleImageView.class);
    target.newMessageView = Utils.findRequiredView(source, R.id.recent_contact_new_message_view, "field 'newMessageView'");
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contact_name_tv, "field 'contactNameTv'", TextView.class);
    target.contactTimeTv = Utils.findRequiredViewAsType(source, R.id.contact_time_tv, "field 'contactTimeTv'", TextView.class);
    target.contactPostTv = Utils.findRequiredViewAsType(source, R.id.contact_post_tv, "field 'contactPostTv'", TextView.class);
    target.contactMessage = Utils.findRequiredViewAsType(source, R.id.contact_message, "field 'contactMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentContactsForCompanyAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentContactItemView = null;
    target.contactAvatar = null;
    target.newMessageView = null;
    target.contactNameTv = null;
    target.contactTimeTv = null;
    target.contactPostTv = null;
    target.contactMessage = null;
  }
}
