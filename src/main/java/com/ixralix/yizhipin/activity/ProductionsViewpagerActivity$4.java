package com.ixralix.yizhipin.activity;

import com.ixralix.yizhipin.utils.SPUtils;

class ProductionsViewpagerActivity$4 implements Runnable {
    final /* synthetic */ ProductionsViewpagerActivity this$0;

    ProductionsViewpagerActivity$4(ProductionsViewpagerActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * The tips overlay shows only once. The preference flag is saved right after the animation
     * starts, so later runs hide it (8 is GONE).
     */
    public void run() {
        if (SPUtils.getBooleanData(this.this$0, "productions_viewpager_tips", false)) {
            this.this$0.infoTips.setVisibility(8);
            return;
        }
        this.this$0.infoTips.setVisibility(0);
        this.this$0.tipsAnim.start();
        SPUtils.saveBooleanData(this.this$0, "productions_viewpager_tips", true);
    }
}
