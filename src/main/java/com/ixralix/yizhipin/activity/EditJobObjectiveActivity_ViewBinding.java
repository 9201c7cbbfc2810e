/*
 * Connects EditJobObjectiveActivity to its layout by looking up eight views into the activity's
 * fields and sending clicks on six views to onViewClick, which tells them apart by view id. The
 * clickable views are kept here so unbind can detach their listeners later. unbind must follow
 * construction and may run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class EditJobObjectiveActivity_ViewBinding implements Unbinder {
  private EditJobObjectiveActivity target;

  /**
   * Views that carry click listeners, held so unbind can clear them; the four row containers have
   * no field in the activity.
   */
  private View titleBackBlackView;

  private View btnNextView;

  private View statusLlView;

  private View expectedPositionLlView;

  private View cityLlView;

  private View salaryRequirementLlView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's content.
   */
  public EditJobObjectiveActivity_ViewBinding(EditJobObjectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditJobObjectiveActivity_ViewBinding(final EditJobObjectiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing, so
    // a layout change that drops a view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views are found and cast in one step; a view of the wrong type fails with the
    // given description.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_status_tv, "field 'statusTv'", TextView.class);
    target.expectedPositionTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_expected_position_tv, "field 'expectedPositionTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_city_tv, "field 'cityTv'", TextView.class);
    target.salaryRequirementTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_salary_requirement_tv, "field 'salaryRequirementTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_desc_tv, "field 'descTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_job_objective_btn_next, "field 'btnNext' and method 'onViewClick'");
    target.btnNext = Utils.castView(view, R.id.activity_job_objective_btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The row containers are bound only for clicks; each click reaches onViewClick with the
    // container as the view, and its id selects the branch.
    view = Utils.findRequiredView(source, R.id.activity_job_objective_status_ll, "method 'onViewClick'");
    statusLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_job_objective_expected_position_ll, "method 'onViewClick'");
    expectedPositionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_job_objective_city_ll, "method 'onViewClick'");
    cityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_job_objective_salary_requirement_ll, "method 'onViewClick'");
    salaryRequirementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditJobObjectiveActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields and removing the listeners lets the views and the activity be
    // released; after this, a click no longer reaches onViewClick.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.statusTv = null;
    target.expectedPositionTv = null;
    target.cityTv = null;
    target.salaryRequirementTv = null;
    target.descTv = null;
    target.btnNext = null;

    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    statusLlView.setOnClickListener(null);
    statusLlView = null;
    expectedPositionLlView.setOnClickListener(null);
    expectedPositionLlView = null;
    cityLlView.setOnClickListener(null);
    cityLlView = null;
    salaryRequirementLlView.setOnClickListener(null);
    salaryRequirementLlView = null;
  }
}
