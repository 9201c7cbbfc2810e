/*
 * Binds LoginActivity's views to its fields and connects three clickable views to its handler
 * methods, then undoes all of it on unbind. The constructor looks up each view by id under the
 * source view and fails if a required view is missing or has the wrong type. It keeps the three
 * clickable views in its own fields so unbind can detach their listeners later. unbind can succeed
 * once; a second call throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginMessageBtnView;

  private View loginBtnView;

  private View refreshView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Using the window's decor view as the root lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_login_mobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'et_login_mobile'", EditText.class);
    target.mImageCodeLayout = Utils.findRequiredViewAsType(source, R.id.image_code_layout, "field 'mImageCodeLayout'", LinearLayout.class);
    target.et_message_pwd = Utils.findRequiredViewAsType(source, R.id.et_message_pwd, "field 'et_message_pwd'", EditText.class);
    // The description string is only used in the exception message when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.login_message_btn, "field 'loginMessageBtn' and method 'onLoginMessageClick'");
    target.loginMessageBtn = Utils.castView(view, R.id.login_message_btn, "field 'loginMessageBtn'", TextView.class);
    loginMessageBtnView = view;
    // A debouncing listener drops rapid repeated clicks, so a double tap does not call
    // onLoginMessageClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginMessageClick();
      }
    });
    target.loginVoiceCode = Utils.findRequiredViewAsType(source, R.id.login_voice_code, "field 'loginVoiceCode'", TextView.class);
    target.et_graph_pwd = Utils.findRequiredViewAsType(source, R.id.et_graph_pwd, "field 'et_graph_pwd'", EditTextWithDel.class);
    target.iv_graph = Utils.findRequiredViewAsType(source, R.id.iv_graph, "field 'iv_graph'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'login_btn' and method 'onLoginClick'");
    target.login_btn = Utils.castView(view, R.id.btn_login, "field 'login_btn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // The refresh view is bound only for its click; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onGraphClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGraphClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_mobile = null;
    target.mImageCodeLayout = null;
    target.et_message_pwd = null;
    target.loginMessageBtn = null;
    target.loginVoiceCode = null;
    target.et_graph_pwd = null;
    target.iv_graph = null;
    target.login_btn = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that reference target.
    loginMessageBtnView.setOnClickListener(null);
    loginMessageBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
