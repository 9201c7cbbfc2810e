/*
 * Binds the activity's views and click handlers to their layout ids, and releases them again in
 * unbind. The three clickable views route to widgetClick through debouncing listeners, which
 * ignore quick repeat taps. unbind clears every field it set and detaches those listeners; calling
 * it twice throws IllegalStateException.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchResultListActivity_ViewBinding implements Unbinder {
    private SearchResultListActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View view7f090167;
    private View view7f09016b;
    private View view7f090168;

    @UiThread
    public SearchResultListActivity_ViewBinding(SearchResultListActivity target) {
        // Uses the window's decor view as the root that ids are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultListActivity_ViewBinding(final SearchResultListActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, naming the
        // field in the message.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_result_list_search_et, "field 'searchEt'", EditTextWithDel.class);
        target.searchListForUserRcv = Utils.findRequiredViewAsType(source, R.id.activity_search_result_list_for_user_rcv, "field 'searchListForUserRcv'", XRecyclerView.class);
        // The empty view is both stored in a field and made clickable.
        view = Utils.findRequiredView(source, R.id.activity_search_result_empty_view, "field 'emptyView' and method 'widgetClick'");
        target.emptyView = view;
        view7f090167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.status_bar_view =  Utils.findRequiredView(source,R.id.status_bar_view1,"field 'status_bar_view'");
        view = Utils.findRequiredView(source, R.id.activity_search_result_list_search_iv, "method 'widgetClick'");
        view7f09016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_search_result_list_cancel_btn, "method 'widgetClick'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.searchListForUserRcv = null;
        target.emptyView = null;
        target.status_bar_view = null;
        view7f090167.setOnClickListener(null);
        view7f090167 = null;
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
    }
}
