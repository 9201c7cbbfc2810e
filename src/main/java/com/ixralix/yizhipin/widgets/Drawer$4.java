package com.ixralix.yizhipin.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class Drawer$4
        extends AnimatorListenerAdapter
{
  final Drawer drawer;

  Drawer$4(Drawer drawer) {
    this.drawer = drawer;
  }
  
  public void onAnimationEnd(Animator animator)
  {
    this.drawer.mContent.setVisibility(View.GONE);
    this.drawer.mHandle.setBackgroundResource(this.drawer.mOpenedBackground);
    this.drawer.mHandle.setTag(Integer.valueOf(-1));
    this.drawer.mState = Drawer.State.END;
  }
}
