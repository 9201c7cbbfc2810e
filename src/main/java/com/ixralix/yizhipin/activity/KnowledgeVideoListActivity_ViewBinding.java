/*
 * Looks up the video list screen's four views in a root view, stores them in the
 * KnowledgeVideoListActivity, and sends debounced back-button taps to the activity's onClick.
 * unbind clears all of this and may run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeVideoListActivity_ViewBinding implements Unbinder {
  private KnowledgeVideoListActivity target;

  /**
   * Holds the back layout, which has no field on the activity, so unbind can remove its listener.
   */
  private View view131;

  public KnowledgeVideoListActivity_ViewBinding(KnowledgeVideoListActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeVideoListActivity_ViewBinding(final KnowledgeVideoListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view131 = view;
    // Debounced taps on the back layout reach onClick, whose base_back_layout case finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KnowledgeVideoListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.tvTitle = null;

    // The listener is removed through view131 because the activity keeps no reference to this
    // view.
    view131.setOnClickListener(null);
    view131 = null;
  }
}
