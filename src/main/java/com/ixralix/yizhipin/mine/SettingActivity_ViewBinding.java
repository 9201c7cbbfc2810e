/*
 * Connects the set_switch_notify view to SettingActivity.widgetClick through a debouncing click
 * listener and removes that listener on unbind. The one-argument constructor searches from the
 * activity window's decor view.
 */
package com.ixralix.yizhipin.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewSetSwitchNotify;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and its message names
    // widgetClick.
    view = Utils.findRequiredView(source, R.id.set_switch_notify, "method 'widgetClick'");
    viewSetSwitchNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSetSwitchNotify.setOnClickListener(null);
    viewSetSwitchNotify = null;
  }
}
