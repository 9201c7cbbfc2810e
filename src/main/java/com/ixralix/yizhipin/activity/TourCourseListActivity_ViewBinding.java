/*
 * Looks up the activity's status bar spacer, title, refresh layout, list and loading view by id
 * and stores them in its fields. It then routes clicks on the back layout to the activity's
 * onClick through a debouncing listener. The binding keeps the activity and the clickable view so
 * that unbind can later null those fields and detach the listener. A second unbind throws, since
 * the first one clears the target.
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

public class TourCourseListActivity_ViewBinding implements Unbinder {
  private TourCourseListActivity target;

  private View view1127;

  @UiThread
  public TourCourseListActivity_ViewBinding(TourCourseListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourCourseListActivity_ViewBinding(final TourCourseListActivity target, View source) {
    this.target = target;

    View view;
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'titleView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    // Kept in view1127 only so that unbind can remove the listener from this same view.
    view1127 = view;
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
    TourCourseListActivity target = this.target;
    // The stored target doubles as a bound flag, which is why unbinding twice fails instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar_view = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;

    view1127.setOnClickListener(null);
    view1127 = null;
  }
}
