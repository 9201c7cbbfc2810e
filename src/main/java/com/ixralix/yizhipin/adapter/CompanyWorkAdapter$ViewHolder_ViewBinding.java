/*
 * Looks up each view of a company-work row by its resource id and stores it in the matching field
 * of CompanyWorkAdapter.ViewHolder, then sets those fields back to null in unbind. The constructor
 * fills the holder, and unbind can succeed only once: a second call finds the target already null
 * and throws IllegalStateException.
 */
package com.ixralix.yizhipin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class CompanyWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private CompanyWorkAdapter.ViewHolder target;

  public CompanyWorkAdapter$ViewHolder_ViewBinding(CompanyWorkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or is not of the given type, so
    // the row layout must contain all nine ids.
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.workImg = Utils.findRequiredViewAsType(source, R.id.work_img, "field 'workImg'", ImageView.class);
    target.companyWorkName = Utils.findRequiredViewAsType(source, R.id.company_work_name, "field 'companyWorkName'", TextView.class);
    target.companyWorkOnlineIv = Utils.findRequiredViewAsType(source, R.id.company_work_online_iv, "field 'companyWorkOnlineIv'", ImageView.class);
    target.companyWorkContentTv = Utils.findRequiredViewAsType(source, R.id.company_work_content_tv, "field 'companyWorkContentTv'", TextView.class);
    target.companyWorkMoreTv = Utils.findRequiredViewAsType(source, R.id.company_work_more_tv, "field 'companyWorkMoreTv'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PLVideoTextureView.class);
    target.videoPlayerRl = Utils.findRequiredViewAsType(source, R.id.video_player_rl, "field 'videoPlayerRl'", RelativeLayout.class);
    target.player_controlbar = Utils.findRequiredViewAsType(source, R.id.player_controlbar, "field 'player_controlbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first and the holder's views then
    // dropped through the local.
    CompanyWorkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to any of the row's views.
    target.playIv = null;
    target.workImg = null;
    target.companyWorkName = null;
    target.companyWorkOnlineIv = null;
    target.companyWorkContentTv = null;
    target.companyWorkMoreTv = null;
    target.videoPlayer = null;
    target.videoPlayerRl = null;
    target.player_controlbar = null;
  }
}
