/*
 * Connects SearchActivity's annotated fields to views in a layout and sends clicks on the search
 * icon, the cancel button and the history clean view to its widgetClick. The constructor finds
 * each view by id, casts it to the field's type and stores it on the activity, keeping its own
 * reference to the three clickable views. unbind clears the fields and listeners and may run only
 * once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchIvView;
  private View cancelBtnView;
  private View historyCleanIvView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The search box is looked up as the EditTextWithDel type; a missing id or a view of another
    // type fails here with the given description.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_search_et, "field 'searchEt'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.activity_search_search_iv, "field 'searchIv' and method 'widgetClick'");
    target.searchIv = Utils.castView(view, R.id.activity_search_search_iv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    // Each listener forwards the clicked view so widgetClick can tell the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_cancel_btn, "field 'cancelBtn' and method 'widgetClick'");
    target.cancelBtn = Utils.castView(view, R.id.activity_search_cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.searchHotPostLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_search_hot_post_layout, "field 'searchHotPostLayout'", ListView.class);
    target.searchHistoryLv = Utils.findRequiredViewAsType(source, R.id.activity_search_search_history_lv, "field 'searchHistoryLv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_search_history_clean_iv, "field 'historyCleanIv' and method 'widgetClick'");
    target.historyCleanIv = Utils.castView(view, R.id.activity_search_search_history_clean_iv, "field 'historyCleanIv'", TextView.class);
    historyCleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Rejects a second call, because the target is detached after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchIv = null;
    target.cancelBtn = null;
    target.searchHotPostLayout = null;
    target.searchHistoryLv = null;
    target.historyCleanIv = null;

    // Listeners come off through the views kept at bind time, since the activity's fields were
    // nulled just above.
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    historyCleanIvView.setOnClickListener(null);
    historyCleanIvView = null;
  }
}
