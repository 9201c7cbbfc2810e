/*
 * Binds CompanyWelfareActivity's next button, add-tag text view and tag list view, and sends
 * clicks on both text views to its widgetClick method, which switches on the view id. unbind nulls
 * those fields, detaches the two listeners and throws if called a second time.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class CompanyWelfareActivity_ViewBinding implements Unbinder {
  private CompanyWelfareActivity target;

  private View btnNextView;
  private View tagsAddTvView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public CompanyWelfareActivity_ViewBinding(CompanyWelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyWelfareActivity_ViewBinding(final CompanyWelfareActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one that is not a TextView makes the binding throw at once, naming the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'widgetClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    // Both listeners call the same widgetClick, so a new clickable view needs its own case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tags_add_tv, "field 'tagsAddTv' and method 'widgetClick'");
    target.tagsAddTv = Utils.castView(view, R.id.tags_add_tv, "field 'tagsAddTv'", TextView.class);
    tagsAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tagsChooseListview = Utils.findRequiredViewAsType(source, R.id.tags_choose_listview, "field 'tagsChooseListview'", ListView.class);
  }

  @Override
  public void unbind() {
    CompanyWelfareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind call throw rather than touching views that
    // have already been cleared.
    this.target = null;

    target.btn_next = null;
    target.tagsAddTv = null;
    target.tagsChooseListview = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tagsAddTvView.setOnClickListener(null);
    tagsAddTvView = null;
  }
}
