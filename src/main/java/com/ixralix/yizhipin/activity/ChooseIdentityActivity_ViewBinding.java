/*
 * Connects ChooseIdentityActivity to its layout. It looks up the two identity layouts by id,
 * stores them in the activity's fields, and gives each a debouncing click listener that calls
 * widgetClick. unbind later clears those fields and listeners.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ChooseIdentityActivity_ViewBinding implements Unbinder {
    private ChooseIdentityActivity target;

    /**
     * Keep the two clickable views so unbind can detach their listeners; view2131296388 holds the
     * recruitment layout and view2131296387 the find-job layout.
     */
    private View view2131296388;
    private View view2131296387;

    public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseIdentityActivity_ViewBinding(final ChooseIdentityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_choose_identity_find_job_btn, "field 'findJobBtn' and method 'widgetClick'");
        target.findJobBtn = Utils.castView(view, R.id.activity_choose_identity_find_job_btn, "field 'findJobBtn'", RelativeLayout.class);
        view2131296387 = view;
        // DebouncingOnClickListener drops a click that arrives straight after another, so a double
        // tap does not send two changeGenre requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_choose_identity_recruitment_btn, "field 'recruitmentBtn' and method 'widgetClick'");
        target.recruitmentBtn = Utils.castView(view, R.id.activity_choose_identity_recruitment_btn, "field 'recruitmentBtn'", RelativeLayout.class);
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseIdentityActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.findJobBtn = null;
        target.recruitmentBtn = null;

        // Detaching the listeners stops clicks from reaching an activity that has released its
        // bindings.
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
    }
}
