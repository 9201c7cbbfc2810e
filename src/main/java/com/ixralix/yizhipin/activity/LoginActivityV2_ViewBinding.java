/*
 * Binds LoginActivityV2's views with ButterKnife. The constructor finds required views by id under
 * the source view, stores them in the target's fields and gives the eight clickable ones a
 * DebouncingOnClickListener that forwards to target.onClick. Those clickable views are also kept
 * here so unbind can detach their listeners. unbind clears fields and listeners and may run only
 * once.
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

public class LoginActivityV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private LoginActivityV2 target;

  /**
   * Kept only so unbind can remove listeners; the qq, wechat, weibo and back views have no field
   * on the target.
   */
  private View loginListenerView;
  private View getCodeListenerView;
  private View resendListenerView;
  private View soundListenerView;
  private View qqListenerView;
  private View wechatListenerView;
  private View weiboListenerView;
  private View backListenerView;

  public LoginActivityV2_ViewBinding(LoginActivityV2 target) {
    // Searches the window's decor view, so any id in the activity's layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivityV2_ViewBinding(final LoginActivityV2 target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // that error.
    target.codeContainer = Utils.findRequiredView(source, R.id.activity_login_v2_code, "field 'codeContainer'");
    target.phoneContainer = Utils.findRequiredView(source, R.id.activity_login_v2_phone, "field 'phoneContainer'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_v2_phone_et, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_login_v2_code_et, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_login_v2_login, "field 'login' and method 'onClick'");
    target.login = view;
    loginListenerView = view;
    // Debouncing drops a second click that arrives before the first has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button calls the same onClick with the clicked view, so the target tells them
        // apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_v2_get_code, "field 'getCode' and method 'onClick'");
    target.getCode = view;
    getCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_v2_resend, "field 'tvResend' and method 'onClick'");
    // castView checks the found view is a TextView before assigning it.
    target.tvResend = Utils.castView(view, R.id.activity_login_v2_resend, "field 'tvResend'", TextView.class);
    resendListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soundDivider = Utils.findRequiredView(source, R.id.activity_login_v2_divider, "field 'soundDivider'");
    view = Utils.findRequiredView(source, R.id.activity_login_v2_sound, "field 'tvSound' and method 'onClick'");
    target.tvSound = Utils.castView(view, R.id.activity_login_v2_sound, "field 'tvSound'", TextView.class);
    soundListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userArgument = Utils.findRequiredViewAsType(source, R.id.user_argument, "field 'userArgument'", TextView.class);
    target.userArgumentCheck = Utils.findRequiredViewAsType(source, R.id.user_argument_checkbox, "field 'userArgumentCheck'", CheckBox.class);
    // The social-login and back views are looked up only to attach a listener.
    view = Utils.findRequiredView(source, R.id.activity_login_v2_qq, "method 'onClick'");
    qqListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_v2_wechat, "method 'onClick'");
    wechatListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_v2_weibo, "method 'onClick'");
    weiboListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    backListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivityV2 target = this.target;
    // A second unbind call fails fast here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing listeners drops the anonymous classes' references to the target activity.
    loginListenerView.setOnClickListener(null);
    loginListenerView = null;
    getCodeListenerView.setOnClickListener(null);
    getCodeListenerView = null;
    resendListenerView.setOnClickListener(null);
    resendListenerView = null;
    soundListenerView.setOnClickListener(null);
    soundListenerView = null;
    qqListenerView.setOnClickListener(null);
    qqListenerView = null;
    wechatListenerView.setOnClickListener(null);
    wechatListenerView = null;
    weiboListenerView.setOnClickListener(null);
    weiboListenerView = null;
    backListenerView.setOnClickListener(null);
    backListenerView = null;
  }
}
