/*
 * Connects EditCompanyIntroActivity's annotated fields to views in its layout and sends clicks on
 * btn_next and base_back_layout to its onClick. The constructor looks up each view under the given
 * root and fails if one is missing. It keeps the two clickable views so that unbind can detach
 * their listeners and clear every field. unbind may run only once.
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

public class EditCompanyIntroActivity_ViewBinding implements Unbinder {
  private EditCompanyIntroActivity target;

  private View view7f09024b;

  private View view7f0901ed;

  public EditCompanyIntroActivity_ViewBinding(EditCompanyIntroActivity target) {
    // The one-argument form uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditCompanyIntroActivity_ViewBinding(final EditCompanyIntroActivity target, View source) {
    this.target = target;

    View view;
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.intro_word_count, "field 'tvCount'", TextView.class);
    // btn_next is looked up once and serves both as the btnNext field and as a click source;
    // view7f09024b keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view7f09024b = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backView = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backView'", ImageView.class);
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
    EditCompanyIntroActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar_view = null;
    target.maxTitle = null;
    target.etIntro = null;
    target.tvCount = null;
    target.btnNext = null;
    target.backView = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
