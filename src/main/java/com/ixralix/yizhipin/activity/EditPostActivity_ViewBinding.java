/*
 * Wires an EditPostActivity to its layout by finding each required view under a source view,
 * storing it in the activity's fields, and routing clicks on ten views to the activity's single
 * onViewClick handler through debouncing listeners. Views that get a listener are also kept in
 * this object's own fields so unbind can detach them later. The constructor must run before
 * unbind, and unbind may run only once: a second call throws IllegalStateException. After unbind
 * the activity's bound fields are null.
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

public class EditPostActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EditPostActivity target;

  /**
   * Each of these view fields holds one view that received a click listener, kept only so unbind
   * can clear it; views bound without a listener are not stored here.
   */
  private View view2131231190;

  private View view2131231415;

  private View view2131231384;

  private View view2131231411;

  private View view2131231404;

  private View view2131231422;

  private View view2131231409;

  private View view2131231397;

  private View view2131231393;

  private View view2131231401;

  public EditPostActivity_ViewBinding(EditPostActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public EditPostActivity_ViewBinding(final EditPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method, so
    // the error message shows what was being bound.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    // castView checks the found view against ImageView and throws on a mismatch instead of storing
    // a wrongly typed view.
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131231190 = view;
    // The debouncing listener disables clicks after one and re-enables them in a posted runnable,
    // so two quick taps do not both reach onViewClick. Every listener passes the clicked view
    // along, so onViewClick must tell the sources apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views with no click handler go straight into their typed fields through
    // findRequiredViewAsType, which combines the lookup and the type check.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.jobTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_title_tv, "field 'jobTitleTv'", TextView.class);
    target.salaryRangeTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_salary_range_tv, "field 'salaryRangeTv'", TextView.class);
    // Both the recruiting numbers and address inputs are cast to EditTextWithDel, so binding fails
    // here if the layout declares a different class for either id.
    target.recruitingNumbersEt = Utils.findRequiredViewAsType(source, R.id.activity_release_post_recruiting_numbers_et, "field 'recruitingNumbersEt'", EditTextWithDel.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_address_et, "field 'addressEt'", EditTextWithDel.class);
    target.experienceRequirementTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_experience_requirement_tv, "field 'experienceRequirementTv'", TextView.class);
    target.educationalRequirementTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_educational_requirement_tv, "field 'educationalRequirementTv'", TextView.class);
    target.jobNatureTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_nature_tv, "field 'jobNatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_release_post_job_city_tv, "field 'jobCityTv' and method 'onViewClick'");
    target.jobCityTv = Utils.castView(view, R.id.activity_release_post_job_city_tv, "field 'jobCityTv'", TextView.class);
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.jobTagsTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_position_requirement_tv, "field 'jobTagsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_release_post_btn_release, "field 'releaseBtn' and method 'onViewClick'");
    target.releaseBtn = Utils.castView(view, R.id.activity_release_post_btn_release, "field 'releaseBtn'", TextView.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.jobDescTv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_description_tv, "field 'jobDescTv'", TextView.class);
    target.jobTitleIntoIv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_title_into_iv, "field 'jobTitleIntoIv'", ImageView.class);
    target.jobNatureIntoIv = Utils.findRequiredViewAsType(source, R.id.activity_release_post_job_nature_into_iv, "field 'jobNatureIntoIv'", ImageView.class);
    // From here on the row containers only get click handlers; no activity field receives them, so
    // the fields of this object are the only references kept.
    view = Utils.findRequiredView(source, R.id.activity_release_post_salary_range_ll, "method 'onViewClick'");
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_recruiting_numbers_ll, "method 'onViewClick'");
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_experience_requirement_ll, "method 'onViewClick'");
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_educational_requirement_ll, "method 'onViewClick'");
    view2131231409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_job_nature_ll, "method 'onViewClick'");
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_position_tags_ll, "method 'onViewClick'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_release_post_job_description_ll, "method 'onViewClick'");
    view2131231401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing this.target, so the rest of the method can
    // still reach the activity.
    EditPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views; any use of these
    // fields after unbind sees null.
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
    target.jobTitleIntoIv = null;
    target.jobNatureIntoIv = null;

    // Each listener is an anonymous class that captures target, so removing it stops the view from
    // keeping the activity reachable; clearing the field then drops this object's own reference to
    // the view.
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231409.setOnClickListener(null);
    view2131231409 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
  }
}
