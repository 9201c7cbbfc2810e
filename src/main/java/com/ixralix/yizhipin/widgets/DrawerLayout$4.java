package com.ixralix.yizhipin.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class DrawerLayout$4
        extends AnimatorListenerAdapter
{
  final DrawerLayout drawerLayout;

  DrawerLayout$4(DrawerLayout drawerLayout) {
    this.drawerLayout = drawerLayout;
  }
  
  public void onAnimationEnd(Animator animator)
  {
    this.drawerLayout.isShowing = false;
    Log.d(DrawerLayout.tag, "close drawer end isShowing = " + this.drawerLayout.isShowing);
    this.drawerLayout.mDrawerListener.drawerClosed();
  }
}
