/*
 * Binds UserIntroActivity's three fields and its back-layout click from a view hierarchy, and
 * unbinds them once. A missing or mistyped id throws IllegalStateException in the constructor.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class UserIntroActivity_ViewBinding implements Unbinder {
  private UserIntroActivity target;

  private View baseBackLayoutClick;

  public UserIntroActivity_ViewBinding(UserIntroActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public UserIntroActivity_ViewBinding(final UserIntroActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.backView = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backView'", ImageView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'tvIntro'", TextView.class);
    // The back layout has no field on the activity, so baseBackLayoutClick is the only reference,
    // kept so unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    baseBackLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserIntroActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.backView = null;
    target.tvIntro = null;

    baseBackLayoutClick.setOnClickListener(null);
    baseBackLayoutClick = null;
  }
}
