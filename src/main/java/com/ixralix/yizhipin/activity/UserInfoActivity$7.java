package com.ixralix.yizhipin.activity;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * Collapses resumeSlidingDrawer once its closing animation ends.
 */
class ResumeDrawerCollapseListener implements Animator.AnimatorListener {final UserInfoActivity activity;

    ResumeDrawerCollapseListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    public void onAnimationCancel(Animator animator) {
    }

    /**
     * The height is set to 0 only at the end, so the drawer stays visible while it animates and
     * then takes no space.
     */
    public void onAnimationEnd(Animator animator) {
        ViewGroup.LayoutParams layoutParams = activity.resumeSlidingDrawer.getLayoutParams();
        layoutParams.height = 0;
        activity.resumeSlidingDrawer.setLayoutParams(layoutParams);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }


}
