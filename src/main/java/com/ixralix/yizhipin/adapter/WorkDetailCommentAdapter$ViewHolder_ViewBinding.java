/*
 * Fills the four view fields of WorkDetailCommentAdapter.ViewHolder by looking up their ids in the
 * row view and casting each one to the field's type. unbind later clears the same fields.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class WorkDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkDetailCommentAdapter.ViewHolder target;

  public WorkDetailCommentAdapter$ViewHolder_ViewBinding(WorkDetailCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the row layout or the
    // view has a different type, so a layout change shows up when the row is created.
    target.commentItemAvatar = Utils.findRequiredViewAsType(source, R.id.comment_item_avatar, "field 'commentItemAvatar'", ImageView.class);
    target.commentItemName = Utils.findRequiredViewAsType(source, R.id.comment_item_name, "field 'commentItemName'", TextView.class);
    target.commentItemReleaseTime = Utils.findRequiredViewAsType(source, R.id.comment_item_release_time, "field 'commentItemReleaseTime'", TextView.class);
    target.commentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'commentItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailCommentAdapter.ViewHolder target = this.target;
    // Unbinding can happen only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentItemAvatar = null;
    target.commentItemName = null;
    target.commentItemReleaseTime = null;
    target.commentItemContent = null;
  }
}
