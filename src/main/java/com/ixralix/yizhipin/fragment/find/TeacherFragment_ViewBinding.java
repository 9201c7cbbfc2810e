/*
 * Binds four views from a TeacherFragment layout into the fragment's fields, then clears them. The
 * constructor looks up each view by id under the source view and throws if a required view is
 * missing; three of them are also checked against a type, while footerView is kept as a plain
 * View. unbind nulls the fields and works only once: a second call throws IllegalStateException.
 */
package com.ixralix.yizhipin.fragment.find;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", ListView.class);
    target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
  }

  @Override
  public void unbind() {
    TeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.refreshLayout = null;
    target.gridView = null;
    target.footerView = null;
  }
}
