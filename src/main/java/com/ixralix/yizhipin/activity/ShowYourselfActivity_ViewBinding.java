/*
 * Binds ShowYourselfActivity's views with ButterKnife. The constructor finds each required view
 * under a root view and casts it into the activity's field. Clicks on seven views all go to the
 * activity's single onViewClick method. The clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners later. unbind nulls the activity's view fields and
 * those listeners, and it works only once: a second call throws IllegalStateException.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class ShowYourselfActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. unbind uses null here to detect a repeated
   * call.
   */
  private ShowYourselfActivity target;

  private View mTitleBackBlackView;

  private View mShootIvView;

  private View mShootPlayIvView;

  private View mBtnNextView;

  private View mTitleRightView;

  private View mRefreshJumpBtnView;

  private View mRefreshShootingBtnView;

  public ShowYourselfActivity_ViewBinding(ShowYourselfActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the activity's content view is set, because findRequiredView throws when an id
   * is missing. The string argument names the field or method in that error message.
   */
  public ShowYourselfActivity_ViewBinding(final ShowYourselfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    mTitleBackBlackView = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread re-enables it
    // after a click, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click listeners here call the same onViewClick, so the passed view is the only thing
        // that tells it which control was tapped.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_iv, "field 'shootIv' and method 'onViewClick'");
    target.shootIv = Utils.castView(view, R.id.shoot_iv, "field 'shootIv'", ImageView.class);
    mShootIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_play_iv, "field 'shootPlayIv' and method 'onViewClick'");
    target.shootPlayIv = Utils.castView(view, R.id.shoot_play_iv, "field 'shootPlayIv'", ImageView.class);
    mShootPlayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so they are not stored here, and
    // unbind only nulls their activity fields.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_show_yourself_btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.activity_show_yourself_btn_next, "field 'btn_next'", TextView.class);
    mBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PLVideoTextureView.class);
    target.playerControlbar = Utils.findRequiredViewAsType(source, R.id.player_controlbar, "field 'playerControlbar'", LinearLayout.class);
    target.workImg = Utils.findRequiredViewAsType(source, R.id.work_img, "field 'workImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    mTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two refresh buttons are bound for clicks only. The activity has no field for them, so
    // only these local references let unbind reach them.
    view = Utils.findRequiredView(source, R.id.activity_show_yourself_refresh_jump_btn, "method 'onViewClick'");
    mRefreshJumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_show_yourself_refresh_shooting_btn, "method 'onViewClick'");
    mRefreshShootingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowYourselfActivity target = this.target;
    // A repeated call fails here, before it reaches the view fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.shootIv = null;
    target.shootPlayIv = null;
    target.videoLayout = null;
    target.btn_next = null;
    target.videoPlayer = null;
    target.playerControlbar = null;
    target.workImg = null;
    target.title_right = null;

    // Removing each anonymous listener drops its reference to the activity, so the views no longer
    // hold on to it.
    mTitleBackBlackView.setOnClickListener(null);
    mTitleBackBlackView = null;
    mShootIvView.setOnClickListener(null);
    mShootIvView = null;
    mShootPlayIvView.setOnClickListener(null);
    mShootPlayIvView = null;
    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
    mTitleRightView.setOnClickListener(null);
    mTitleRightView = null;
    mRefreshJumpBtnView.setOnClickListener(null);
    mRefreshJumpBtnView = null;
    mRefreshShootingBtnView.setOnClickListener(null);
    mRefreshShootingBtnView = null;
  }
}
