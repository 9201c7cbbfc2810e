/*
 * Binds PremiereActivity's status bar spacer, title, refresh layout, recycler and loading view
 * from its layout, and routes clicks on the back layout to the activity's onClick. The back layout
 * has a click handler but no field on the activity, so this object keeps the only reference to it
 * and uses that reference in unbind to remove the listener. unbind nulls the activity's fields,
 * and a second call throws IllegalStateException.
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

public class PremiereActivity_ViewBinding implements Unbinder {
  private PremiereActivity target;

  private View view2131296749;

  public PremiereActivity_ViewBinding(PremiereActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PremiereActivity_ViewBinding(final PremiereActivity target, View source) {
    this.target = target;

    View view;
    // status_bar_view is declared as View, so it is found without a cast; a missing id throws with
    // the field name.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'titleView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // The description names only the method, since no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PremiereActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar_view = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;

    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
