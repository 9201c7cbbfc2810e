/*
 * Finds each view the company-side activity needs under a root view and stores it in that
 * activity's fields. The back icon and the reload button both get a debouncing click listener that
 * forwards to the activity's onClick. unbind clears those fields and detaches both listeners, and
 * it may be called only once per binding.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BeInterestedInMeForCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared and a second
   * unbind must fail.
   */
  private BeInterestedInMeForCompanyActivity target;

  /**
   * Kept here because unbind nulls the activity's field first and still needs this view to remove
   * its listener.
   */
  private View titleBackBlackView;

  private View reloadView;

  public BeInterestedInMeForCompanyActivity_ViewBinding(
      BeInterestedInMeForCompanyActivity target) {
    // Using the window's decor view as the root lets every lookup search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public BeInterestedInMeForCompanyActivity_ViewBinding(final BeInterestedInMeForCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description is what that error
    // names.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a quick double
    // tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_be_interested_in_me_for_company_empty_view, "field 'emptyView'");
    target.failView = Utils.findRequiredView(source, R.id.activity_be_interested_in_me_for_company_fail_view, "field 'failView'");
    view = Utils.findRequiredView(source, R.id.reload, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload, "field 'reloadBtn'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_be_interested_in_me_for_company_rcv, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BeInterestedInMeForCompanyActivity target = this.target;
    // Reading and nulling target before clearing anything else makes a second unbind throw instead
    // of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.emptyView = null;
    target.failView = null;
    target.reloadBtn = null;
    target.xRecyclerView = null;

    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
