/*
 * Connects ScreeningActivity's annotated fields to views in a layout and sends clicks on the back,
 * reset, reload and confirm views to its widgetClick method. The constructor finds each view by
 * id, casts it to the field's type and stores it on the activity, keeping its own reference to
 * each clickable view. unbind reverses all of this and may run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ScreeningActivity_ViewBinding implements Unbinder {
  private ScreeningActivity target;

  private View titleBackBlackView;
  private View tvResetView;
  private View reloadView;
  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root, so the activity's content layout must already be
   * set.
   */
  public ScreeningActivity_ViewBinding(ScreeningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreeningActivity_ViewBinding(final ScreeningActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and goes into the error raised when the id
    // is missing from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'widgetClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // The debouncing listener drops rapid repeat clicks; each of the four listeners forwards the
    // clicked view so widgetClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    // Bound as a plain View, so no cast is needed.
    target.failView = Utils.findRequiredView(source, R.id.screening_fail, "field 'failView'");
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'widgetClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload, "field 'reload' and method 'widgetClick'");
    target.reload = Utils.castView(view, R.id.reload, "field 'reload'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'widgetClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScreeningActivity target = this.target;
    // A second call fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.mListView = null;
    target.failView = null;
    target.tvReset = null;
    target.reload = null;
    target.tvConfirm = null;
    target.bottomLayout = null;

    // Listeners come off through the views kept at bind time, since the activity's fields were
    // nulled just above.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
