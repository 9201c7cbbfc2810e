/*
 * Finds the activity's status bar spacer, title, refresh layout, list and loading view by id and
 * assigns them to its fields. It then sends back-layout clicks to the activity's onClick through a
 * debouncing listener, which ignores a click that arrives before the previous one has been
 * handled. unbind nulls those fields and removes the listener. It throws if called twice, since
 * the first call clears the stored target.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingListActivity_ViewBinding implements Unbinder {
  private TrainingListActivity target;

  private View view1128;

  @UiThread
  public TrainingListActivity_ViewBinding(TrainingListActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingListActivity_ViewBinding(final TrainingListActivity target, View source) {
    this.target = target;

    View view;
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'titleView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    // Held so that unbind can detach the listener from the same view it was set on.
    view1128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingListActivity target = this.target;
    // A null target means unbind already ran, and the fields and listener are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar_view = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;

    view1128.setOnClickListener(null);
    view1128 = null;
  }
}
