/*
 * Connects a ChoosePositionActivity's view fields to views found under a root view and sends
 * clicks on three views to the activity's single onClick method. The constructor looks up every
 * view as required, so it has to run after the activity's layout is in place. unbind reverses the
 * work: it clears the activity's fields and removes the three click listeners. It can succeed only
 * once, because it nulls target first and a second call then throws IllegalStateException.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixralix.yizhipin.R;

public class ChoosePositionActivity_ViewBinding  implements Unbinder {
    private ChoosePositionActivity target;

    private View view7f09077f;

    private View view7f09029b;

    private View view7f0901ed;

    public ChoosePositionActivity_ViewBinding(ChoosePositionActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public ChoosePositionActivity_ViewBinding(final ChoosePositionActivity target, View source) {
        this.target = target;

        View view;
        // The view is required: if the id is absent from the root, the lookup fails with an
        // exception that names the field.
        target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.base_title_view, "field 'titleView'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.position_list_view, "field 'listView'", ListView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", AutoCompleteTextView.class);
        // The same view is cast into confirmText and also kept in a binding field, so unbind can
        // still remove its listener after the activity field is cleared.
        view = Utils.findRequiredView(source, R.id.right_jump_view, "field 'confirmText' and method 'onClick'");
        target.confirmText = Utils.castView(view, R.id.right_jump_view, "field 'confirmText'", TextView.class);
        view7f09077f = view;
        // All three listeners call the same onClick, which has to tell the views apart by the id
        // of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_name, "field 'cityName' and method 'onClick'");
        target.cityName = Utils.castView(view, R.id.city_name, "field 'cityName'", TextView.class);
        view7f09029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back layout has no field on the activity, so this binding's reference is the only
        // way unbind can reach it to detach the listener.
        view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
        view7f0901ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChoosePositionActivity target = this.target;
        // A null target marks the binding as already cleared. Nulling target before the fields
        // makes any repeated call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status_bar_view = null;
        target.titleView = null;
        target.mapView = null;
        target.listView = null;
        target.searchText = null;
        target.confirmText = null;
        target.cityName = null;

        // Setting a null listener drops the anonymous listener, which holds a reference to the
        // activity.
        view7f09077f.setOnClickListener(null);
        view7f09077f = null;
        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f0901ed.setOnClickListener(null);
        view7f0901ed = null;
    }
}
