/*
 * Inflates the top-teacher share layout into itself, with no data binding, so everything shown
 * comes from the layout. Every constructor chains to the three-argument one, which does the
 * inflation.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixralix.yizhipin.R;

public class TopTeacherShareView extends RelativeLayout {
    public TopTeacherShareView(Context context) {
        this(context, null);
    }

    public TopTeacherShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTeacherShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_top_teacher_share, this);
    }

    public TopTeacherShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }
}
