package com.ixralix.yizhipin.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class DrawerLayout$2
        extends AnimatorListenerAdapter
{
  final DrawerLayout drawerLayout;

  DrawerLayout$2(DrawerLayout drawerLayout) {
    this.drawerLayout = drawerLayout;
  }
  
  public void onAnimationEnd(Animator animator)
  {
    this.drawerLayout.isShowing = true;
    Log.d(DrawerLayout.tag, "open drawer end isShowing = " + this.drawerLayout.isShowing);
    this.drawerLayout.mDrawerListener.drawerOpened();
  }
}
