// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.ArrowRefreshHeader): the pull-to-refresh row at
// the top of the list. Its height follows the pull; an arrow, a spinner and a status text show its state.
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose layout height is how far the list has been pulled. onMove changes that height
 * by the drag and switches between the normal and release states at the 60dp content height.
 * releaseAction either settles the row open at that height in the refreshing state or animates it
 * shut. refreshComplete shows the done text, then closes the row after 200 ms. Every height change
 * goes through setVisibleHeight, which keeps the height at zero or more, and smoothScrollTo
 * cancels any running animation before it starts the next one.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView status;
    private final int contentHeight;
    private int state = STATE_NORMAL;
    private ValueAnimator animator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        contentHeight = dp(60);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        status = new TextView(context);
        status.setPadding(dp(10), 0, 0, 0);
        content.addView(arrow, new LayoutParams(dp(24), dp(24)));
        content.addView(progress, new LayoutParams(dp(24), dp(24)));
        content.addView(status, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setArrowImageResource(int resId) {
        arrow.setImageResource(resId);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        arrow.setVisibility(state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH ? VISIBLE : GONE);
        arrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        progress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                status.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                status.setText("正在刷新...");
                break;
            case STATE_DONE:
                status.setText("刷新完成");
                break;
            default:
                status.setText("下拉刷新");
        }
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** Follows a pull of delta pixels. */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On release: returns true when the pull was far enough to start a refresh. */
    public boolean releaseAction() {
        boolean start = false;
        if (getVisibleHeight() > contentHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            start = true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? contentHeight : 0);
        return start;
    }

    /** Shown by refresh(): opens fully in the refreshing state. */
    public void startRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(contentHeight);
    }

    public void refreshComplete() {
        if (state == STATE_NORMAL && getVisibleHeight() == 0) return;
        setState(STATE_DONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int dest) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getVisibleHeight(), dest);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
