package com.ixralix.yizhipin.activity;

import com.ixralix.yizhipin.global.LoadMoreEvent;
import com.ixralix.yizhipin.global.ScrollToEvent;
import com.ixralix.yizhipin.widgets.ViewPagerLayoutManager;

import org.greenrobot.eventbus.EventBus;

class ProductionsViewpagerActivity$2 implements ViewPagerLayoutManager.OnViewPagerListener {
    final /* synthetic */ ProductionsViewpagerActivity this$0;

    ProductionsViewpagerActivity$2(ProductionsViewpagerActivity this$0) {
        this.this$0 = this$0;
    }

    public void onInitComplete() {
    }

    public void onPageRelease(boolean isNext, int position) {
    }

    /**
     * Reaching the last adapter item asks for more data first. ScrollToEvent is posted on every
     * selection, the last one included.
     */
    public void onPageSelected(int position, boolean isBottom) {
        if (position == this.this$0.productionsAdapter.getItemCount() - 1) {
            EventBus.getDefault().post(new LoadMoreEvent());
        }
        EventBus.getDefault().post(new ScrollToEvent(position));
    }
}
