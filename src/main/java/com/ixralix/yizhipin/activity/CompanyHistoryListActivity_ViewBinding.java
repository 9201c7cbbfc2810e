/*
 * Binds CompanyHistoryListActivity's title, list and empty-view fields from a layout root. Clicks
 * on the back and add title icons go through debouncing listeners to the activity's onClick. Both
 * clickable views are also held privately so unbind can remove their listeners after clearing the
 * activity's fields. A second unbind throws.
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

public class CompanyHistoryListActivity_ViewBinding implements Unbinder {
  private CompanyHistoryListActivity target;

  private View view2131298448;

  private View view2131298447;

  public CompanyHistoryListActivity_ViewBinding(CompanyHistoryListActivity target) {
    // The decor view is only a usable root after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyHistoryListActivity_ViewBinding(final CompanyHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // The view is stored separately because unbind nulls target.titleBackBlack before it removes
    // this listener.
    view2131298448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_add, "field 'titleAdd' and method 'onClick'");
    target.titleAdd = Utils.castView(view, R.id.title_add, "field 'titleAdd'", ImageView.class);
    view2131298447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_company_history_list_rcv, "field 'recyclerView'", RecyclerView.class);
    // emptyView is bound as a plain View, so the layout may use any view type for it.
    target.emptyView = Utils.findRequiredView(source, R.id.activity_company_history_list_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CompanyHistoryListActivity target = this.target;
    // A second call finds target already null and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleAdd = null;
    target.titleHead = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Detaching both listeners drops their references to the activity once the bindings are
    // cleared.
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
    view2131298447.setOnClickListener(null);
    view2131298447 = null;
  }
}
