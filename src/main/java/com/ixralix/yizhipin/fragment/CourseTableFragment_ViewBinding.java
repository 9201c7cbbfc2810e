package com.ixralix.yizhipin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * Binds CourseTableFragment's list from the inflated root. The id is required, so a layout
 * without it throws here.
 */
public class CourseTableFragment_ViewBinding implements Unbinder {
  private CourseTableFragment target;

  public CourseTableFragment_ViewBinding(CourseTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseTableFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
