/*
 * Binds the views of BindMobileActivity to its fields and routes clicks to its onClick method;
 * unbind later clears those fields and listeners. The constructor looks up each required id in the
 * source view, casts it where a typed field is needed, and attaches a debouncing listener to each
 * clickable view. Each clickable view is also kept in its own field so that unbind can remove that
 * view's listener.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses a null value to detect a second call.
   */
  private BindMobileActivity target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View view7f0900e5;

  private View view7f0900e4;

  private View view7f0900ea;

  private View view7f0900eb;

  private View view7f0901ed;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the window's decor view as the root that is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist; the text argument names the field or method in the
    // error raised when it does not.
    target.codeContainer = Utils.findRequiredView(source, R.id.activity_login_v2_code, "field 'codeContainer'");
    target.phoneContainer = Utils.findRequiredView(source, R.id.activity_login_v2_phone, "field 'phoneContainer'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_v2_phone_et, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_login_v2_code_et, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_v2_login, "field 'login' and method 'onClick'");
    target.login = view;
    view7f0900e5 = view;
    // The debouncing listener drops taps that arrive too quickly after one another, then forwards
    // the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_v2_get_code, "field 'getCode' and method 'onClick'");
    target.getCode = view;
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_v2_resend, "field 'tvResend' and method 'onClick'");
    // The view is found untyped for the listener and then cast to TextView for the field, with the
    // type checked.
    target.tvResend = Utils.castView(view, R.id.activity_login_v2_resend, "field 'tvResend'", TextView.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soundDivider = Utils.findRequiredView(source, R.id.activity_login_v2_divider, "field 'soundDivider'");
    view = Utils.findRequiredView(source, R.id.activity_login_v2_sound, "field 'tvSound' and method 'onClick'");
    target.tvSound = Utils.castView(view, R.id.activity_login_v2_sound, "field 'tvSound'", TextView.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userArgument = Utils.findRequiredViewAsType(source, R.id.user_argument, "field 'userArgument'", TextView.class);
    target.userArgumentCheck = Utils.findRequiredViewAsType(source, R.id.user_argument_checkbox, "field 'userArgumentCheck'", CheckBox.class);
    // The back layout gets only a click listener and no field, so unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second call finds target already null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the activity no longer holds these views.
    target.codeContainer = null;
    target.phoneContainer = null;
    target.etPhone = null;
    target.etCode = null;
    target.login = null;
    target.getCode = null;
    target.tvResend = null;
    target.soundDivider = null;
    target.tvSound = null;
    target.userArgument = null;
    target.userArgumentCheck = null;

    // Listeners are removed and their views released.
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
