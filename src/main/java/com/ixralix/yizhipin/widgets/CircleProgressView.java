/*
 * Draws a full white ring and, on top, a dark round-capped arc that starts at 12 o'clock and
 * sweeps clockwise by progress × 360 degrees. setProgress stores the value and requests a redraw.
 * Both paints use the same strokeWidth, so the arc lies exactly over the ring.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    /**
     * Stroke width in raw pixels, not scaled by screen density.
     */
    private int strokeWidth = 6;

    private Paint paintBg = new Paint();

    private Paint paintProgress;

    /**
     * A fraction of a full turn; for example, 0.25 sweeps 90 degrees.
     */
    private float progress;


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        paintBg.setAntiAlias(true);
        paintBg.setDither(true);
        paintBg.setColor(Color.parseColor("#FFFFFF"));
        paintBg.setStrokeWidth(strokeWidth);
        paintBg.setStyle(Paint.Style.STROKE);


        paintProgress = new Paint();
        paintProgress.setAntiAlias(true);
        paintProgress.setDither(true);
        paintProgress.setColor(Color.parseColor("#121212"));
        paintProgress.setStrokeWidth(strokeWidth);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        paintProgress.setStyle(Paint.Style.STROKE);

    }

    public void setProgress(float progress) {
        this.progress = progress;


        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the width minus half the stroke, so the stroke stays inside the view.
        // For example, width 100 gives center 50 and radius 47. Only the width sets the radius.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2
                - strokeWidth / 2, paintBg);
        // The arc's bounds are inset by half the stroke to match the ring. A start of -90 degrees
        // is the top of the circle.
        canvas.drawArc(new RectF((strokeWidth / 2), strokeWidth / 2,
                getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2),
                -90, progress * 360, false, paintProgress);
    }
}
