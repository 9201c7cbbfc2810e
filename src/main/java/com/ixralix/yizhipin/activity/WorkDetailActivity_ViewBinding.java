/*
 * Binds the work-detail screen's views to fields of a WorkDetailActivity, routes taps on four of
 * them to the activity's single onClick method, and undoes all of it on unbind. The constructor
 * looks up each id under a root view, casts it to the field's type and stores it on the activity.
 * Views that take clicks are also kept in this class's view fields so unbind can detach their
 * listeners. unbind may run only once: it clears the activity's fields and the listeners, and a
 * second call throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private WorkDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the other three View fields serve
   * the same purpose for their views.
   */
  private View view819;

  private View view665;

  private View view1166;

  private View view153;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.videoLayoutRl = Utils.findRequiredViewAsType(source, R.id.video_layout_rl, "field 'videoLayoutRl'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.activity_work_detail_video_player, "field 'videoPlayer'", PLVideoTextureView.class);
    // The view is looked up untyped first because the same view is both cast into a field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.activity_work_detail_title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.activity_work_detail_title_back, "field 'titleBack'", ImageView.class);
    view819 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession. All four listeners
    // forward to target.onClick, which therefore has to tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'play_icon' and method 'onClick'");
    target.play_icon = Utils.castView(view, R.id.play_icon, "field 'play_icon'", ImageView.class);
    view665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_video_fullscreen, "field 'fullscreenIv' and method 'onClick'");
    target.fullscreenIv = Utils.castView(view, R.id.app_video_fullscreen, "field 'fullscreenIv'", ImageView.class);
    view1166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workImg = Utils.findRequiredViewAsType(source, R.id.activity_work_detail_work_img, "field 'workImg'", ImageView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.activity_work_detail_comment_et, "field 'commentEt'", EditText.class);
    target.commentRcv = Utils.findRequiredViewAsType(source, R.id.activity_work_detail_comment_rcv, "field 'commentRcv'", XRecyclerView.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.work_detail_detail_ll, "field 'detailLl'", LinearLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.activity_work_detail_bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    // The release view only gets a click handler and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_work_detail_release_tv, "method 'onClick'");
    view153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLayoutRl = null;
    target.videoPlayer = null;
    target.titleBack = null;
    target.play_icon = null;
    target.fullscreenIv = null;
    target.workImg = null;
    target.commentEt = null;
    target.commentRcv = null;
    target.detailLl = null;
    target.bottom_ll = null;

    view819.setOnClickListener(null);
    view819 = null;
    view665.setOnClickListener(null);
    view665 = null;
    view1166.setOnClickListener(null);
    view1166 = null;
    view153.setOnClickListener(null);
    view153 = null;
  }
}
