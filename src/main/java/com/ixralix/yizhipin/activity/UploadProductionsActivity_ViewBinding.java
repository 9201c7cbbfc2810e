/*
 * Wires UploadProductionsActivity's annotated fields to views found under a source view and routes
 * clicks on the next button and back layout to target.onClick. unbind clears those fields and
 * listeners and may run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class UploadProductionsActivity_ViewBinding implements Unbinder {
  private UploadProductionsActivity target;

  private View btnNextView;

  private View backLayoutView;

  @UiThread
  public UploadProductionsActivity_ViewBinding(UploadProductionsActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProductionsActivity_ViewBinding(final UploadProductionsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field for the
    // error message.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
    target.minTitle = Utils.findRequiredViewAsType(source, R.id.min_title, "field 'minTitle'", TextView.class);
    // btn_next serves both as a bound field and as a click source, so one lookup feeds both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.backView = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backView'", ImageView.class);
    // The back layout only gets a click listener; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadProductionsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar_view = null;
    target.maxTitle = null;
    target.minTitle = null;
    target.btnNext = null;
    target.backView = null;

    // Clearing listeners stops the views from holding a reference to the activity after unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
