/*
 * Binds UserExperienceActivity's header action, pager and indicator into its fields, and sends
 * clicks on the header action and both tab labels to its onClick, which tells them apart by view
 * id. unbind may run once; it clears the fields and detaches the three listeners.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class UserExperienceActivity_ViewBinding implements Unbinder {
  private UserExperienceActivity target;

  private View view7f09077f;

  private View view7f090984;

  private View view7f090389;

  public UserExperienceActivity_ViewBinding(UserExperienceActivity target) {
    // Uses the decor view as the root, so ids resolve across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserExperienceActivity_ViewBinding(final UserExperienceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_jump_view, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.right_jump_view, "field 'tvRight'", TextView.class);
    view7f09077f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.experience_viewpager, "field 'viewPager'", ViewPager.class);
    // indicator is declared as a plain View, so no cast is needed.
    target.indicator = Utils.findRequiredView(source, R.id.view_pager_indicator, "field 'indicator'");
    // The tab labels have no field on the activity, so these views are kept here only so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.work_experience_txt, "method 'onClick'");
    view7f090984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edu_experience_txt, "method 'onClick'");
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserExperienceActivity target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.viewPager = null;
    target.indicator = null;

    view7f09077f.setOnClickListener(null);
    view7f09077f = null;
    view7f090984.setOnClickListener(null);
    view7f090984 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
  }
}
