/*
 * Draws the picture through one matrix built from two: a base matrix that fits the drawable inside
 * the padded area, and a zoom matrix for the user's scale and pan. The scale and gesture detectors
 * only change the zoom matrix; each change then goes through applyMatrix, which corrects the pan
 * and hands the combined matrix to the ImageView. A new drawable, a new resource or a changed
 * frame rebuilds the base fit and clears the zoom.
 */
package com.ixralix.yizhipin.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView showing its picture fitted to the view, with pinch zoom (1x to 4x), drag while
 * zoomed, and double tap to switch between 1x and 2x.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the drawable into the view; the zoom is applied on top of it. */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan; zoomBy keeps its scale within 1 to MAX_SCALE, and resetZoom sets it back
     * to identity.
     */
    private final Matrix mZoomMatrix = new Matrix();
    /**
     * Rebuilt by each applyMatrix; mRect is a scratch rectangle for the mapped picture bounds.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Calls super directly, because this class's setScaleType ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only while zoomed; the distances are previous minus current position, so
                // they are negated to follow the finger.
                if (getScale() > 1f) {
                    mZoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1x a double tap returns to 1x (at 3x the factor is 1/3); at 1x it goes to
                // 2x with a factor of 2.
                float target = getScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor sets an XML src before this class's fields exist.
        if (mBaseMatrix != null) {
            resetZoom();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The base fit depends on the view's size, so any change of bounds refits and drops the
        // zoom.
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetZoom();
        }
        return changed;
    }

    /**
     * Back to 1x, the picture centred and fitted inside the view.
     */
    public void resetZoom() {
        Drawable d = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        mZoomMatrix.reset();
        // With no drawable, no size, or no intrinsic size, the base stays identity.
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewW, viewH), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    public float getScale() {
        float[] values = new float[9];
        mZoomMatrix.getValues(values);
        // Reading only MSCALE_X holds because the zoom matrix only gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The factor is clamped so the result stays in range: at 3x a pinch factor of 2 becomes
        // 4/3, landing on 4x.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        mZoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the picture over the view: no gap at an edge the picture could cover, centred on an
     * axis where it is smaller than the view.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mZoomMatrix);
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the drawable's bounds through base then zoom, giving where the picture lands
            // inside the padding.
            mDrawMatrix.mapRect(mRect);
            float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            if (mRect.width() <= viewW) {
                // Example: area 1000 wide, picture 600 wide at left 100; dx = 200 - 100 = 100, so
                // it spans 200 to 800.
                dx = (viewW - mRect.width()) / 2f - mRect.left;
            } else if (mRect.left > 0) {
                // Wider than the area but with a gap on the left: shift left until its left edge
                // meets 0.
                dx = -mRect.left;
            } else if (mRect.right < viewW) {
                dx = viewW - mRect.right;
            }
            if (mRect.height() <= viewH) {
                dy = (viewH - mRect.height()) / 2f - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < viewH) {
                dy = viewH - mRect.bottom;
            }
            // Added to both, so the zoom matrix keeps the correction for the next gesture and the
            // drawn matrix matches it.
            mZoomMatrix.postTranslate(dx, dy);
            mDrawMatrix.postTranslate(dx, dy);
            setImageMatrix(mDrawMatrix);
        } else {
            setImageMatrix(mBaseMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a pan or double tap can be recognised
        // from the same stream.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed the drag belongs to the picture, not to a parent pager or list.
        if (getParent() != null) {
            // At 1x with one finger the parent may take the drag, for example a pager swipe.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Always consumed, so the rest of the gesture keeps arriving here.
        return true;
    }
}
