/*
 * Connects CompanyBriefIntroductionActivity to its layout. The constructor finds four views under
 * the given root, stores them in the activity's fields, and gives the back and confirm icons
 * debounced listeners that both call onViewClick. unbind reverses this once by clearing the fields
 * and listeners. A second call throws IllegalStateException because target is already null.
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

public class CompanyBriefIntroductionActivity_ViewBinding implements Unbinder {
  private CompanyBriefIntroductionActivity target;

  private View titleBackBlackView;

  private View titleConfirmView;

  public CompanyBriefIntroductionActivity_ViewBinding(CompanyBriefIntroductionActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyBriefIntroductionActivity_ViewBinding(final CompanyBriefIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error. So all four views must exist.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    titleBackBlackView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_confirm, "field 'titleConfirm' and method 'onViewClick'");
    target.titleConfirm = Utils.castView(view, R.id.title_confirm, "field 'titleConfirm'", ImageView.class);
    titleConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_company_brief_introduction_et, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    CompanyBriefIntroductionActivity target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleConfirm = null;
    target.titleHead = null;
    target.editText = null;

    // Removing the listeners drops their references to the activity along with the views.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    titleConfirmView.setOnClickListener(null);
    titleConfirmView = null;
  }
}
