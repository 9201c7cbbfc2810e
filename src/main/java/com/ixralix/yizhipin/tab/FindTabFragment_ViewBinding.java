/*
 * Connects FindTabFragment to its layout. The constructor looks up the status bar spacer, the
 * pager and the indicator by id and writes them into the fragment's fields. It then attaches a
 * click listener to each of the five tab views, which forwards the click to the fragment's
 * onClick. findRequiredView throws when a view is missing, so the layout must contain all eight
 * ids. unbind undoes each step, and a second call throws because target is already null.
 */
package com.ixralix.yizhipin.tab;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class FindTabFragment_ViewBinding implements Unbinder {
    private FindTabFragment target;

    /**
     * The five tab views are kept only so unbind can remove their listeners.
     */
    private View view7f0903d9;
    private View view7f0903da;
    private View view7f0903db;
    private View view7f0903dc;
    private View view7f0903dd;

    @UiThread
    public FindTabFragment_ViewBinding(final FindTabFragment target, View source) {
        this.target = target;

        View view;
        target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.find_viewpager, "field 'viewPager'", ViewPager.class);
        target.findTabIndicator = Utils.findRequiredView(source, R.id.find_tab_indicator, "field 'findTabIndicator'");
        view = Utils.findRequiredView(source, R.id.find_tab1, "method 'onClick'");
        view7f0903d9 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick,
        // which passes the clicked view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_tab2, "method 'onClick'");
        view7f0903da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_tab3, "method 'onClick'");
        view7f0903db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_tab4, "method 'onClick'");
        view7f0903dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_tab5, "method 'onClick'");
        view7f0903dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindTabFragment target = this.target;
        // A null target marks the binding as already cleared, which rules out unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status_bar_view = null;
        target.viewPager = null;
        target.findTabIndicator = null;

        // Removing each listener drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        view7f0903d9.setOnClickListener(null);
        view7f0903d9 = null;
        view7f0903da.setOnClickListener(null);
        view7f0903da = null;
        view7f0903db.setOnClickListener(null);
        view7f0903db = null;
        view7f0903dc.setOnClickListener(null);
        view7f0903dc = null;
        view7f0903dd.setOnClickListener(null);
        view7f0903dd = null;
    }
}
