/*
 * Looks up the single text view of a hot-post grid cell, stores it in the holder and nulls it
 * again on unbind.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public final class SearchHotPostGridAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchHotPostGridAdapter.MyHolder target;

  @UiThread
  public SearchHotPostGridAdapter$MyHolder_ViewBinding(SearchHotPostGridAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming textView if hot_post_text is missing or is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.hot_post_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotPostGridAdapter.MyHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
