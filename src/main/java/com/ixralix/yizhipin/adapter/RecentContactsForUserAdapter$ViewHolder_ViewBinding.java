/*
 * Supplies the lookups behind ButterKnife.bind for the recent-contacts row holder. The constructor
 * finds each view in the row layout by id and writes it into the holder's fields. unbind clears
 * those fields and can run only once per binding.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.CircleImageView;

public class RecentContactsForUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentContactsForUserAdapter.ViewHolder target;

  public RecentContactsForUserAdapter$ViewHolder_ViewBinding(
      RecentContactsForUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the inflated
    // layout or has another type. The LinearLayout lands in the holder's own itemView field, which
    // hides the base ViewHolder.itemView of the same name.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.recent_contact_item_view, "field 'itemView'", LinearLayout.class);
    target.contactAvatar = Utils.findRequiredViewAsType(source, R.id.contact_avatar, "field 'contactAvatar'", CircleImageView.class);
    target.contactNameTv = Utils.findRequiredViewAsType(source, R.id.contact_name_tv, "field 'contactNameTv'", TextView.class);
    target.contact_post_tv = Utils.findRequiredViewAsType(source, R.id.contact_post_tv, "field 'contact_post_tv'", TextView.class);
    target.contactCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.contact_company_name_tv, "field 'contactCompanyNameTv'", TextView.class);
    target.contactTimeTv = Utils.findRequiredViewAsType(source, R.id.contact_time_tv, "field 'contactTimeTv'", TextView.class);
    target.contactMessage = Utils.findRequiredViewAsType(source, R.id.contact_message, "field 'contactMessage'", TextView.class);
    // findRequiredView takes no type, so any View with this id fits the plain View field.
    target.newMessageView = Utils.findRequiredView(source, R.id.recent_contact_new_message_view, "field 'newMessageView'");
  }

  @Override
  public void unbind() {
    RecentContactsForUserAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling it first means a second unbind throws at once
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.contactAvatar = null;
    target.contactNameTv = null;
    target.contact_post_tv = null;
    target.contactCompanyNameTv = null;
    target.contactTimeTv = null;
    target.contactMessage = null;
    target.newMessageView = null;
  }
}
