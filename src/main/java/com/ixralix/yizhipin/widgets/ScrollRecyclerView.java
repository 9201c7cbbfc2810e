/*
 * A RecyclerView that tells an attached JudgeNestedScrollView it may scroll again during moves and
 * releases, and turns short, near-still taps into onClickEvent calls on VideoFakeView children.
 * setNestedScrollView must be called before any touch reaches this view, because both touch
 * methods call the scroll view without a null check. Both touch methods record the ACTION_DOWN
 * position, and later distance checks measure from it.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;

public class ScrollRecyclerView extends RecyclerView {

    /**
     * Position of the last ACTION_DOWN, written by both touch methods and used as the origin for
     * move distances and the tap test.
     */
    private float lastX, lastY;
    /**
     * Set only by onTouchEvent on ACTION_DOWN and read on ACTION_UP to time the tap.
     */
    private long lastTimestamp;
    private JudgeNestedScrollView scrollView;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The parent's decision is kept, so ACTION_DOWN still returns it after the position is
        // recorded.
        boolean intercept = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDistance = Math.abs(e.getX() - lastX);
                float yDistance = Math.abs(e.getY() - lastY);
                if ((xDistance > 0) || (yDistance > 0)){
                    if (xDistance > yDistance){
                        scrollView.setNeedScroll(true);
                        return false;
                    }
                }
            case MotionEvent.ACTION_UP:
                scrollView.setNeedScroll(true);
                return false;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                lastTimestamp = System.currentTimeMillis();
                // Returning true on ACTION_DOWN makes this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float xDistance = Math.abs(e.getX() - lastX);
                float yDistance = Math.abs(e.getY() - lastY);
                // Movement counts as horizontal only when dx beats dy; for example, dx 20 and dy 5
                // returns true, while dx 3 and dy 8 falls to the break.
                if (((xDistance > 0) || (yDistance > 0)) && xDistance > yDistance){
                    scrollView.setNeedScroll(true);
                    return true;
                }
                scrollView.setNeedScroll(true);
                break;
            case MotionEvent.ACTION_UP:
                scrollView.setNeedScroll(true);
                //此处模拟点击事件
                if( (System.currentTimeMillis() - lastTimestamp <= 100) &&
                        (Math.abs(e.getX() - lastX) <= 5 && Math.abs(e.getY() - lastY) <= 5)){
                    // Only a direct child under the release point that is a VideoFakeView receives
                    // the simulated click.
                    View childView = this.findChildViewUnder(e.getX(),e.getY());
                    if(childView instanceof VideoFakeView){
                        ((VideoFakeView)childView).onClickEvent();
                    }
                }
                break;
        }
        return false;
    }

    public void setNestedScrollView(JudgeNestedScrollView nestedScrollView){
        this.scrollView = nestedScrollView;
    }
}
