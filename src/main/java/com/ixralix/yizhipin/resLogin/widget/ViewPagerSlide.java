package com.ixralix.yizhipin.resLogin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixralix.yizhipin.widgets.FixedViewPager;

/**
 * Pager of the step-by-step input screens: the steps change only through setCurrentItem (the
 * next and back buttons), never by swiping.
 */
public class ViewPagerSlide extends FixedViewPager {

    public ViewPagerSlide(Context context) {
        super(context);
        setCanScroll(false);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanScroll(false);
    }
}
