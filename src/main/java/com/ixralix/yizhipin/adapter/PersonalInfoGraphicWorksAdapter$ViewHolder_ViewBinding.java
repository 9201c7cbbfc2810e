/*
 * Connects the views of a PersonalInfoGraphicWorksAdapter.ViewHolder to its row layout and later
 * releases them. The constructor looks up each view in source by id and stores it, typed, in the
 * matching holder field. Utils.findRequiredViewAsType raises an error naming the field if a view
 * is absent or of the wrong type. unbind nulls the same fields and drops the holder reference.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class PersonalInfoGraphicWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private PersonalInfoGraphicWorksAdapter.ViewHolder target;

  public PersonalInfoGraphicWorksAdapter$ViewHolder_ViewBinding(
      PersonalInfoGraphicWorksAdapter.ViewHolder target, View source) {
    this.target = target;

    // Writes the holder's own itemView field, which hides RecyclerView.ViewHolder.itemView, so it
    // holds the LinearLayout with id item_view.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.itemGraphicWorkCover = Utils.findRequiredViewAsType(source, R.id.item_personal_info_graphic_work_cover, "field 'itemGraphicWorkCover'", ImageView.class);
    target.itemGraphicWorkTitle = Utils.findRequiredViewAsType(source, R.id.item_personal_info_graphic_work_title, "field 'itemGraphicWorkTitle'", TextView.class);
    target.itemGraphicWorkTime = Utils.findRequiredViewAsType(source, R.id.item_personal_info_graphic_work_time, "field 'itemGraphicWorkTime'", TextView.class);
    target.itemGraphicWorkContent = Utils.findRequiredViewAsType(source, R.id.item_personal_info_graphic_work_content, "field 'itemGraphicWorkContent'", TextView.class);
    target.itemCollectIv = Utils.findRequiredViewAsType(source, R.id.item_personal_info_graphic_work_collect_iv, "field 'itemCollectIv'", ImageView.class);
    target.itemReportIv = Utils.findRequiredViewAsType(source, R.id.item_personal_info_graphic_work_report_iv, "field 'itemReportIv'", ImageView.class);
    target.itemCollectTv = Utils.findRequiredViewAsType(source, R.id.item_personal_info_graphic_work_collect_tv, "field 'itemCollectTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoGraphicWorksAdapter.ViewHolder target = this.target;
    // Each binding can be released once; a repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.itemGraphicWorkCover = null;
    target.itemGraphicWorkTitle = null;
    target.itemGraphicWorkTime = null;
    target.itemGraphicWorkContent = null;
    target.itemCollectIv = null;
    target.itemReportIv = null;
    target.itemCollectTv = null;
  }
}
