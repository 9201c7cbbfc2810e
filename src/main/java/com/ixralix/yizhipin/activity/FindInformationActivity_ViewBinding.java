/*
 * Binds FindInformationActivity's loading view, WebView, banner image and title from a root view,
 * and forwards clicks on the back layout to onClick through a debouncing listener. unbind clears
 * these once, and a second call throws IllegalStateException.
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
import com.ixralix.yizhipin.widgets.LoadingView;

public class FindInformationActivity_ViewBinding implements Unbinder {
  private FindInformationActivity target;

  private View view7f0901ed;

  public FindInformationActivity_ViewBinding(FindInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindInformationActivity_ViewBinding(final FindInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source or the view is not of the given class,
    // so a layout change that drops one of these views fails at bind time.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The back layout has no field on the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.webView = null;
    target.imageView = null;
    target.titleView = null;

    // Clearing the listener releases the anonymous listener's reference to the activity.
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
  }
}
