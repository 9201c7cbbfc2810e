/*
 * Connects the fields of PersonalInfoVideoWorksAdapter.ViewHolder2 to the views of one inflated
 * list item, and later detaches them. The constructor looks up each of eight views by resource id
 * under the given root and stores it in the holder. unbind clears the same eight fields and may be
 * called only once.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class PersonalInfoVideoWorksAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private PersonalInfoVideoWorksAdapter.ViewHolder2 target;

  public PersonalInfoVideoWorksAdapter$ViewHolder2_ViewBinding(PersonalInfoVideoWorksAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the call fail
    // instead of leaving the field null. The quoted field name appears only in that failure
    // message.
    target.item_view = Utils.findRequiredViewAsType(source, R.id.video_item_view, "field 'item_view'", LinearLayout.class);
    target.itemVideoWorkCover = Utils.findRequiredViewAsType(source, R.id.item_personal_info_video_work_cover, "field 'itemVideoWorkCover'", ImageView.class);
    target.itemVideoWorkTitle = Utils.findRequiredViewAsType(source, R.id.item_personal_info_video_work_title, "field 'itemVideoWorkTitle'", TextView.class);
    target.itemVideoWorkTime = Utils.findRequiredViewAsType(source, R.id.item_personal_info_video_work_time, "field 'itemVideoWorkTime'", TextView.class);
    target.itemVideoWorkContent = Utils.findRequiredViewAsType(source, R.id.item_personal_info_video_work_content, "field 'itemVideoWorkContent'", TextView.class);
    target.itemCollectIv = Utils.findRequiredViewAsType(source, R.id.item_personal_info_video_work_collect_iv, "field 'itemCollectIv'", ImageView.class);
    target.itemReportIv = Utils.findRequiredViewAsType(source, R.id.item_personal_info_video_work_report_iv, "field 'itemReportIv'", ImageView.class);
    target.itemCollectTv = Utils.findRequiredViewAsType(source, R.id.item_personal_info_video_work_collect_tv, "field 'itemCollectTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoVideoWorksAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any later unbind throw.
    this.target = null;

    target.item_view = null;
    target.itemVideoWorkCover = null;
    target.itemVideoWorkTitle = null;
    target.itemVideoWorkTime = null;
    target.itemVideoWorkContent = null;
    target.itemCollectIv = null;
    target.itemReportIv = null;
    target.itemCollectTv = null;
  }
}
