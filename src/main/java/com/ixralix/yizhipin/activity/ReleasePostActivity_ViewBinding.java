/*
 * Connects a ReleasePostActivity's widgets to its fields and sends clicks from eleven views to its
 * one onViewClick method; unbind undoes both. The constructor finds each view by resource id under
 * a root view and casts it to the field's declared type. For every click target it also keeps the
 * View in a private field, so unbind can later remove that view's listener. A missing id or a
 * wrong view type makes the lookup throw, with the field or method named in the message. unbind
 * may run only once after construction, because a second call throws.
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

public class ReleasePostActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ReleasePostActivity target;

  /**
   * Each private View field here holds one click target found in the constructor. unbind needs
   * these references to detach the listeners after the activity's own fields are cleared.
   */
  private View view7f090890;

  private View view7f090154;

  private View view7f09014e;

  private View view7f09015b;

  private View view7f090161;

  private View view7f090160;

  private View view7f090151;

  private View view7f09014f;

  private View view7f090158;

  private View view7f09015e;

  private View view7f090155;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public ReleasePostActivity_ViewBinding(ReleasePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source. A lookup that fails part way leaves the fields bound up to
   * that point filled and the rest null.
   */
  public ReleasePostActivity_ViewBinding(final ReleasePostActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failure message points to
    // everything that depends on this view.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and it is the only thing that tells onViewClick
        // which of the eleven targets fired.
        target.onViewClick(p0);
      }
    });
    // Views that only show values are bound by type and get no listener, so no View reference is
    // kept for them.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.jobTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_title_tv, "field 'jobTitleTv'", TextView.class);
    target.salaryRangeTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_salary_range_tv, "field 'salaryRangeTv'", TextView.class);
    // These two are bound as EditTextWithDel rather than TextView. The cast throws if the layout
    // declares a different type for either id.
    target.recruitingNumbersEt = Utils.findRequiredViewAsType(source, R.id.activity_release_post_recruiting_numbers_et, "field 'recruitingNumbersEt'", EditTextWithDel.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_address_et, "field 'addressEt'", EditTextWithDel.class);
    target.experienceRequirementTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_experience_requirement_tv, "field 'experienceRequirementTv'", TextView.class);
    target.educationalRequirementTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_educational_requirement_tv, "field 'educationalRequirementTv'", TextView.class);
    target.jobNatureTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_nature_tv, "field 'jobNatureTv'", TextView.class);
    // The city text view is both a field and a click target. The other value text views are
    // display only, and their surrounding rows take the clicks.
    view = Utils.findRequiredView(source, R.id.activity_release_post_job_city_tv, "field 'jobCityTv' and method 'onViewClick'");
    target.jobCityTv = Utils.castView(view, R.id.activity_release_post_job_city_tv, "field 'jobCityTv'", TextView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.jobTagsTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_position_requirement_tv, "field 'jobTagsTv'", TextView.class);
    // The release button uses the same onViewClick handler as the rows, so submitting and opening
    // each row both pass through one method.
    view = Utils.findRequiredView(source, R.id.activity_release_post_btn_release, "field 'releaseBtn' and method 'onViewClick'");
    target.releaseBtn = Utils.castView(view, R.id.activity_release_post_btn_release, "field 'releaseBtn'", TextView.class);
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.jobDescTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_description_tv, "field 'jobDescTv'", TextView.class);
    // Row containers are needed only for their clicks, so no field is set and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.activity_release_post_job_title_ll, "method 'onViewClick'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_salary_range_ll, "method 'onViewClick'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_recruiting_numbers_ll, "method 'onViewClick'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_experience_requirement_ll, "method 'onViewClick'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_educational_requirement_ll, "method 'onViewClick'");
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_job_nature_ll, "method 'onViewClick'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This row's id mentions tags, while jobTagsTv above is bound from the position requirement
    // id. The two ids are separate lookups.
    view = Utils.findRequiredView(source, R.id.activity_release_post_position_tags_ll, "method 'onViewClick'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_job_description_ll, "method 'onViewClick'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears target first so that any later call throws. It then nulls every view field on the
   * activity and removes each stored listener.
   */
  @Override
  public void unbind() {
    ReleasePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its references to the view tree once it no longer uses
    // them.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.jobTitleTv = null;
    target.salaryRangeTv = null;
    target.recruitingNumbersEt = null;
    target.addressEt = null;
    target.experienceRequirementTv = null;
    target.educationalRequirementTv = null;
    target.jobNatureTv = null;
    target.jobCityTv = null;
    target.jobTagsTv = null;
    target.releaseBtn = null;
    target.jobDescTv = null;

    // Each anonymous listener captures the final target. Removing the listeners stops any view
    // that outlives this binding from keeping the activity reachable.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
  }
}
