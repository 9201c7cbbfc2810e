/*
 * Connects ChooseJobStyleActivity to its layout. It fills the second-class layout, the blank view,
 * both RecyclerViews and the TypePopView from their ids. Only the blank view gets a debouncing
 * click listener that calls widgetClick. unbind nulls every field and removes that listener, and a
 * second call throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.home.widget.pop.TypePopView;

public class ChooseJobStyleActivity_ViewBinding implements Unbinder {
    private ChooseJobStyleActivity target;

    /**
     * Holds the blank view so unbind can detach its click listener.
     */
    private View view2131296927;

    public ChooseJobStyleActivity_ViewBinding(ChooseJobStyleActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseJobStyleActivity_ViewBinding(final ChooseJobStyleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time when an id is missing or has the wrong type,
        // instead of leaving a null field.
        target.secondClassLayout = Utils.findRequiredViewAsType(source, R.id.second_class_layout, "field 'secondClassLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.class_second_blank_view, "field 'secondClassBlankView' and method 'widgetClick'");
        target.secondClassBlankView = view;
        view2131296927 = view;
        // This blank view is the only listener set here, so widgetClick receives no other ids from
        // this binding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.postTypesRcv = Utils.findRequiredViewAsType(source, R.id.activity_choose_job_style_second_class_rcv, "field 'postTypesRcv'", RecyclerView.class);
        target.postsRcv = Utils.findRequiredViewAsType(source, R.id.activity_choose_job_style_third_class_rcv, "field 'postsRcv'", RecyclerView.class);
        target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'mTypeView'", TypePopView.class);
    }

    @Override
    public void unbind() {
        ChooseJobStyleActivity target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.secondClassLayout = null;
        target.secondClassBlankView = null;
        target.postTypesRcv = null;
        target.postsRcv = null;
        target.mTypeView = null;

        // Removing the listener stops a late click from calling into the released activity.
        view2131296927.setOnClickListener(null);
        view2131296927 = null;
    }
}
