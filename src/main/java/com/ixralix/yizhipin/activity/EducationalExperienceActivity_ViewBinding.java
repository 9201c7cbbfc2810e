/*
 * Connects the activity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id, assigns it to the matching field on the target and, for
 * clickable views, installs a listener that forwards the tap to onViewClick or onNextClick. unbind
 * reverses this by clearing the target's fields and removing every listener it installed, and it
 * can run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class EducationalExperienceActivity_ViewBinding implements Unbinder {
  private EducationalExperienceActivity target;

  /**
   * Each of these fields keeps a clickable view so that unbind can remove the listener from it
   * later.
   */
  private View view2131298448;

  private View view2131296427;

  private View view2131296424;

  private View view2131296421;

  private View view2131298460;

  private View view2131296422;

  public EducationalExperienceActivity_ViewBinding(EducationalExperienceActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content view set
    // by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public EducationalExperienceActivity_ViewBinding(final EducationalExperienceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is missing from the layout; the
    // description string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131298448 = view;
    // The debouncing listener turns rapid repeat taps into a single forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no click handler are only looked up and type-checked against the declared class.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.schoolNameEt = Utils.findRequiredViewAsType(source, R.id.activity_educational_experience_school_name_et, "field 'schoolNameEt'", EditTextWithDel.class);
    target.majorEt = Utils.findRequiredViewAsType(source, R.id.activity_educational_experience_professional_et, "field 'majorEt'", EditTextWithDel.class);
    target.diplomaTv = Utils.findRequiredViewAsType(source, R.id.activity_educational_experience_diploma_tv, "field 'diplomaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_educational_experience_start_date_tv, "field 'startDateTv' and method 'onViewClick'");
    target.startDateTv = Utils.castView(view, R.id.activity_educational_experience_start_date_tv, "field 'startDateTv'", TextView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_educational_experience_end_date_tv, "field 'endDateTv' and method 'onViewClick'");
    target.endDateTv = Utils.castView(view, R.id.activity_educational_experience_end_date_tv, "field 'endDateTv'", TextView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_educational_experience_btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.activity_educational_experience_btn_next, "field 'btnNext'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    view2131298460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The diploma row has no field on the activity, so only its view is kept, for removing the
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_educational_experience_diploma_ll, "method 'onViewClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EducationalExperienceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.schoolNameEt = null;
    target.majorEt = null;
    target.diplomaTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.btnNext = null;
    target.title_right = null;

    // Removing each listener drops the views' references to the target, whose methods the
    // anonymous listeners call.
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131298460.setOnClickListener(null);
    view2131298460 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
