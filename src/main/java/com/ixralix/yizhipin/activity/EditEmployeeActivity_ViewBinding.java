/*
 * Connects EditEmployeeActivity's recycler view and title fields to its layout and sends clicks on
 * base_back_layout and add_employee_btn to onClick. A lookup fails if its view is missing. The two
 * clickable views are kept so unbind can detach their listeners. unbind clears every field and may
 * run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class EditEmployeeActivity_ViewBinding implements Unbinder {
  private EditEmployeeActivity target;

  private View view7f0901ed;

  private View view7f090190;

  public EditEmployeeActivity_ViewBinding(EditEmployeeActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditEmployeeActivity_ViewBinding(final EditEmployeeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.employee_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
    target.minTitle = Utils.findRequiredViewAsType(source, R.id.min_title, "field 'minTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view7f0901ed = view;
    // The debouncing listener ignores a click that comes before the main thread has handled the
    // previous one, so a double tap on back finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_employee_btn is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.add_employee_btn, "method 'onClick'");
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditEmployeeActivity target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.maxTitle = null;
    target.minTitle = null;

    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
  }
}
