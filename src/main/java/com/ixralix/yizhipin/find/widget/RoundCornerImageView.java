/*
 * An ImageView that clips its drawing to a rectangle whose four corners are rounded independently.
 * Each radius comes from the styleable attributes and defaults to 12 px. onDraw rebuilds the clip
 * path from the current size on every draw, so setBottom only has to store the new values and
 * invalidate.
 */
package com.ixralix.yizhipin.find.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixralix.yizhipin.R;

/**
 * 创建圆角矩形ImageView
 */
public class RoundCornerImageView extends ImageView {

    private static final int DEFAULT_CORNER_RADIUS = 12;

    /**
     * Eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect expects.
     */
    private float[] mRadiusArray = {0, 0, 0, 0, 0, 0, 0, 0};

    private int mTopLeftRadius = DEFAULT_CORNER_RADIUS;

    private int mTopRightRadius = DEFAULT_CORNER_RADIUS;

    private int mBottomLeftRadius = DEFAULT_CORNER_RADIUS;

    private int mBottomRightRadius = DEFAULT_CORNER_RADIUS;

    /**
     * Reads no attributes, so all four corners stay at 12 px.
     */
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, defStyleAttr, 0);
        mTopLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_top_left_radius, DEFAULT_CORNER_RADIUS);

        mTopRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_top_right_radius, DEFAULT_CORNER_RADIUS);

        mBottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_bottom_left_radius, DEFAULT_CORNER_RADIUS);

        mBottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_bottom_right_radius, DEFAULT_CORNER_RADIUS);
        typedArray.recycle();
    }

    /**
     * 初始化Path
     * @return 返回Path
     */
    private Path initPath() {
        Path path = new Path();
        mRadiusArray[0] = mRadiusArray[1] = mTopLeftRadius;
        mRadiusArray[2] = mRadiusArray[3] = mTopRightRadius;
        mRadiusArray[4] = mRadiusArray[5] = mBottomRightRadius;
        mRadiusArray[6] = mRadiusArray[7] = mBottomLeftRadius;
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadiusArray, Path.Direction.CW);
        return path;
    }

    /**
     * For example, setBottom(0, 0) squares the bottom corners while the top corners keep their
     * radius.
     */
    public void setBottom(int left, int right) {
        mBottomLeftRadius = left;
        mBottomRightRadius = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping has to happen before super.onDraw so that the image ImageView draws is cut to
        // the rounded shape.
        canvas.clipPath(initPath());
        super.onDraw(canvas);
    }
}
