/*
 * Connects the seven view fields of MyWorksAdapter.ViewHolder to the views of a graphic-work row,
 * and later clears them. Each field is found in source by its id and cast to the field's type.
 * findRequiredViewAsType throws when an id is missing or the view has another type, so the
 * inflated layout must contain every id listed. unbind then clears the fields and can run only
 * once.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class MyWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that was already
   * released.
   */
  private MyWorksAdapter.ViewHolder target;

  public MyWorksAdapter$ViewHolder_ViewBinding(MyWorksAdapter.ViewHolder target, View source) {
    this.target = target;

    // This writes the subclass's LinearLayout field, not the final itemView of
    // RecyclerView.ViewHolder, which it hides.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.graphic_works_item_view, "field 'itemView'", LinearLayout.class);
    target.graphicWorkCover = Utils.findRequiredViewAsType(source, R.id.item_graphic_work_cover, "field 'graphicWorkCover'", ImageView.class);
    target.graphicWorkTitle = Utils.findRequiredViewAsType(source, R.id.item_graphic_work_title, "field 'graphicWorkTitle'", TextView.class);
    target.graphicWorkTime = Utils.findRequiredViewAsType(source, R.id.item_graphic_work_time, "field 'graphicWorkTime'", TextView.class);
    target.graphicWorkContent = Utils.findRequiredViewAsType(source, R.id.item_graphic_work_content, "field 'graphicWorkContent'", TextView.class);
    target.graphicWorkEdit = Utils.findRequiredViewAsType(source, R.id.item_graphic_work_edit, "field 'graphicWorkEdit'", ImageView.class);
    target.graphicWorkDelete = Utils.findRequiredViewAsType(source, R.id.item_graphic_work_delete, "field 'graphicWorkDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWorksAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws rather than clearing the holder twice.
    this.target = null;

    target.itemView = null;
    target.graphicWorkCover = null;
    target.graphicWorkTitle = null;
    target.graphicWorkTime = null;
    target.graphicWorkContent = null;
    target.graphicWorkEdit = null;
    target.graphicWorkDelete = null;
  }
}
