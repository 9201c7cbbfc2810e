/*
 * Connects the company-history edit screen's views to EditCompanyHistoryActivity and removes those
 * links on unbind. Six views are looked up and stored in the activity's fields. Four views route
 * clicks through debouncing listeners to the activity's single onClick, which tells them apart by
 * view id. The time row has no field and is kept only so its listener can be detached.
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

public class EditCompanyHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private EditCompanyHistoryActivity target;

    private View view7f090890;
    private View view7f090799;
    private View view7f090331;
    private View view7f0902c4;

    public EditCompanyHistoryActivity_ViewBinding(EditCompanyHistoryActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public EditCompanyHistoryActivity_ViewBinding(final EditCompanyHistoryActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException with this description, so the layout and the
        // activity's fields must stay in step.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        view7f090890 = view;
        // Debouncing drops a second tap that arrives before the first has been handled, so onClick
        // runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        target.companyHistoryTimeTv = Utils.findRequiredViewAsType(source, R.id.company_history_time_tv, "field 'companyHistoryTimeTv'", TextView.class);
        target.etCompanyHistoryEt = Utils.findRequiredViewAsType(source, R.id.et_company_history_et, "field 'etCompanyHistoryEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
        view7f090799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onClick'");
        target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
        view7f090331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Clicking this row opens the date picker through onClick.
        view = Utils.findRequiredView(source, R.id.company_history_time_ll, "method 'onClick'");
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditCompanyHistoryActivity target = this.target;
        // A second call throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.companyHistoryTimeTv = null;
        target.etCompanyHistoryEt = null;
        target.saveBtn = null;
        target.deleteBtn = null;

        // Detaching the listeners drops their references to the activity.
        view7f090890.setOnClickListener(null);
        view7f090890 = null;
        view7f090799.setOnClickListener(null);
        view7f090799 = null;
        view7f090331.setOnClickListener(null);
        view7f090331 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
    }
}
