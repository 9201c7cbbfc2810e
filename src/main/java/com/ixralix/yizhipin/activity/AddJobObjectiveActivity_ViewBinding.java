/*
 * Connects AddJobObjectiveActivity to its layout. It looks up the required views under a given
 * root and stores six of them in the activity's fields. Clicks on six views are sent to the
 * activity's single onViewClick handler. The constructor must run after the activity's content is
 * in place, because a lookup throws when an id is absent. unbind undoes this once, clearing the
 * fields and detaching the listeners so the activity no longer holds the views.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class AddJobObjectiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private AddJobObjectiveActivity target;

    /**
     * Each of these fields keeps a view that was given a click listener, so unbind can detach that
     * listener later.
     */
    private View view7f090890;
    private View view7f0900d6;
    private View view7f0900de;
    private View view7f0900da;
    private View view7f0900d7;
    private View view7f0900dc;

    /**
     * Uses the window's decor view as the search root, so an id anywhere in the activity's window
     * is found.
     */
    public AddJobObjectiveActivity_ViewBinding(AddJobObjectiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view is not of the expected class. The
     * description string names the field or method in that error.
     */
    public AddJobObjectiveActivity_ViewBinding(final AddJobObjectiveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        view7f090890 = view;
        // The debouncing listener drops rapid repeat clicks before handing the clicked view to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_status_tv, "field 'statusTv'", TextView.class);
        target.expectedPositionTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_expected_position_tv, "field 'expectedPositionTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_city_tv, "field 'cityTv'", TextView.class);
        target.salaryRequirementTv = Utils.findRequiredViewAsType(source, R.id.activity_job_objective_salary_requirement_tv, "field 'salaryRequirementTv'", TextView.class);

        // The next five views are bound only for clicks, not to fields. Every one of them calls
        // the same onViewClick, so the handler can tell them apart only by the view it receives.
        view = Utils.findRequiredView(source, R.id.activity_job_objective_btn_next, "method 'onViewClick'");
        view7f0900d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_job_objective_status_ll, "method 'onViewClick'");
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_job_objective_expected_position_ll, "method 'onViewClick'");
        view7f0900da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_job_objective_city_ll, "method 'onViewClick'");
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_job_objective_salary_requirement_ll, "method 'onViewClick'");
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Can be called once per binding. A second call finds target null and throws.
     */
    @Override
    public void unbind() {
        AddJobObjectiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target before anything else makes any later call fail the check above.
        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.statusTv = null;
        target.expectedPositionTv = null;
        target.cityTv = null;
        target.salaryRequirementTv = null;

        // Removing each listener drops the listener's reference to the activity before the binding
        // forgets the view itself.
        view7f090890.setOnClickListener(null);
        view7f090890 = null;
        view7f0900d6.setOnClickListener(null);
        view7f0900d6 = null;
        view7f0900de.setOnClickListener(null);
        view7f0900de = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
    }
}
