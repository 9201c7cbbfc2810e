/*
 * Wires the create-microresume screen's views into its activity's fields and click handlers, and
 * undoes that on unbind. The constructor looks up each view by id inside the given root and casts
 * it into the matching activity field. For each clickable view it also keeps a reference in a
 * private field and attaches a debouncing listener. Seven views route clicks: six go to
 * onViewClick with the clicked view, and the next button calls onNextClick with no argument.
 * unbind may run only once; it clears the activity fields first, then detaches each stored
 * listener.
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
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class CreateMicroresumeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbinding; unbind sets it to null, which is how a
     * second unbind call is detected.
     */
    private CreateMicroresumeActivity target;

    /**
     * Each of these keeps a clickable view so unbind can detach its listener; titleHead and the
     * other display-only fields get no such reference.
     */
    private View view7f090890;
    private View view7f0900a4;
    private View view7f09009f;
    private View view7f09089c;
    private View view7f0900a2;
    private View view7f09009b;
    private View view7f09009d;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    public CreateMicroresumeActivity_ViewBinding(CreateMicroresumeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateMicroresumeActivity_ViewBinding(final CreateMicroresumeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method when the id
        // is absent from source, so a layout missing any of these ids fails at bind time rather
        // than with a later NullPointerException.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
        // castView throws if the found view is not an ImageView, reporting the field description
        // given here.
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        view7f090890 = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so rapid taps reach onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        target.company_nameEt = Utils.findRequiredViewAsType(source, R.id.activity_create_microresume_company_name_et, "field 'company_nameEt'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.activity_create_microresume_start_date_tv, "field 'startDateTv' and method 'onViewClick'");
        target.startDateTv = Utils.castView(view, R.id.activity_create_microresume_start_date_tv, "field 'startDateTv'", TextView.class);
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_create_microresume_end_date_tv, "field 'endDateTv' and method 'onViewClick'");
        target.endDateTv = Utils.castView(view, R.id.activity_create_microresume_end_date_tv, "field 'endDateTv'", TextView.class);
        view7f09009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.jobStyleTv = Utils.findRequiredViewAsType(source, R.id.activity_create_microresume_job_style_tv, "field 'jobStyleTv'", TextView.class);
        target.abilityTagTv = Utils.findRequiredViewAsType(source, R.id.activity_create_microresume_ability_tag_tv, "field 'abilityTagTv'", TextView.class);
        target.jobContentEt = Utils.findRequiredViewAsType(source, R.id.activity_create_microresume_job_content_et, "field 'jobContentEt'", EditText.class);
        target.jobContentTv = Utils.findRequiredViewAsType(source, R.id.activity_create_microresume_job_content_tv, "field 'jobContentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
        target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
        view7f09089c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This row and the ability-tag row have no field in the activity; only their listeners are
        // kept, so the description names only the method.
        view = Utils.findRequiredView(source, R.id.activity_create_microresume_job_style_ll, "method 'onViewClick'");
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_create_microresume_ability_tag_ll, "method 'onViewClick'");
        view7f09009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Unlike the other handlers, this one discards the clicked view and calls onNextClick with
        // no arguments.
        view = Utils.findRequiredView(source, R.id.activity_create_microresume_btn_next, "method 'onNextClick'");
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreateMicroresumeActivity target = this.target;
        // Calling unbind twice throws here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.company_nameEt = null;
        target.startDateTv = null;
        target.endDateTv = null;
        target.jobStyleTv = null;
        target.abilityTagTv = null;
        target.jobContentEt = null;
        target.jobContentTv = null;
        target.title_right = null;

        // Removing the listeners means the views no longer hold references back to the activity
        // through the anonymous listener classes.
        view7f090890.setOnClickListener(null);
        view7f090890 = null;
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f09009f.setOnClickListener(null);
        view7f09009f = null;
        view7f09089c.setOnClickListener(null);
        view7f09089c = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
        view7f09009b.setOnClickListener(null);
        view7f09009b = null;
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
    }
}
