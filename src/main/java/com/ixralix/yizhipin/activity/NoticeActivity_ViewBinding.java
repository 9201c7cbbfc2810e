/*
 * ButterKnife binding for NoticeActivity. It finds the back arrow, title, list and empty view in
 * the root, stores them in the activity's fields, and sends back-arrow clicks to onClick through a
 * debouncing listener. unbind nulls those fields, removes the listener and may run only once.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View titleBackBlackView;

  /**
   * The one-argument form searches the activity window's decor view.
   */
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // Kept so unbind can remove the listener.
    titleBackBlackView = view;
    // Clicks in quick succession are dropped before one reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_notice_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_notice_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // A repeated unbind throws because target is already cleared.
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
