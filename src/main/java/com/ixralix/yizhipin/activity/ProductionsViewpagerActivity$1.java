package com.ixralix.yizhipin.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Scroll listener's margin animation for the tips panel; it runs the update against the enclosing
 * activity.
 */
class ProductionsViewpagerActivity$1 implements ValueAnimator.AnimatorUpdateListener {
    final /* synthetic */ ProductionsViewpagerActivity this$0;

    ProductionsViewpagerActivity$1(ProductionsViewpagerActivity this$0) {
        this.this$0 = this$0;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // Skip updates once the activity is finishing or unbind has nulled tipsContent, since the
        // animator can outlive both.
        if (!this.this$0.isFinishing() && this.this$0.tipsContent != null) {
            int currentValue = (Integer) animation.getAnimatedValue();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.this$0.tipsContent.getLayoutParams();
            lp.bottomMargin = currentValue;
            this.this$0.tipsContent.setLayoutParams(lp);
        }
    }
}
