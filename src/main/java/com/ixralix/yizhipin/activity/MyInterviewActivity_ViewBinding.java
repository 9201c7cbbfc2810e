/*
 * Wires the interview screen's views into the fields of a MyInterviewActivity and sends taps on
 * the back icon to its onClick. The constructor looks up each view by id under a root view and
 * fails if one is missing. unbind clears those fields and the back icon's listener so the activity
 * no longer holds its views, and it can run only once per binding.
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

/**
 * 我的面试视图绑定
 */
public class MyInterviewActivity_ViewBinding implements Unbinder {
  private MyInterviewActivity target;
  /**
   * Kept only so unbind can detach the listener set in the constructor.
   */
  private View viewTitleBackBlack;

  public MyInterviewActivity_ViewBinding(MyInterviewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyInterviewActivity_ViewBinding(final MyInterviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    viewTitleBackBlack = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_interview_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_my_interview_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    MyInterviewActivity target = this.target;
    // The first call sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.xRecyclerView = null;
    target.emptyView = null;

    viewTitleBackBlack.setOnClickListener(null);
    viewTitleBackBlack = null;
  }
}
