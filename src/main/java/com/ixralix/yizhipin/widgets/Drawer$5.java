package com.ixralix.yizhipin.widgets;

import android.animation.ValueAnimator;

class Drawer$5
        implements ValueAnimator.AnimatorUpdateListener
{
  final Drawer drawer;

  Drawer$5(Drawer drawer) {
    this.drawer = drawer;
  }
  
  public void onAnimationUpdate(ValueAnimator animator)
  {
    this.drawer.mTrackX = ((Integer)this.drawer.animatorTrackAnimator.getAnimatedValue()).intValue();
    this.drawer.invalidate();
  }
}
