/*
 * Looks up the ReadMeActivity views in a source view, stores them in the activity's fields and
 * routes back-arrow clicks to its onClick. unbind clears all of them again.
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

public class ReadMeActivity_ViewBinding implements Unbinder {
  private ReadMeActivity target;

  /**
   * Holds the back-arrow view so unbind can remove its click listener after the field has been
   * cleared.
   */
  private View view2131820757;

  public ReadMeActivity_ViewBinding(ReadMeActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ReadMeActivity_ViewBinding(final ReadMeActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing, naming both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view2131820757 = view;
    // The debouncing listener drops repeated taps before forwarding a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.readMeForUserRcv = Utils.findRequiredViewAsType(source, R.id.activity_read_me_for_user_rcv, "field 'readMeForUserRcv'", XRecyclerView.class);
    target.readMeForCompanyRcv = Utils.findRequiredViewAsType(source, R.id.activity_read_me_for_company_rcv, "field 'readMeForCompanyRcv'", XRecyclerView.class);
    target.readMeEmptyView = Utils.findRequiredView(source, R.id.activity_read_me_empty_view, "field 'readMeEmptyView'");
  }

  @Override
  public void unbind() {
    ReadMeActivity target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBackBlack = null;
    target.titleHead = null;
    target.readMeForUserRcv = null;
    target.readMeForCompanyRcv = null;
    target.readMeEmptyView = null;

    view2131820757.setOnClickListener(null);
    view2131820757 = null;

    this.target = null;
  }
}
