/*
 * Finds each view the user-side activity needs under a root view and stores it in that activity's
 * fields. Only the back icon gets a click listener, a debouncing one that forwards to the
 * activity's onClick. unbind nulls the fields and detaches that listener, and calling it a second
 * time throws.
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

public class BeInterestedInMeForUserActivity_ViewBinding implements Unbinder {
  private BeInterestedInMeForUserActivity target;

  /**
   * Kept so unbind can still remove the listener after it has nulled the activity's titleBackBlack
   * field.
   */
  private View titleBackBlackView;

  public BeInterestedInMeForUserActivity_ViewBinding(
      BeInterestedInMeForUserActivity target) {
    // The decor view is the root, so ids are looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public BeInterestedInMeForUserActivity_ViewBinding(final BeInterestedInMeForUserActivity target,
      View source) {
    this.target = target;

    View view;
    // This throws if title_back_black is not in the tree, and the quoted field and method names
    // appear in that error.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // Clicks that repeat before the debouncing listener resets are dropped, so onClick, and with
    // it finish, runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_be_interested_in_me_for_user_empty_view, "field 'emptyView'");
    target.failView = Utils.findRequiredView(source, R.id.activity_be_interested_in_me_for_user_fail_view, "field 'failView'");
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_be_interested_in_me_for_user_rcv, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BeInterestedInMeForUserActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.emptyView = null;
    target.failView = null;
    target.xRecyclerView = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
  }
}
