package com.ixralix.yizhipin.activity;

import android.animation.ValueAnimator;

/**
 * Animates the top padding of slidingDrawer.
 */
class SlidingDrawerPaddingListener implements ValueAnimator.AnimatorUpdateListener {
    final UserInfoActivity activity;

    SlidingDrawerPaddingListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
            // Frames that arrive after the activity starts finishing are skipped.
            if (!activity.isFinishing())
                activity.slidingDrawer.setPadding(0, ((Integer) valueanimator.getAnimatedValue()).intValue(), 0, 0);
        }
}
