package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * One card of BaseLayoutView (picture, name and intro). The card takes every touch itself, so a
 * tap anywhere on it reaches the card's touch listener and no child keeps the gesture.
 */
public class ItemLayoutView extends RelativeLayout {

    public ItemLayoutView(Context context) {
        super(context);
    }

    public ItemLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
