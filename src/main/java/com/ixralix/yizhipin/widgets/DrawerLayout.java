package com.ixralix.yizhipin.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame whose last child is a drawer at its bottom edge. Closed, the drawer sits just below the
 * edge (its bottom margin is minus its height); openDrawer slides it up by animating the margin
 * to 0 and closeDrawer slides it back. While open, a touch outside the drawer closes it.
 * Not androidx's DrawerLayout: this one only slides one drawer up from the bottom.
 */
public class DrawerLayout extends FrameLayout {

    static String tag = "DrawerLayout";
    private static final long DURATION = 300;

    View mDrawer;
    ViewGroup.MarginLayoutParams drawerLayoutParams;
    boolean isShowing;
    DrawerListener mDrawerListener;
    private boolean mPlaced;
    /** Where the drawer is going: set when an animation starts, while isShowing follows its end. */
    private boolean mTargetShowing;
    private ValueAnimator mAnimator;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setDrawer(getChildAt(getChildCount() - 1));
        }
    }

    /**
     * The view to slide; it must be a child of this layout. It starts closed.
     */
    public void setDrawer(View drawer) {
        mDrawer = drawer;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) drawer.getLayoutParams();
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.BOTTOM;
        }
        drawerLayoutParams = lp;
        isShowing = false;
        mTargetShowing = false;
        mPlaced = false;
        requestLayout();
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Once the drawer's height is known it is put below the edge, before the first layout.
        if (!mPlaced && mDrawer != null && mDrawer.getMeasuredHeight() > 0) {
            mPlaced = true;
            if (!isShowing) {
                drawerLayoutParams.bottomMargin = -mDrawer.getMeasuredHeight();
            }
        }
    }

    public void openDrawer() {
        if (mDrawer == null || mTargetShowing) {
            return;
        }
        mTargetShowing = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(drawerLayoutParams.bottomMargin, 0f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(this::applyMargin);
        mAnimator.addListener(new OpenEndListener());
        mAnimator.start();
    }

    public void closeDrawer() {
        if (mDrawer == null || !mTargetShowing) {
            return;
        }
        mTargetShowing = false;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(drawerLayoutParams.bottomMargin, -mDrawer.getHeight());
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(this::applyMargin);
        mAnimator.addListener(new CloseEndListener());
        mAnimator.start();
    }

    private void applyMargin(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        drawerLayoutParams.bottomMargin = (int) value;
        mDrawer.setLayoutParams(drawerLayoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isShowing && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            mDrawer.getHitRect(rect);
            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                closeDrawer();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The rest of a gesture that closed the drawer is used up here.
        return isShowing || super.onTouchEvent(event);
    }

    private class OpenEndListener extends AnimatorListenerAdapter {
        private boolean cancelled;

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (cancelled) {
                return;
            }
            isShowing = true;
            Log.d(DrawerLayout.tag, "open drawer end isShowing = " + isShowing);
            if (mDrawerListener != null) {
                mDrawerListener.drawerOpened();
            }
        }
    }

    private class CloseEndListener extends AnimatorListenerAdapter {
        private boolean cancelled;

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (cancelled) {
                return;
            }
            isShowing = false;
            Log.d(DrawerLayout.tag, "close drawer end isShowing = " + isShowing);
            if (mDrawerListener != null) {
                mDrawerListener.drawerClosed();
            }
        }
    }

    public interface DrawerListener {
        void drawerOpened();

        void drawerClosed();
    }
}
