/*
 * Reacts to the end of an animation on the owning FmpColorfulActivity by running an activity step
 * and counting completions in the activity's shared aH field, then acting only on the first two
 * completions.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.f.d;

final class FmpColorfulActivity$13 extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivity$13(FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FmpColorfulActivity.access$7700(this.activity);
        // The counter persists across calls, so the first end takes the d.a(2) branch, the second
        // the d.a(1) branch plus access$8000, and any later end only runs access$7700 and
        // increments.
        this.activity.aH++;
        if (this.activity.aH == 1) {
            FmpColorfulActivity.access$5700(this.activity, d.a(2));
        } else if (this.activity.aH == 2) {
            FmpColorfulActivity.access$5700(this.activity, d.a(1));
            FmpColorfulActivity.access$8000(this.activity);
        }
    }
}
