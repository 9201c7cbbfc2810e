/*
 * Helpers for first-run guide screens: a one-shot flag kept through SPUtils and a fade-in
 * animation.
 */
package com.ixralix.yizhipin.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public class Guide {

    /**
     * 是否已经显示过引导页(未显示过时记录为已显示)
     */
    public static boolean isShowGuide(Context context, String KEY) {
        // Returns the flag as it was before this call, so the first call for a KEY returns false
        // and marks it shown, and later calls return true.
        boolean isShow = SPUtils.getBooleanData(context, KEY, false);

        if (!isShow)
            SPUtils.saveBooleanData(context, KEY, true);
        return isShow;
    }

    public static void setAlpha(View v, Animator.AnimatorListener l) {
        // Fades v from transparent to opaque over 1200 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);

        alpha.setDuration(1200);

        if (l != null)
            alpha.addListener(l);

        alpha.start();
    }
}
