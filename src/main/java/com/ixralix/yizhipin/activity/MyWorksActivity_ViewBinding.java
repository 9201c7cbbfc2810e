/*
 * Fills MyWorksActivity's four view fields from its layout and sends taps on the back icon to
 * onViewClicked. The back icon is the only view given a listener. unbind nulls the fields and
 * removes that listener, and it can run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.yizhipin.R;

/**
 * Binds MyWorksActivity's title bar, tabs and pager, and routes taps on the back icon to
 * onViewClicked.
 */
public class MyWorksActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws IllegalStateException.
     */
    private MyWorksActivity target;

    /**
     * Kept only so that unbind can remove the back icon's listener.
     */
    private View titleBackBlackView;

    public MyWorksActivity_ViewBinding(MyWorksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyWorksActivity_ViewBinding(final MyWorksActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClicked'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        titleBackBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        // The tab layout and the pager get no listeners here; MyWorksActivity connects them in
        // initView.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_works_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_my_works_vp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyWorksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.tabLayout = null;
        target.viewPager = null;

        titleBackBlackView.setOnClickListener(null);
        titleBackBlackView = null;
    }
}
