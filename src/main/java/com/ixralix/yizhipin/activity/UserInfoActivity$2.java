package com.ixralix.yizhipin.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Moves tipsContent up or down by writing each animated value into its bottom margin.
 */
class TipsMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final UserInfoActivity activity;

    TipsMarginAnimatorListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        // The animator must produce Integer values, otherwise this cast throws.
        int i = ((Integer)valueanimator.getAnimatedValue()).intValue();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)activity.tipsContent.getLayoutParams();
        layoutParams.bottomMargin = i;
        activity.tipsContent.setLayoutParams(layoutParams);
    }
}
