/*
 * Binds H5Activity's back arrow, title and WebView from a root view, and forwards back-arrow
 * clicks to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and may be called only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View view7f090890;

  /**
   * The decor view is the search root, so this succeeds only once the activity's content view is
   * in place.
   */
  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClicked'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    // The view found under h5_web must be a WebView; any other widget type there makes this cast
    // fail.
    target.h5Web = Utils.findRequiredViewAsType(source, R.id.h5_web, "field 'h5Web'", WebView.class);
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind throw instead of clearing twice.
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.h5Web = null;

    view7f090890.setOnClickListener(null);
    view7f090890 = null;
  }
}
