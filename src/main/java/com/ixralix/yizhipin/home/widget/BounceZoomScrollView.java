/*
 * Extends NestedScrollView to handle pulls past either end itself. dispatchTouchEvent records how
 * far the finger moved in each event. onTouchEvent turns moves past the top or bottom into a pull
 * offset, and setPullOffset maps that offset either to a taller header or to a shift of the
 * content. On release, rewind animates the offset back to zero through the same setPullOffset, and
 * a CommOnTouchEvent, when set, receives the stretch ratio and the release.
 */
package com.ixralix.yizhipin.home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that, pulled down past its top, stretches its header (the first view inside its
 * content) and springs back on release. With zoom off, or pulled past either end without a
 * header, the content follows the finger at half speed and bounces back.
 */
public class BounceZoomScrollView extends NestedScrollView {

    /**
     * The share of finger travel applied to the header height or to the translation: a 200 px pull
     * adds 100 px.
     */
    private static final float DAMPING = 0.5f;
    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final long REWIND_DURATION = 300;

    private boolean isZoom = true;
    private CommOnTouchEvent mCommOnTouchEvent;
    /** Height of the header before the pull; its layout height is restored afterwards. */
    private int mZoomViewHeight;
    /**
     * The layout-params height saved with the measured height; it may be a constant such as
     * WRAP_CONTENT. It is put back when the pull returns to zero.
     */
    private int mZoomViewLayoutHeight;
    private float mLastY;
    /**
     * The Y change since the previous event. It is computed in dispatchTouchEvent before
     * onTouchEvent reads it.
     */
    private float mDy;
    /** Finger travel past the edge: positive at the top, negative at the bottom. */
    private float mPullOffset;
    private ValueAnimator mRewindAnimator;

    public BounceZoomScrollView(Context context) {
        super(context);
    }

    public BounceZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsZoom(boolean isZoom) {
        this.isZoom = isZoom;
    }

    public void setCommOnTouchEvent(CommOnTouchEvent commOnTouchEvent) {
        this.mCommOnTouchEvent = commOnTouchEvent;
    }

    /** The view to stretch: the first child of the content. */
    private View getZoomView() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        // DOWN resets the last Y, so the first delta of each gesture is zero.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = y;
        }
        // Tracked in dispatch so every event, including those a child handles, keeps mLastY
        // current.
        mDy = y - mLastY;
        mLastY = y;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running spring-back at its current offset, so the finger
                // takes over from there.
                if (mRewindAnimator != null && mRewindAnimator.isRunning()) {
                    mRewindAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with more than one finger fall through to normal scrolling.
                if (ev.getPointerCount() > 1) {
                    break;
                }
                boolean atTop = getScrollY() <= 0;
                boolean atBottom = !canScrollVertically(1);
                // A top pull starts only at the top while moving down, and continues while the
                // offset stays positive. Math.max stops it at zero: for example, offset 30 with dy
                // -50 gives 0 and ends the pull.
                if (mPullOffset > 0 || (mPullOffset == 0 && atTop && mDy > 0)) {
                    setPullOffset(Math.max(0, mPullOffset + mDy));
                    return true;
                }
                // The bottom pull mirrors this, using negative offsets and Math.min.
                if (mPullOffset < 0 || (mPullOffset == 0 && atBottom && mDy < 0)) {
                    setPullOffset(Math.min(0, mPullOffset + mDy));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release after a pull springs back and returns true without calling super, so
                // NestedScrollView does not receive this release.
                if (mPullOffset != 0) {
                    rewind();
                    if (mCommOnTouchEvent != null) {
                        mCommOnTouchEvent.actionUp();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setPullOffset(float offset) {
        View zoomView = getZoomView();
        View content = getChildAt(0);
        // The header size is captured only when a pull leaves zero, so the base height stays fixed
        // while the header grows.
        if (mPullOffset == 0 && offset != 0 && zoomView != null) {
            mZoomViewHeight = zoomView.getHeight();
            mZoomViewLayoutHeight = zoomView.getLayoutParams().height;
        }
        float lastOffset = mPullOffset;
        mPullOffset = offset;
        // Zooming needs zoom enabled, a header and a measured height; without them, pulls only
        // move the content.
        boolean canZoom = isZoom && zoomView != null && mZoomViewHeight > 0;
        // lastOffset > 0 lets the step that brings the offset back to zero restore the saved
        // layout height.
        if (canZoom && (offset > 0 || lastOffset > 0)) {
            ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
            // For example, a 400 px header with offset 120 becomes 460 px tall, and zoomView
            // receives 1.15.
            lp.height = offset > 0 ? mZoomViewHeight + (int) (offset * DAMPING) : mZoomViewLayoutHeight;
            zoomView.setLayoutParams(lp);
            if (mCommOnTouchEvent != null) {
                mCommOnTouchEvent.zoomView((mZoomViewHeight + Math.max(0, offset) * DAMPING) / mZoomViewHeight);
            }
        }
        // While the header stretches, the content stays in place. Otherwise it moves by half the
        // offset; for example, -80 at the bottom shifts it up 40 px.
        content.setTranslationY(canZoom && offset > 0 ? 0 : offset * DAMPING);
    }

    private void rewind() {
        // Animates from the current offset to zero and feeds each value back through
        // setPullOffset, so the header shrinks or the content slides back.
        mRewindAnimator = ValueAnimator.ofFloat(mPullOffset, 0f);
        mRewindAnimator.setDuration(REWIND_DURATION);
        mRewindAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullOffset((Float) animation.getAnimatedValue());
            }
        });
        mRewindAnimator.start();
    }

    /**
     * Pull callbacks: zoomView gets the header's stretch (1 = normal height) while pulling,
     * actionUp the release.
     */
    public interface CommOnTouchEvent {
        void actionUp();

        void zoomView(float v);
    }
}
