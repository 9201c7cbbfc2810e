/*
 * Looks up the fragment's list and empty view in the inflated layout and assigns them to its
 * fields, and routes clicks on the upload button to the fragment's upload method. unbind reverses
 * all of this and can be called only once.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyWorksGraphicWorksFragment_ViewBinding implements Unbinder {
    private MyWorksGraphicWorksFragment target;

    private View uploadView;

    public MyWorksGraphicWorksFragment_ViewBinding(final MyWorksGraphicWorksFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from the layout, and the quoted name appears in
        // that error message.
        target.graphicWorksRcv = Utils.findRequiredViewAsType(source, R.id.fragment_all_works_rcv, "field 'graphicWorksRcv'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.fragment_works_empty_view, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.tv_upload, "method 'upload'");
        uploadView = view;
        // The debouncing listener drops a click that follows too closely on another, so a quick
        // double tap starts the upload screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload();
            }
        });
    }

    @Override
    public void unbind() {
        MyWorksGraphicWorksFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.graphicWorksRcv = null;
        target.emptyView = null;

        // Removing the listener drops the button's reference to the fragment.
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
