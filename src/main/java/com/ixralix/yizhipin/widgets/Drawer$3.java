package com.ixralix.yizhipin.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Drawer$3
        extends AnimatorListenerAdapter
{
  final Drawer drawer;

  Drawer$3(Drawer drawer) {
    this.drawer = drawer;
  }
  
  public void onAnimationEnd(Animator animator)
  {
    this.drawer.mContent.setVisibility(View.VISIBLE);
    this.drawer.mHandle.setBackgroundResource(this.drawer.mClosedBackground);
    this.drawer.mHandle.setTag(Integer.valueOf(1));
    this.drawer.mState = Drawer.State.END;
  }
}
