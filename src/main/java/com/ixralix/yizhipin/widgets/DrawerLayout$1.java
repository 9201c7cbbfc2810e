package com.ixralix.yizhipin.widgets;

import android.animation.ValueAnimator;

class DrawerLayout$1
        implements ValueAnimator.AnimatorUpdateListener
{
  final DrawerLayout drawerLayout;

  DrawerLayout$1(DrawerLayout drawerLayout) {
    this.drawerLayout = drawerLayout;
  }
  
  public void onAnimationUpdate(ValueAnimator animator)
  {
    float value = ((Float)animator.getAnimatedValue()).floatValue();
    this.drawerLayout.drawerLayoutParams.bottomMargin = ((int)value);
    this.drawerLayout.mDrawer.setLayoutParams(this.drawerLayout.drawerLayoutParams);
  }
}
