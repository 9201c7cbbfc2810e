/*
 * Binds InterviewManagementActivity's back arrow, title, list and empty-view fields to views found
 * under a root, and routes back-arrow clicks to onClick through a debouncing listener. Only the
 * back arrow gets a listener, so it alone is kept for unbind. unbind clears the target first,
 * nulls the four fields and detaches that listener; a second call throws.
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

public class InterviewManagementActivity_ViewBinding implements Unbinder {
  private InterviewManagementActivity target;

  private View titleBackBlackClickView;

  public InterviewManagementActivity_ViewBinding(InterviewManagementActivity target) {
    // The decor view is the search root, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public InterviewManagementActivity_ViewBinding(final InterviewManagementActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_interview_management_interview_arrangement_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    // The empty view is bound as a plain View, so any view type under that id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.activity_interview_management_interview_arrangement_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    InterviewManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.xRecyclerView = null;
    target.emptyView = null;

    titleBackBlackClickView.setOnClickListener(null);
    titleBackBlackClickView = null;
  }
}
