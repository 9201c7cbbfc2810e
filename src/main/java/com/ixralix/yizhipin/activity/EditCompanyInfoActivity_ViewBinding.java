/*
 * Connects EditCompanyInfoActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id under the source view, stores the found views in the
 * activity's package-private fields, and gives each clickable view a listener that forwards to the
 * activity's onClick. unbind reverses this by clearing the fields and detaching the listeners, and
 * it can run only once.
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

public class EditCompanyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private EditCompanyInfoActivity target;

    /**
     * Click-only views are kept here so unbind can remove their listeners. The activity has no
     * fields for most of them.
     */
    private View rightJumpView;
    private View baseBackLayoutView;
    private View employeeView;
    private View videoView;
    private View pictureView;
    private View descriptionView;
    private View addressLayoutView;
    private View sizeLayoutView;
    private View logoLayoutView;


    public EditCompanyInfoActivity_ViewBinding(EditCompanyInfoActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole content.
        this(target, target.getWindow().getDecorView());
    }


    public EditCompanyInfoActivity_ViewBinding(final EditCompanyInfoActivity target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout, naming the field in the message.
        target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
        target.maxTitle = Utils.findRequiredViewAsType(source, R.id.max_title, "field 'maxTitle'", TextView.class);
        target.minTitle = Utils.findRequiredViewAsType(source, R.id.min_title, "field 'minTitle'", TextView.class);
        // The save view is both a field and a click target, so it is found once and then cast to
        // TextView.
        View view = Utils.findRequiredView(source, R.id.right_jump_view, "field 'saveView' and method 'onClick'");
        target.saveView = Utils.castView(view, R.id.right_jump_view, "field 'saveView'", TextView.class);
        rightJumpView = view;
        // The debouncing listener drops further taps until its pending re-enable runs on the main
        // thread, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.backView = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backView'", ImageView.class);
        target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'tvAddress'", TextView.class);
        target.numberOfEnterpriseTv = Utils.findRequiredViewAsType(source, R.id.company_size, "field 'numberOfEnterpriseTv'", TextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);

        // The rest bind click handling only, matching the ids listed in the activity's @OnClick.
        view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
        baseBackLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_employee, "method 'onClick'");
        employeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_video, "method 'onClick'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_picture, "method 'onClick'");
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_description, "method 'onClick'");
        descriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_address_layout, "method 'onClick'");
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_size_layout, "method 'onClick'");
        sizeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_logo_layout, "method 'onClick'");
        logoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }


    @Override
    public void unbind() {
        EditCompanyInfoActivity target = this.target;
        // Calling unbind a second time fails here instead of touching views that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled, so touching them afterwards gives null.
        target.status_bar_view = null;
        target.maxTitle = null;
        target.minTitle = null;
        target.saveView = null;
        target.backView = null;
        target.companyLogo = null;
        target.tvAddress = null;
        target.numberOfEnterpriseTv = null;
        target.companyName = null;

        // Listeners are detached so the views stop holding references to the activity.
        rightJumpView.setOnClickListener(null);
        rightJumpView = null;

        baseBackLayoutView.setOnClickListener(null);
        baseBackLayoutView = null;

        employeeView.setOnClickListener(null);
        employeeView = null;

        videoView.setOnClickListener(null);
        videoView = null;

        pictureView.setOnClickListener(null);
        pictureView = null;

        descriptionView.setOnClickListener(null);
        descriptionView = null;

        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;

        sizeLayoutView.setOnClickListener(null);
        sizeLayoutView = null;

        logoLayoutView.setOnClickListener(null);
        logoLayoutView = null;


    }
}
