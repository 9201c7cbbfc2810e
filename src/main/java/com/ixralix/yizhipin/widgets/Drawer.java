package com.ixralix.yizhipin.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical fold-out: the first child is the handle, the second the content. A tap on the handle
 * unfolds or folds the content with an animation, while a track line under the handle grows to
 * the full width or shrinks away. The handle shows mClosedBackground while the content is open
 * (tap to close) and mOpenedBackground while it is folded (tap to open); its tag is 1 when open
 * and -1 when folded.
 */
public class Drawer extends LinearLayout {

    private static final long DURATION = 300;

    public enum State {
        /** An animation is running; taps on the handle wait for it. */
        START,
        END
    }

    View mContent;
    View mHandle;
    State mState = State.END;
    int mClosedBackground;
    int mOpenedBackground;
    /** Right end of the track line under the handle. */
    int mTrackX;
    ValueAnimator mTrackAnimator;
    private ValueAnimator mContentAnimator;
    private final Paint mTrackPaint = new Paint();
    private int mTrackHeight;

    public Drawer(Context context) {
        super(context);
        init();
    }

    public Drawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Drawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mTrackHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTrackPaint.setColor(0xFF333333);
        mTrackPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setHandle(getChildAt(0));
        }
        if (getChildCount() > 1) {
            mContent = getChildAt(1);
        }
    }

    /**
     * The view that toggles the drawer; its tag follows the state.
     */
    public void setHandle(View handle) {
        mHandle = handle;
        mHandle.setTag(isOpened() ? 1 : -1);
        mHandle.setOnClickListener(v -> toggle());
    }

    public void setContent(View content) {
        mContent = content;
    }

    /** 0 means no background was given, so the handle keeps its own. */
    private void setHandleBackground(int resId) {
        if (resId != 0) {
            mHandle.setBackgroundResource(resId);
        }
    }

    public boolean isOpened() {
        return mContent != null && mContent.getVisibility() == View.VISIBLE;
    }

    public void toggle() {
        if (isOpened()) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        if (mContent == null || mHandle == null || mState == State.START) {
            return;
        }
        mState = State.START;
        // The content's full height, measured at this drawer's width.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        mContent.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int target = mContent.getMeasuredHeight();
        setContentHeight(0);
        mContent.setVisibility(View.VISIBLE);
        mContentAnimator = ValueAnimator.ofInt(0, target);
        mContentAnimator.setDuration(DURATION);
        mContentAnimator.addUpdateListener(animator -> setContentHeight((Integer) animator.getAnimatedValue()));
        mContentAnimator.addListener(new OpenEndListener());
        startTrack(mTrackX, getWidth());
        mContentAnimator.start();
    }

    public void close() {
        if (mContent == null || mHandle == null || mState == State.START) {
            return;
        }
        mState = State.START;
        mContentAnimator = ValueAnimator.ofInt(mContent.getHeight(), 0);
        mContentAnimator.setDuration(DURATION);
        mContentAnimator.addUpdateListener(animator -> setContentHeight((Integer) animator.getAnimatedValue()));
        mContentAnimator.addListener(new CloseEndListener());
        startTrack(mTrackX, 0);
        mContentAnimator.start();
    }

    private void setContentHeight(int height) {
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        lp.height = height;
        mContent.setLayoutParams(lp);
    }

    private void startTrack(int from, int to) {
        if (mTrackAnimator != null) {
            mTrackAnimator.cancel();
        }
        mTrackAnimator = ValueAnimator.ofInt(from, to);
        mTrackAnimator.setDuration(DURATION);
        mTrackAnimator.addUpdateListener(animator -> {
            mTrackX = (Integer) mTrackAnimator.getAnimatedValue();
            invalidate();
        });
        mTrackAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHandle != null && mTrackX > 0) {
            int bottom = mHandle.getBottom();
            canvas.drawRect(0, bottom - mTrackHeight, mTrackX, bottom, mTrackPaint);
        }
    }

    /** Content unfolded: it keeps its natural height again. */
    private class OpenEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animator) {
            setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mContent.setVisibility(View.VISIBLE);
            setHandleBackground(mClosedBackground);
            mHandle.setTag(1);
            mState = State.END;
        }
    }

    /** Content folded away. */
    private class CloseEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animator) {
            mContent.setVisibility(View.GONE);
            setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHandleBackground(mOpenedBackground);
            mHandle.setTag(-1);
            mState = State.END;
        }
    }
}
