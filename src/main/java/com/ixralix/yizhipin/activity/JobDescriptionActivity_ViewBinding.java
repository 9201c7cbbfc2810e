/*
 * Binds JobDescriptionActivity's back arrow, title, confirm icon and text field to views under a
 * root. Clicks on the back arrow and the confirm icon go to its onClick, each through a debouncing
 * listener. The two clickable views are kept so that unbind can detach their listeners after
 * clearing the target and nulling the four fields. unbind may run only once.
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

public class JobDescriptionActivity_ViewBinding implements Unbinder {
  private JobDescriptionActivity target;

  private View titleBackBlackClickView;

  private View titleConfirmClickView;

  public JobDescriptionActivity_ViewBinding(JobDescriptionActivity target) {
    // The decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JobDescriptionActivity_ViewBinding(final JobDescriptionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    // Each required lookup throws IllegalStateException with its description if the id is not in
    // the layout, so the confirm icon and the text field must both be present.
    view = Utils.findRequiredView(source, R.id.title_confirm, "field 'titleConfirm' and method 'onClick'");
    target.titleConfirm = Utils.castView(view, R.id.title_confirm, "field 'titleConfirm'", ImageView.class);
    titleConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view under job_desc_et is cast to EditText, so a view of another type under that id
    // fails here instead of at first use.
    target.et = Utils.findRequiredViewAsType(source, R.id.job_desc_et, "field 'et'", EditText.class);
  }

  @Override
  public void unbind() {
    JobDescriptionActivity target = this.target;
    // A repeated unbind fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.titleConfirm = null;
    target.et = null;

    titleBackBlackClickView.setOnClickListener(null);
    titleBackBlackClickView = null;
    titleConfirmClickView.setOnClickListener(null);
    titleConfirmClickView = null;
  }
}
