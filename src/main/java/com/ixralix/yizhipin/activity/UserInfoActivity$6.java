package com.ixralix.yizhipin.activity;

import android.animation.ValueAnimator;

/**
 * Animates the top padding of resumeSlidingDrawer for each animation frame.
 */
class ResumeDrawerPaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final UserInfoActivity activity;

    ResumeDrawerPaddingUpdateListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        int i = ((Integer)valueanimator.getAnimatedValue()).intValue();
        // Frames are skipped while the drawer is null.
        if (activity.resumeSlidingDrawer != null)
            activity.resumeSlidingDrawer.setPadding(0, i, 0, 0);
    }
}
