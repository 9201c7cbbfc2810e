/*
 * Connects the iv_add image view of an inflated add-cell layout to the ViewHolder2 field and
 * clears it again in unbind; the lookup throws if the layout has no view with that id.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class UploadWorksAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private UploadWorksAdapter.ViewHolder2 target;

  public UploadWorksAdapter$ViewHolder2_ViewBinding(UploadWorksAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadWorksAdapter.ViewHolder2 target = this.target;
    // A second unbind fails here, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add = null;
  }
}
