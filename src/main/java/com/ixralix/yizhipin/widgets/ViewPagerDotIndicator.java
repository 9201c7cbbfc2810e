/*
 * Horizontal, centred row of page dots, rebuilt from scratch on each setIndex call.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixralix.yizhipin.R;

public class ViewPagerDotIndicator extends LinearLayout {
    private LayoutInflater inflater;

    public ViewPagerDotIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerDotIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerDotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public ViewPagerDotIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public void setIndex(int selectedIndex, int pageCount) {
        // Each call clears the old dots and inflates pageCount new ones, selecting only the one at
        // selectedIndex. For example, setIndex(2, 4) gives four dots with the third selected. A
        // pageCount of 0 leaves the row empty, and an out-of-range index selects none.
        removeAllViews();
        for (int i = 0; i < pageCount; ++i) {
            View view = inflater.inflate(R.layout.list_item_dot_indicator, this, false);
            view.setSelected(i == selectedIndex);
            addView(view);
        }
    }
}
