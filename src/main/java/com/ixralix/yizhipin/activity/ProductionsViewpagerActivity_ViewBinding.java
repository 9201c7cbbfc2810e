/*
 * Looks up the activity's views in a given root view, assigns them to the activity's fields, and
 * sends clicks on the tips view to the activity's onClick; unbind undoes this once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class ProductionsViewpagerActivity_ViewBinding implements Unbinder {
    private ProductionsViewpagerActivity target;
    /**
     * Keeps the tips view so unbind can still remove its click listener after the activity's field
     * has been cleared.
     */
    private View view7f0906fb;

    public ProductionsViewpagerActivity_ViewBinding(ProductionsViewpagerActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ProductionsViewpagerActivity_ViewBinding(final ProductionsViewpagerActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // One lookup feeds both the infoTips field and the click handler; if the view is absent
        // the lookup throws instead of returning null.
        View view = Utils.findRequiredView(source, R.id.productions_tips, "field 'infoTips' and method 'onClick'");
        target.infoTips = view;
        this.view7f0906fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tipsContent = Utils.findRequiredView(source, R.id.tips_content, "field 'tipsContent'");
    }

    public void unbind() {
        ProductionsViewpagerActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
            target.infoTips = null;
            target.tipsContent = null;
            this.view7f0906fb.setOnClickListener(null);
            this.view7f0906fb = null;
            return;
        }
        // Reached on a second unbind call, because the first one already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
