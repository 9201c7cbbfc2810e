package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the five ReadMeActivity view fields and the back-button click; unbind reverses both.
 */
public class ReadMeActivity_ViewBinding<T extends ReadMeActivity> implements Unbinder {
  protected T target;

  private View view2131820757;

  public ReadMeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and method.
    view = finder.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = finder.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    view2131820757 = view;
    // Repeated rapid clicks are dropped before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = finder.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.readMeForUserRcv = finder.findRequiredViewAsType(source, R.id.activity_read_me_for_user_rcv, "field 'readMeForUserRcv'", XRecyclerView.class);
    target.readMeForCompanyRcv = finder.findRequiredViewAsType(source, R.id.activity_read_me_for_company_rcv, "field 'readMeForCompanyRcv'", XRecyclerView.class);
    target.readMeEmptyView = finder.findRequiredView(source, R.id.activity_read_me_empty_view, "field 'readMeEmptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBackBlack = null;
    target.titleHead = null;
    target.readMeForUserRcv = null;
    target.readMeForCompanyRcv = null;
    target.readMeEmptyView = null;

    // Detaches the listener so the view no longer refers to the activity.
    view2131820757.setOnClickListener(null);
    view2131820757 = null;

    this.target = null;
  }
}
