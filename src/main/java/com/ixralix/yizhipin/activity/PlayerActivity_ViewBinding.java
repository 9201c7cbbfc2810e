/*
 * Connects PlayerActivity's annotated fields and click handler to views found under a source view,
 * which defaults to the activity window's decor view. The constructor looks up each view by id,
 * casts it to the field's type, and keeps the back_iv and play_icon views so their listeners can
 * be removed later. Both click listeners forward to target.onClick. unbind clears the fields and
 * listeners and can succeed only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View view7f0901e7;

  private View view7f0906ce;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method bound to each id and appear in the error
    // raised when a required view is missing or has another type.
    target.videoLayoutRl = Utils.findRequiredViewAsType(source, R.id.video_layout_rl, "field 'videoLayoutRl'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PLVideoTextureView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f0901e7 = view;
    // The debouncing listener ignores a click arriving right after another, so a double tap cannot
    // start playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'playIcon' and method 'onClick'");
    target.playIcon = Utils.castView(view, R.id.play_icon, "field 'playIcon'", ImageView.class);
    view7f0906ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the views are cleared, so any later call hits the
    // IllegalStateException instead of clearing again.
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLayoutRl = null;
    target.videoPlayer = null;
    target.backIv = null;
    target.playIcon = null;

    // Listeners are removed from the kept views so they no longer hold the activity through
    // target.
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0906ce.setOnClickListener(null);
    view7f0906ce = null;
  }
}
