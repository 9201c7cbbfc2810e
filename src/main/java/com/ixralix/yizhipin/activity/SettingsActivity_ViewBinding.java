/*
 * Connects SettingsActivity's layout to its fields and its click handler. The constructor looks up
 * each required view in the source tree, assigns the seven annotated fields and attaches a
 * debouncing listener to eight views, each of which forwards to target.widgetClick. Each clickable
 * view is also kept in its own private field so that unbind can detach its listener. unbind clears
 * both the target's fields and those listeners, and it may run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding has already been cleared.
   */
  private SettingsActivity target;

  /**
   * Each view… field holds one clickable view only so that unbind can remove its listener.
   */
  private View view7f090890;

  private View view7f0907c7;

  private View view7f090171;

  private View view7f0907c5;

  private View view7f0907c2;

  private View view7f0907c0;

  private View view7f0907c3;

  private View view7f0907c6;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no view given, lookups start from the activity's decor view, so the content layout must
    // already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'widgetClick'");
    // castView checks that the found view is an ImageView before it is assigned to the target
    // field.
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an accepted one, so a
    // rapid double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Views without a click binding are found and type-checked in one call and need no stored
    // reference.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_tb, "field 'setTb' and method 'widgetClick'");
    target.setTb = Utils.castView(view, R.id.set_tb, "field 'setTb'", ToggleButton.class);
    view7f0907c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.setCache = Utils.findRequiredViewAsType(source, R.id.set_cache, "field 'setCache'", TextView.class);
    target.identityTv = Utils.findRequiredViewAsType(source, R.id.set_identity_tv, "field 'identityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_logout, "field 'logoutBtn' and method 'widgetClick'");
    target.logoutBtn = Utils.castView(view, R.id.activity_settings_logout, "field 'logoutBtn'", TextView.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.hiddenResumeRl = Utils.findRequiredViewAsType(source, R.id.hidden_resume_rl, "field 'hiddenResumeRl'", RelativeLayout.class);
    // set_phone_rl and the rows after it have no field on the target; they are looked up only to
    // attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.set_phone_rl, "method 'widgetClick'");
    view7f0907c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear_rl, "method 'widgetClick'");
    view7f0907c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about_rl, "method 'widgetClick'");
    view7f0907c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_identity_rl, "method 'widgetClick'");
    view7f0907c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_switch_notify, "method 'widgetClick'");
    view7f0907c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so the activity keeps no references to the bound views.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.setTb = null;
    target.setCache = null;
    target.identityTv = null;
    target.logoutBtn = null;
    target.hiddenResumeRl = null;

    // Each listener is removed before its reference is dropped, so the view stops forwarding
    // clicks to the target.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f0907c7.setOnClickListener(null);
    view7f0907c7 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f0907c5.setOnClickListener(null);
    view7f0907c5 = null;
    view7f0907c2.setOnClickListener(null);
    view7f0907c2 = null;
    view7f0907c0.setOnClickListener(null);
    view7f0907c0 = null;
    view7f0907c3.setOnClickListener(null);
    view7f0907c3 = null;
    view7f0907c6.setOnClickListener(null);
    view7f0907c6 = null;
  }
}
