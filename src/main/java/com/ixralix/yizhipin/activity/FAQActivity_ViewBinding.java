/*
 * Binds FAQActivity's title bar, RecyclerView and empty view from a root view, and routes
 * back-arrow clicks to onClick through a debouncing listener. unbind reverses this once and throws
 * if it is called again.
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

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  private View view7f090890;

  /**
   * Searches the window's decor view, so the content view must be set first.
   */
  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.activity_faq_rcv, "field 'rcv'", RecyclerView.class);
    // The empty view is kept as a plain View with no type check, which matches the field's
    // declared type.
    target.emptyView = Utils.findRequiredView(source, R.id.activity_faq_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.rcv = null;
    target.emptyView = null;

    // The back arrow is the only view that got a listener, so it is the only one removed here.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
  }
}
