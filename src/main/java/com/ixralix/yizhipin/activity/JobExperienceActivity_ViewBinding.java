/*
 * Connects JobExperienceActivity's annotated fields to the views in its layout and forwards clicks
 * to its handlers. The constructor looks up each view by id, stores it in the target's field, and
 * registers listeners that call onViewClick or onNextClick. The views that have listeners are kept
 * so that unbind can clear both the fields and the listeners. unbind can run only once.
 */
package com.ixralix.yizhipin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class JobExperienceActivity_ViewBinding implements Unbinder {
  private JobExperienceActivity target;

  private View titleBackBlackView;
  private View startDateView;
  private View endDateView;
  private View jobStyleLlView;
  private View nextView;

  @UiThread
  public JobExperienceActivity_ViewBinding(JobExperienceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobExperienceActivity_ViewBinding(final JobExperienceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed id breaks binding at this point rather than later.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run onViewClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.activity_job_experience_company_name_et, "field 'companyNameEt'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.activity_job_experience_start_date_tv, "field 'startDateTv' and method 'onViewClick'");
    target.startDateTv = Utils.castView(view, R.id.activity_job_experience_start_date_tv, "field 'startDateTv'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_job_experience_end_date_tv, "field 'endDateTv' and method 'onViewClick'");
    target.endDateTv = Utils.castView(view, R.id.activity_job_experience_end_date_tv, "field 'endDateTv'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.jobStyleTv = Utils.findRequiredViewAsType(source, R.id.activity_job_experience_job_style_tv, "field 'jobStyleTv'", TextView.class);
    target.jobContentEt = Utils.findRequiredViewAsType(source, R.id.activity_job_experience_job_content_et, "field 'jobContentEt'", EditText.class);
    target.jobContentTv = Utils.findRequiredViewAsType(source, R.id.activity_job_experience_job_content_tv, "field 'jobContentTv'", TextView.class);
    // The job type row is bound only for its click; no field holds it, and jobStyleLlView exists
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.activity_job_experience_job_style_ll, "method 'onViewClick'");
    jobStyleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_job_experience_btn_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobExperienceActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.companyNameEt = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.jobStyleTv = null;
    target.jobContentEt = null;
    target.jobContentTv = null;

    // Removing the listeners means no click can reach the target activity after unbinding.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    jobStyleLlView.setOnClickListener(null);
    jobStyleLlView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
