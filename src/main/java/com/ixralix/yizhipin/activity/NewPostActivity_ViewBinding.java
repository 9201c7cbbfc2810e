/*
 * Fills NewPostActivity's back icon, title, list and empty-view fields from views found under a
 * source view. It also sends debounced taps on the back icon to the activity's onClick. unbind()
 * clears those fields, detaches the listener and may run only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds NewPostActivity's views and routes taps on the back icon to its onClick.
 */
public class NewPostActivity_ViewBinding implements Unbinder {
    private NewPostActivity target;

    private View titleBackBlackView;

    public NewPostActivity_ViewBinding(NewPostActivity target) {
        // The search root is the decor view, so the content view must already be inflated, or
        // findRequiredView throws for the first missing id.
        this(target, target.getWindow().getDecorView());
    }

    public NewPostActivity_ViewBinding(final NewPostActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
        target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
        // Kept so unbind can detach the listener, which holds target through its closure.
        titleBackBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_new_post_rcv, "field 'xRecyclerView'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.activity_new_post_empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        NewPostActivity target = this.target;
        // The first call sets target to null, so a repeat call stops here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackBlack = null;
        target.titleHead = null;
        target.xRecyclerView = null;
        target.emptyView = null;

        titleBackBlackView.setOnClickListener(null);
        titleBackBlackView = null;
    }
}
