/*
 * Connects AlreadyCommunicatedPostActivity's view fields to views found by id under a root view,
 * and sends back-arrow clicks to the activity's onClick. unbind clears every field and detaches
 * the click listener, and it can run only once.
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

public class AlreadyCommunicatedPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind uses this to detect that the bindings are already
   * cleared.
   */
  private AlreadyCommunicatedPostActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View titleBackBlackView;

  public AlreadyCommunicatedPostActivity_ViewBinding(AlreadyCommunicatedPostActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlreadyCommunicatedPostActivity_ViewBinding(final AlreadyCommunicatedPostActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from source, and the description string names the field and method
    // in that failure.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_already_communicated_post_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    // The field is a plain View, so no cast is needed.
    target.emptyView = Utils.findRequiredView(source, R.id.activity_already_communicated_post_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    AlreadyCommunicatedPostActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.xRecyclerView = null;
    target.emptyView = null;

    // Removing the listener stops the view from keeping this binding, and through it the activity,
    // reachable.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
  }
}
