package com.ixralix.yizhipin.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Bottom sheet that rests at one of three heights: closed (only the closed-position height shows,
 * e.g. a handle), partly open, or open (its whole content). Dragged up or down it follows the
 * finger; on release a drag shorter than the auto-rewind height springs back, a longer one goes
 * on to the next resting height in its direction. Above the sheet, touches pass through to the
 * views below. The top padding pushes the sheet down by that much, which callers animate to
 * hide it. Until a closed-position height is set the sheet rests open.
 */
public class SlidingDrawer extends ViewGroup {

    public enum State {
        CLOSED,
        PARTLY,
        OPENED
    }

    private static final long DURATION = 250;

    private int mClosedPostionHeight;
    private int mPartlyPositionHeight;
    private int mAutoRewindHeight;
    private State mState = State.OPENED;
    /** How much of the sheet shows above the bottom edge, in pixels; -1 until first laid out. */
    private int mVisibleHeight = -1;

    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging;
    private int mDragStartVisible;
    private ValueAnimator mAnimator;
    private OnStateChangeListener mOnStateChangeListener;

    public SlidingDrawer(Context context) {
        this(context, null);
    }

    public SlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Height left showing when closed. The first call puts the sheet in the closed position.
     */
    public void setClosedPostionHeight(int height) {
        boolean first = mClosedPostionHeight == 0;
        mClosedPostionHeight = Math.max(0, height);
        if (first) {
            mState = State.CLOSED;
            mVisibleHeight = -1;
        }
        requestLayout();
    }

    public void setPartlyPositionHeight(int height) {
        mPartlyPositionHeight = Math.max(0, height);
        requestLayout();
    }

    /**
     * Drags shorter than this spring back to where they started.
     */
    public void setAutoRewindHeight(int height) {
        mAutoRewindHeight = Math.max(0, height);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    public void open() {
        animateTo(State.OPENED);
    }

    public void close() {
        animateTo(State.CLOSED);
    }

    // ---- size and position ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The top padding only moves the sheet, so children may be as tall as this view.
            int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)),
                    0, child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height
                : resolveSize(maxChildHeight, heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (mVisibleHeight < 0 || (!mDragging && (mAnimator == null || !mAnimator.isRunning()))) {
            mVisibleHeight = heightOf(mState);
        }
        applyVisibleHeight();
    }

    private int sheetHeight() {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                max = Math.max(max, child.getMeasuredHeight());
            }
        }
        return max;
    }

    private int heightOf(State state) {
        int full = sheetHeight();
        switch (state) {
            case CLOSED:
                return Math.min(mClosedPostionHeight, full);
            case PARTLY:
                return Math.min(Math.max(mPartlyPositionHeight, mClosedPostionHeight), full);
            default:
                return full;
        }
    }

    /**
     * Shifts the children so that mVisibleHeight of them shows above this view's bottom; the top
     * padding moves them further down.
     */
    private void applyVisibleHeight() {
        float offset = getHeight() - mVisibleHeight;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private int sheetTop() {
        return getPaddingTop() + getHeight() - mVisibleHeight;
    }

    private void setVisibleHeight(int visible) {
        mVisibleHeight = Math.max(heightOf(State.CLOSED), Math.min(sheetHeight(), visible));
        applyVisibleHeight();
    }

    private void animateTo(final State state) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(Math.max(mVisibleHeight, 0), heightOf(state));
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> setVisibleHeight((Integer) animation.getAnimatedValue()));
        State old = mState;
        mState = state;
        mAnimator.start();
        if (old != state && mOnStateChangeListener != null) {
            mOnStateChangeListener.onStateChanged(state);
        }
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that starts above the sheet belongs to the views below it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < sheetTop()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Open, the content scrolls itself, except a pull down once it is at its top.
                    boolean contentScrolls = mState == State.OPENED
                            && (dy < 0 || canScrollUpAt(this, ev.getX(), ev.getY()));
                    if (!contentScrolls) {
                        startDrag(ev.getY());
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (Math.abs(ev.getY() - mDownY) <= mTouchSlop) {
                        return true;
                    }
                    startDrag(ev.getY());
                }
                setVisibleHeight(mVisibleHeight - (int) (ev.getY() - mLastY));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(float y) {
        mDragging = true;
        // The sheet follows the finger from the point where the drag passed the touch slop.
        mLastY = y > mDownY ? mDownY + mTouchSlop : mDownY - mTouchSlop;
        mDragStartVisible = mVisibleHeight;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Picks the resting height after a drag: back where it started for a short drag, else the
     * nearest resting height beyond the start in the drag's direction.
     */
    private void settle() {
        int moved = mVisibleHeight - mDragStartVisible;
        if (Math.abs(moved) < mAutoRewindHeight || moved == 0) {
            animateTo(mState);
            return;
        }
        State target = mState;
        int best = Integer.MAX_VALUE;
        for (State state : State.values()) {
            int h = heightOf(state);
            boolean beyond = moved > 0 ? h > mDragStartVisible : h < mDragStartVisible;
            if (beyond && Math.abs(h - mVisibleHeight) < best) {
                best = Math.abs(h - mVisibleHeight);
                target = state;
            }
        }
        animateTo(target);
    }

    private static boolean canScrollUpAt(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            float localX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float localY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (localX < 0 || localY < 0 || localX >= child.getWidth() || localY >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup && canScrollUpAt((ViewGroup) child, localX, localY)) {
                return true;
            }
        }
        return false;
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }
}
