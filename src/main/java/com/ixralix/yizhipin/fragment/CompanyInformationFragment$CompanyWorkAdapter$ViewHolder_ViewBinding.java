/*
 * Connects each view field of a work-list row holder to its view, and later releases those links.
 * The constructor finds each view by id inside the row's root view and stores it in the holder's
 * field. The lookup fails with an error if a view is missing or has another type. unbind clears
 * all ten fields, and it works only once per binding.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class CompanyInformationFragment$CompanyWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private CompanyInformationFragment.CompanyWorkAdapter.ViewHolder target;

  public CompanyInformationFragment$CompanyWorkAdapter$ViewHolder_ViewBinding(
      CompanyInformationFragment.CompanyWorkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only the source view's subtree. The quoted text names the field in the
    // error raised on a missing or mistyped view, so the row layout must contain every id listed
    // here.
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.workImg = Utils.findRequiredViewAsType(source, R.id.work_img, "field 'workImg'", ImageView.class);
    target.companyWorkName = Utils.findRequiredViewAsType(source, R.id.company_work_name, "field 'companyWorkName'", TextView.class);
    target.companyWorkOnlineIv = Utils.findRequiredViewAsType(source, R.id.company_work_online_iv, "field 'companyWorkOnlineIv'", ImageView.class);
    target.companyWorkContentTv = Utils.findRequiredViewAsType(source, R.id.company_work_content_tv, "field 'companyWorkContentTv'", TextView.class);
    target.companyWorkMoreTv = Utils.findRequiredViewAsType(source, R.id.company_work_more_tv, "field 'companyWorkMoreTv'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PLVideoTextureView.class);
    target.videoPlayerRl = Utils.findRequiredViewAsType(source, R.id.video_player_rl, "field 'videoPlayerRl'", RelativeLayout.class);
    target.player_controlbar = Utils.findRequiredViewAsType(source, R.id.player_controlbar, "field 'player_controlbar'", LinearLayout.class);
    target.fullscreenIv = Utils.findRequiredViewAsType(source, R.id.app_video_fullscreen, "field 'fullscreenIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyInformationFragment.CompanyWorkAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to the row's views.
    target.playIv = null;
    target.workImg = null;
    target.companyWorkName = null;
    target.companyWorkOnlineIv = null;
    target.companyWorkContentTv = null;
    target.companyWorkMoreTv = null;
    target.videoPlayer = null;
    target.videoPlayerRl = null;
    target.player_controlbar = null;
    target.fullscreenIv = null;
  }
}
