// Stand-in for PhotoView (com.bm.library.PhotoView): an ImageView that, once enable()d, zooms with two fingers or
// a double tap and pans while zoomed; a single tap still clicks. disenable() resets it to a plain ImageView.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean enabled;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) return false;
                // Touch distances are in the zoomed view's coordinates.
                panBy(-dx * scale, -dy * scale);
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        enabled = true;
    }

    /** Turns zooming off and shows the image unzoomed. */
    public void disenable() {
        enabled = false;
        zoomTo(1f, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Scales the view about a point of it (view coordinates, as touch events give them), so that point stays
     * where it is on screen; the image keeps covering the view's own bounds.
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setPivotX(0);
        setPivotY(0);
        float tx = getTranslationX() + focusX * (scale - newScale);
        float ty = getTranslationY() + focusY * (scale - newScale);
        scale = newScale;
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(tx);
        setTranslationY(ty);
        panBy(0, 0);
    }

    private void panBy(float dx, float dy) {
        float minX = getWidth() * (1 - scale);
        float minY = getHeight() * (1 - scale);
        setTranslationX(Math.max(minX, Math.min(0, getTranslationX() + dx)));
        setTranslationY(Math.max(minY, Math.min(0, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return super.onTouchEvent(event);
        // Zoomed in, the pager around must not take the drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
