/*
 * Binds the views of ProductionListForCompanyActivity by looking each id up in a root view,
 * casting it and storing it into the activity's fields. The back button and the add button both
 * get debouncing click listeners that call the activity's onClick. Those two views are kept so
 * unbind can detach the listeners after it nulls the fields.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ProductionListForCompanyActivity_ViewBinding implements Unbinder {
    private ProductionListForCompanyActivity target;

    /**
     * Kept only so unbind can remove the click listeners that were set on them.
     */
    private View titleBackBlackView;
    private View titleAddView;

    public ProductionListForCompanyActivity_ViewBinding(ProductionListForCompanyActivity target) {
        // The one-argument form searches the decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ProductionListForCompanyActivity_ViewBinding(final ProductionListForCompanyActivity target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the exception message when the view is missing or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        titleBackBlackView = view;
        // Debouncing drops clicks that arrive while an earlier click is still being handled, so a
        // double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_add, "field 'titleAdd' and method 'onClick'");
        target.titleAdd = Utils.castView(view, R.id.title_add, "field 'titleAdd'", ImageView.class);
        titleAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_production_list_rcv, "field 'recyclerView'", RecyclerView.class);
        // emptyView is declared as a plain View, so it is looked up without a type cast.
        target.emptyView = Utils.findRequiredView(source, R.id.activity_production_list_empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        ProductionListForCompanyActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBlack = null;
        target.titleAdd = null;
        target.titleHead = null;
        target.recyclerView = null;
        target.emptyView = null;

        // Removing the listeners drops their references to the activity; after this the binding
        // holds no views.
        titleBackBlackView.setOnClickListener(null);
        titleBackBlackView = null;
        titleAddView.setOnClickListener(null);
        titleAddView = null;
    }
}
