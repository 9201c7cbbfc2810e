/*
 * Binds PostManagementActivity's title views, recycler and empty view from its layout, and routes
 * clicks on the back arrow to the activity's onClick. The back arrow is the only view with a
 * listener, so it alone is kept here; this lets unbind clear its listener after the activity's
 * fields have been nulled. A second unbind call throws IllegalStateException.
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

public class PostManagementActivity_ViewBinding implements Unbinder {
  private PostManagementActivity target;

  /**
   * Holds the back arrow so unbind can remove its listener.
   */
  private View view2131298448;

  public PostManagementActivity_ViewBinding(PostManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostManagementActivity_ViewBinding(final PostManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131298448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.activity_post_management_rcv, "field 'rcv'", RecyclerView.class);
    // emptyView is declared as a plain View, so it is stored without a cast; a missing id still
    // throws.
    target.emptyView = Utils.findRequiredView(source, R.id.activity_post_management_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    PostManagementActivity target = this.target;
    // Clearing this.target before the fields makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.rcv = null;
    target.emptyView = null;

    view2131298448.setOnClickListener(null);
    view2131298448 = null;
  }
}
