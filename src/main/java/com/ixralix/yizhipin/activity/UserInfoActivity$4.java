package com.ixralix.yizhipin.activity;

import android.animation.ValueAnimator;

/**
 * Animates the top padding of resumeSlidingDrawer.
 */
class ResumeDrawerPaddingListener implements ValueAnimator.AnimatorUpdateListener {


    ResumeDrawerPaddingListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        int i = ((Integer) valueanimator.getAnimatedValue()).intValue();
        // Skips the frame when the drawer is null or the activity is finishing.
        if (activity.resumeSlidingDrawer != null && !activity.isFinishing())
            activity.resumeSlidingDrawer.setPadding(0, i, 0, 0);
    }

	final UserInfoActivity activity;
}
