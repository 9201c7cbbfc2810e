/*
 * Turns a RecyclerView into a one-item-per-page pager by pairing LinearLayoutManager with a
 * PagerSnapHelper, and reports paging events to an optional OnViewPagerListener. Attaching to a
 * window hooks up the snap helper and a child attach listener. The scroll overrides store the
 * latest delta in mDrift, which the detach callback reads to tell forward paging from backward.
 * When scrolling goes idle, the snapped item is reported as the selected page.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private static final String TAG = ViewPagerLayoutManager.class.getSimpleName();
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    private int mDrift;//位移，用来判断移动方向

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    private void init() {
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // PagerSnapHelper throws IllegalStateException when a fling listener is already set, so
        // the attach is skipped in that case. mRecyclerView and the child listener are set up only
        // in this branch.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
            this.mRecyclerView = view;
            mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View viewIdle = mPagerSnapHelper.findSnapView(this);
            if (viewIdle != null) {
                int position = getPosition(viewIdle);
                int count = getChildCount();
                // The selection is reported only once scrolling settles with at most two children
                // laid out. isBottom is true for the adapter's last position, e.g. position 9 of
                // 10 items.
                if (mOnViewPagerListener != null && getChildCount() <= 2) {
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
                }
            }
        }
    }


    public int getCurrentIndex(){
        // Falls back to 0 when nothing is snapped, for example before the first layout.
        // findSnapPosition returns -1 in the same case.
        View viewIdle = mPagerSnapHelper.findSnapView(this);
        if (viewIdle != null) {
            int position = getPosition(viewIdle);
            return position;
        }
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta, not the amount consumed. A positive value means moving
        // toward later positions.
        this.mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public int findSnapPosition(){
        View snapView = mPagerSnapHelper.findSnapView(this);
        if(snapView != null){
            return getPosition(snapView);
        }
        return -1;
    }

    /**
     * 监听视图滑出/进父视图的情况
     * <p>
     * 子视图移入且只有一个子视图时回调初始化完成；
     * 子视图移出时，根据最近一次滑动的位移（mDrift >= 0 为 true）回调 isNext。
     */
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires when a child attaches while exactly one child is laid out, as when the first
            // page appears.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mOnViewPagerListener != null) {
                // A delta of 0 counts as forward. For example, after dy = 40 a detaching view is
                // released with isNext true, and after dy = -40 with false.
                if (mDrift >= 0) {
                    mOnViewPagerListener.onPageRelease(true, getPosition(view));
                } else {
                    mOnViewPagerListener.onPageRelease(false, getPosition(view));

                }
            }
        }
    };


    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    public interface OnViewPagerListener {

        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

}
