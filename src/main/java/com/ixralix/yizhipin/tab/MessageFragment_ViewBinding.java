/*
 * Looks up MessageFragment's header, list and dot views by id inside the given root view and
 * stores them in the fragment's fields. It then gives the three entry rows a debounced listener
 * that forwards each click to the fragment's onClick. unbind reverses both steps, and it may run
 * only once per binding.
 */
package com.ixralix.yizhipin.tab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MessageFragment's views and sends the three entry clicks to its onClick.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already cleared.
   */
  private MessageFragment target;

  /**
   * The three click rows are kept only so unbind can remove their listeners.
   */
  private View viewInterested;

  private View viewNewCow;

  private View viewReadMe;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source; the AsType variant also fails when the view is not of the given class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.msg_empty_view, "field 'emptyView'");
    target.interestedDot = Utils.findRequiredView(source, R.id.msg_interested_dot, "field 'interestedDot'");
    target.readMeDot = Utils.findRequiredView(source, R.id.msg_read_me_dot, "field 'readMeDot'");
    target.newCowTitle = Utils.findRequiredViewAsType(source, R.id.msg_new_cow_title, "field 'newCowTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_interested_layout, "method 'onClick'");
    viewInterested = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows reach the same method, so the fragment must tell them apart by the id of
        // the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_new_cow_layout, "method 'onClick'");
    viewNewCow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_read_me_layout, "method 'onClick'");
    viewReadMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call throws even if a later step fails.
    this.target = null;

    target.statusBarView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.interestedDot = null;
    target.readMeDot = null;
    target.newCowTitle = null;

    // Removing the listeners ends the anonymous classes' hold on the fragment.
    viewInterested.setOnClickListener(null);
    viewInterested = null;
    viewNewCow.setOnClickListener(null);
    viewNewCow = null;
    viewReadMe.setOnClickListener(null);
    viewReadMe = null;
  }
}
