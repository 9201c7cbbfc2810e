/*
 * Binds ReportActivity's title and commit views, and sends clicks from eight views to its onClick
 * method: the commit button, the back layout and the six reason options. unbind reverses this.
 * Each click target is kept in a private View field so that its listener can be removed later. The
 * six option views are bound only for clicks here, and the activity looks them up again itself
 * with findViewById. Only tvTitle and rportCommit are written to the activity.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private ReportActivity target;

  /**
   * Each View field holds one click target, so unbind can detach its listener after the activity
   * fields are cleared.
   */
  private View view7f090768;

  private View view7f0901ed;

  private View view7f090769;

  private View view7f09076a;

  private View view7f09076b;

  private View view7f09076c;

  private View view7f09076d;

  private View view7f09076e;

  /**
   * Uses the decor view as the search root, which works only after the activity's content view is
   * set.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source. A missing id throws with a message naming the field or
   * method that needed it.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'tvTitle'", TextView.class);
    // The commit button is both a field and a click target, so it is cast to TextView and its View
    // is also kept.
    view = Utils.findRequiredView(source, R.id.report_commit, "field 'rportCommit' and method 'onClick'");
    target.rportCommit = Utils.castView(view, R.id.report_commit, "field 'rportCommit'", TextView.class);
    view7f090768 = view;
    // Debouncing drops a second click that arrives while an earlier one is still pending, which
    // keeps a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout has no field; it is found only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The option views are bound only for clicks. Their selected state is managed by the activity
    // through its own references.
    view = Utils.findRequiredView(source, R.id.report_option0, "method 'onClick'");
    view7f090769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_option1, "method 'onClick'");
    view7f09076a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_option2, "method 'onClick'");
    view7f09076b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_option3, "method 'onClick'");
    view7f09076c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_option4, "method 'onClick'");
    view7f09076d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_option5, "method 'onClick'");
    view7f09076e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first so that a repeat call throws. It then nulls both activity fields and
   * removes all eight listeners.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rportCommit = null;

    // Each listener captures the final target, so removing it stops a surviving view from keeping
    // the activity reachable.
    view7f090768.setOnClickListener(null);
    view7f090768 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090769.setOnClickListener(null);
    view7f090769 = null;
    view7f09076a.setOnClickListener(null);
    view7f09076a = null;
    view7f09076b.setOnClickListener(null);
    view7f09076b = null;
    view7f09076c.setOnClickListener(null);
    view7f09076c = null;
    view7f09076d.setOnClickListener(null);
    view7f09076d = null;
    view7f09076e.setOnClickListener(null);
    view7f09076e = null;
  }
}
