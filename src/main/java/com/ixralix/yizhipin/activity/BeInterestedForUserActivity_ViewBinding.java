/*
 * Connects the views of BeInterestedForUserActivity's layout to its fields and routes clicks on
 * the back arrow and the two tabs to its onClick method. The constructor looks each view up by id
 * and casts it. unbind reverses every step, clearing the fields and the three click listeners.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BeInterestedForUserActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private BeInterestedForUserActivity target;

  /**
   * These three fields keep the clickable views, so unbind can still remove their listeners after
   * the target's own fields are nulled.
   */
  private View view7f090890;

  private View view7f0904c8;

  private View view7f0904c5;

  public BeInterestedForUserActivity_ViewBinding(BeInterestedForUserActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BeInterestedForUserActivity_ViewBinding(final BeInterestedForUserActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then forwards the
    // clicked view to onClick, which tells the back arrow from the tabs by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, which throws if the view
    // has the wrong type.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.postRl = Utils.findRequiredViewAsType(source, R.id.activity_be_interested_for_user_post_rl, "field 'postRl'", RelativeLayout.class);
    target.companyRl = Utils.findRequiredViewAsType(source, R.id.activity_be_interested_for_user_company_rl, "field 'companyRl'", RelativeLayout.class);
    // The empty views are bound as plain View, so no cast is checked for them.
    target.emptyView = Utils.findRequiredView(source, R.id.activity_be_interested_for_user_post_empty_view, "field 'emptyView'");
    target.companyEmptyView = Utils.findRequiredView(source, R.id.activity_be_interested_for_user_company_empty_view, "field 'companyEmptyView'");
    target.postRcv = Utils.findRequiredViewAsType(source, R.id.activity_be_interested_for_user_post_rcv, "field 'postRcv'", XRecyclerView.class);
    target.companyRcv = Utils.findRequiredViewAsType(source, R.id.activity_be_interested_for_user_company_rcv, "field 'companyRcv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.interested_post_ll, "field 'interestedPostLl' and method 'onClick'");
    target.interestedPostLl = Utils.castView(view, R.id.interested_post_ll, "field 'interestedPostLl'", LinearLayout.class);
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.interestedPostTv = Utils.findRequiredViewAsType(source, R.id.interested_post_tv, "field 'interestedPostTv'", TextView.class);
    target.interestedPostView = Utils.findRequiredView(source, R.id.interested_post_view, "field 'interestedPostView'");
    view = Utils.findRequiredView(source, R.id.interested_company_ll, "field 'interestedCompanyLl' and method 'onClick'");
    target.interestedCompanyLl = Utils.castView(view, R.id.interested_company_ll, "field 'interestedCompanyLl'", LinearLayout.class);
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.interestedCompanyTv = Utils.findRequiredViewAsType(source, R.id.interested_company_tv, "field 'interestedCompanyTv'", TextView.class);
    target.interestedCompanyView = Utils.findRequiredView(source, R.id.interested_company_view, "field 'interestedCompanyView'");
  }

  @Override
  public void unbind() {
    BeInterestedForUserActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.postRl = null;
    target.companyRl = null;
    target.emptyView = null;
    target.companyEmptyView = null;
    target.postRcv = null;
    target.companyRcv = null;
    target.interestedPostLl = null;
    target.interestedPostTv = null;
    target.interestedPostView = null;
    target.interestedCompanyLl = null;
    target.interestedCompanyTv = null;
    target.interestedCompanyView = null;

    // Listeners are removed through the kept views, because the target's fields were just set to
    // null.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;
  }
}
