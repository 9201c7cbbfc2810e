/*
 * A VideoView whose measured size is a square of the width offered by the parent. When setMeasure
 * has supplied both a positive width and a positive height, those exact pixel values are used
 * instead.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class QualityHeaderVideoView extends VideoView {

    private int width;
    private int height;

    public QualityHeaderVideoView(Context context) {
        super(context);
    }

    public QualityHeaderVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasure(int width, int height){
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = measureWidth;
        // Both values must be positive. With a 1080 px width spec, setMeasure(720, 0) still yields
        // a 1080 by 1080 view, while setMeasure(720, 405) yields 720 by 405.
        if(width > 0 && height > 0){
            measureWidth = this.width;
            measureHeight = this.height;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
