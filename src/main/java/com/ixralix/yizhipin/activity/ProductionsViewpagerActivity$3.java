package com.ixralix.yizhipin.activity;

class ProductionsViewpagerActivity$3 implements Runnable {
    final /* synthetic */ ProductionsViewpagerActivity this$0;

    ProductionsViewpagerActivity$3(ProductionsViewpagerActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Jumps straight to the stored index without a smooth scroll.
     */
    public void run() {
        this.this$0.recyclerView.scrollToPosition(this.this$0.index);
    }
}
