/*
 * Binds views from the activity's layout to the activity's fields and sends clicks on the back
 * button and the company-name row to the activity's widgetClick, with repeated clicks debounced.
 * The constructor does all lookups and listener setup; unbind reverses it and may run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ShieldingCompanyActivity_ViewBinding implements Unbinder {
  private ShieldingCompanyActivity target;

  private View view7f090890;

  private View view7f0902d3;

  public ShieldingCompanyActivity_ViewBinding(ShieldingCompanyActivity target) {
    // The window's decor view is the lookup root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShieldingCompanyActivity_ViewBinding(final ShieldingCompanyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'widgetClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // Kept so unbind can detach this listener later.
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.blockCompanyRcv = Utils.findRequiredViewAsType(source, R.id.block_company_rcv, "field 'blockCompanyRcv'", RecyclerView.class);
    // This row gets only a click handler, no field, and shares widgetClick with the back button,
    // which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.company_name_block_rl, "method 'widgetClick'");
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShieldingCompanyActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.blockCompanyRcv = null;

    // Clearing listeners drops the anonymous listeners, which hold target, from the views.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
  }
}
