/*
 * Connects the seven view fields of MyWorksAdapter.ViewHolder2 to the views of a video-work row,
 * and later clears them. The constructor looks up each view in source by id and casts it to the
 * field's type. ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type, so the row layout must contain all seven ids. unbind clears the fields once.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class MyWorksAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. A null value means the bindings were already
   * cleared.
   */
  private MyWorksAdapter.ViewHolder2 target;

  public MyWorksAdapter$ViewHolder2_ViewBinding(MyWorksAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Sets the holder's own LinearLayout field, which hides RecyclerView.ViewHolder.itemView. The
    // base field still holds the inflated root that super(view) received.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.video_works_item_view, "field 'itemView'", LinearLayout.class);
    target.videoWorkCover = Utils.findRequiredViewAsType(source, R.id.item_video_work_cover, "field 'videoWorkCover'", ImageView.class);
    target.videoWorkTitle = Utils.findRequiredViewAsType(source, R.id.item_video_work_title, "field 'videoWorkTitle'", TextView.class);
    target.videoWorkTime = Utils.findRequiredViewAsType(source, R.id.item_video_work_time, "field 'videoWorkTime'", TextView.class);
    target.videoWorkContent = Utils.findRequiredViewAsType(source, R.id.item_video_work_content, "field 'videoWorkContent'", TextView.class);
    target.videoWorkEdit = Utils.findRequiredViewAsType(source, R.id.item_video_work_edit, "field 'videoWorkEdit'", ImageView.class);
    target.videoWorkDelete = Utils.findRequiredViewAsType(source, R.id.item_video_work_delete, "field 'videoWorkDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWorksAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call reaches the throw above instead of
    // clearing again.
    this.target = null;

    target.itemView = null;
    target.videoWorkCover = null;
    target.videoWorkTitle = null;
    target.videoWorkTime = null;
    target.videoWorkContent = null;
    target.videoWorkEdit = null;
    target.videoWorkDelete = null;
  }
}
