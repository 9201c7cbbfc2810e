package com.ixralix.yizhipin.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ApplyRecordActivity_ViewBinding implements Unbinder {
  private ApplyRecordActivity target;

  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target, View source) {
    this.target = target;

    target.dot1 = Utils.findRequiredView(source, R.id.red_dot1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, R.id.red_dot2, "field 'dot2'");
    target.dot3 = Utils.findRequiredView(source, R.id.red_dot3, "field 'dot3'");
  }

  @Override
  public void unbind() {
    ApplyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
  }
}
