/*
 * Connects the iv_close and iv_pic image views of a picture-cell layout to the fields of an
 * UploadWorksAdapter.ViewHolder, failing at bind time if either id is missing, and sets both
 * fields to null on unbind.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class UploadWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadWorksAdapter.ViewHolder target;

  public UploadWorksAdapter$ViewHolder_ViewBinding(UploadWorksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadWorksAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so any later unbind call throws here
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_pic = null;
  }
}
