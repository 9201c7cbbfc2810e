/*
 * Binds the five views of a BeInterestedCompanyAdapter row into its ViewHolder fields and sets
 * them back to null on unbind; a second unbind throws.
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

public class BeInterestedCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeInterestedCompanyAdapter.ViewHolder target;

  @UiThread
  public BeInterestedCompanyAdapter$ViewHolder_ViewBinding(BeInterestedCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Assigns the holder's own LinearLayout itemView field, which hides RecyclerView.ViewHolder's
    // itemView of the same name.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.be_interested_item_view, "field 'itemView'", LinearLayout.class);
    target.companyImg = Utils.findRequiredViewAsType(source, R.id.be_interested_company_img, "field 'companyImg'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.be_interested_company_name, "field 'companyName'", TextView.class);
    target.companyNum = Utils.findRequiredViewAsType(source, R.id.be_interested_company_num, "field 'companyNum'", TextView.class);
    target.companyFinancial = Utils.findRequiredViewAsType(source, R.id.be_interested_company_financial, "field 'companyFinancial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeInterestedCompanyAdapter.ViewHolder target = this.target;
    // A null target marks the bindings as already released. target is cleared before the fields,
    // so this check catches repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.companyImg = null;
    target.companyName = null;
    target.companyNum = null;
    target.companyFinancial = null;
  }
}
