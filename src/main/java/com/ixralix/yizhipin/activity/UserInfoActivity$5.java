package com.ixralix.yizhipin.activity;

import android.animation.Animator;
import android.view.ViewGroup;

import com.ixralix.yizhipin.utils.ScreenUtil;

/**
 * Expands resumeSlidingDrawer to its full height before its padding animation starts.
 */
class ResumeDrawerExpandListener implements Animator.AnimatorListener {
    final UserInfoActivity activity;

    ResumeDrawerExpandListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Sets a fixed height of 550 dp when the animation starts, so the drawer already has its full
     * size while its padding changes.
     */
    public void onAnimationStart(Animator animator) {
        ViewGroup.LayoutParams layoutParams = activity.resumeSlidingDrawer.getLayoutParams();
        layoutParams.height = ScreenUtil.dip2px(activity, 550);
        activity.resumeSlidingDrawer.setLayoutParams(layoutParams);
    }
}
