/*
 * Binds CompanyIntroActivity's root and text views from a layout root and sends debounced clicks
 * on the back area to the activity's onClick. unbind clears the two fields and detaches that
 * listener, and it throws if called a second time.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class CompanyIntroActivity_ViewBinding implements Unbinder {
  private CompanyIntroActivity target;

  private View view2131296448;

  public CompanyIntroActivity_ViewBinding(CompanyIntroActivity target) {
    // Uses the window's decor view as the root, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyIntroActivity_ViewBinding(final CompanyIntroActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.companyIntro = Utils.findRequiredViewAsType(source, R.id.company_intro, "field 'companyIntro'", TextView.class);
    // The back area has a click binding but no field, so this private reference is what lets
    // unbind reach it.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyIntroActivity target = this.target;
    // Cleared bindings are detected through the null target, and the call fails instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.companyIntro = null;

    // Removing the listener releases its hold on the activity.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
