/*
 * ButterKnife binding for NewTalentsActivity. It finds each required view in the given root,
 * assigns it to the activity's fields, and routes back-arrow clicks to the activity's onClick
 * through a debouncing listener. unbind clears those fields and the listener and works once only.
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

public class NewTalentsActivity_ViewBinding implements Unbinder {
  private NewTalentsActivity target;

  private View titleBackBlackView;

  /**
   * With no root given, views are looked up in the activity window's decor view.
   */
  public NewTalentsActivity_ViewBinding(NewTalentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewTalentsActivity_ViewBinding(final NewTalentsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    titleBackBlackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_new_talents_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_new_talents_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    NewTalentsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.xRecyclerView = null;
    target.emptyView = null;

    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
  }
}
