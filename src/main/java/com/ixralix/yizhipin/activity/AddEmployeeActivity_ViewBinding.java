/*
 * Binds AddEmployeeActivity's views: the constructor looks up each view by id in the source view,
 * assigns it to the activity's field, and wires the photo, back and add views to call the
 * activity's onClick through debouncing listeners. unbind reverses all of this. Every lookup is
 * required, so a layout missing any of these ids fails at binding time.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class AddEmployeeActivity_ViewBinding implements Unbinder {
  private AddEmployeeActivity target;

  private View pictureImgView;
  private View backLayoutView;
  private View addEmployeeBtnView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public AddEmployeeActivity_ViewBinding(AddEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
    this.target = target;

    target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
    target.minTitle = Utils.findRequiredViewAsType(source, R.id.min_title, "field 'minTitle'", TextView.class);
    View view;
    // The photo view is both a bound field and a click target, so one lookup serves both, and the
    // view is kept so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.employee_picture_img, "field 'pictureImg' and method 'onClick'");
    target.pictureImg = Utils.castView(view, R.id.employee_picture_img, "field 'pictureImg'", ImageView.class);
    pictureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'etName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.employee_position, "field 'etPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_employee_btn, "method 'onClick'");
    addEmployeeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddEmployeeActivity target = this.target;
    // Unbinding can run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maxTitle = null;
    target.minTitle = null;
    target.pictureImg = null;
    target.etName = null;
    target.etPosition = null;

    // Listeners are removed from the retained views so that the views no longer call back into the
    // activity.
    pictureImgView.setOnClickListener(null);
    pictureImgView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    addEmployeeBtnView.setOnClickListener(null);
    addEmployeeBtnView = null;
  }
}
