/*
 * Binds ConsumeRecordActivity's annotated view fields to views found in its layout, sends clicks
 * on the back arrow to its onClick, and clears these references again on unbind.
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

public class ConsumeRecordActivity_ViewBinding implements Unbinder {
  private ConsumeRecordActivity target;

  private View titleBackBlackView;

  public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target) {
    // Uses the activity window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumeRecordActivity_ViewBinding(final ConsumeRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // Clicks reach target.onClick through this listener, which ignores a click that follows
    // another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.consumeRecordRcv = Utils.findRequiredViewAsType(source, R.id.activity_consume_record_rcv, "field 'consumeRecordRcv'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_consume_record_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ConsumeRecordActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.consumeRecordRcv = null;
    target.emptyView = null;

    // Removing the listener drops the click handler's hold on the activity.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
  }
}
