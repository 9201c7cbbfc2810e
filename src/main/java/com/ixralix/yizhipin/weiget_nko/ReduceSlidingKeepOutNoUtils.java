package com.ixralix.yizhipin.weiget_nko;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Keeps the soft keyboard from covering the input: while the keyboard is up, the screen content
 * slides up just far enough for the focused view (or, after start, line_show) to sit above it,
 * plus the y offset; when the keyboard goes, the content slides back. After start, a touch on
 * mTouch closes the keyboard.
 */
public class ReduceSlidingKeepOutNoUtils implements OnReduceSlidingKeepOutNoUtilsListener {

    private final Activity activity;
    // null: the screen content (android.R.id.content, looked up late since setContentView may
    // still be to come)
    private View moveView;
    private View lineView;
    private int x;
    private int y;

    private ReduceSlidingKeepOutNoUtils(Activity activity) {
        this.activity = activity;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        update();
                    }
                });
    }

    private View moving() {
        return moveView != null ? moveView : activity.findViewById(android.R.id.content);
    }

    public static OnReduceSlidingKeepOutNoUtilsListener getWidgetKeepOutNoUtils(Activity activity) {
        return new ReduceSlidingKeepOutNoUtils(activity);
    }

    private void update() {
        View moveView = moving();
        if (moveView == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int keyboard = root.getHeight() - visible.bottom;
        // less than a quarter of the window is a navigation bar, not a keyboard
        if (keyboard <= root.getHeight() / 4) {
            if (moveView.getTranslationY() != 0) {
                moveView.setTranslationY(0);
            }
            return;
        }
        View target = lineView != null ? lineView : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        // where the target's bottom would be without the current shift
        int bottom = loc[1] + target.getHeight() - (int) moveView.getTranslationY() + y;
        int shift = Math.max(0, bottom - visible.bottom);
        if (moveView.getTranslationY() != -shift) {
            moveView.setTranslationY(-shift);
        }
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public OnReduceSlidingKeepOutNoUtilsListener setY(int y) {
        this.y = y;
        return this;
    }

    @Override
    public OnReduceSlidingKeepOutNoUtilsListener setX(int x) {
        this.x = x;
        return this;
    }

    /**
     * v_boject is the view that slides (the content by default), line_show the view that must stay
     * above the keyboard, mTouch the area whose touch closes the keyboard.
     */
    @Override
    public void start(View mTouch, View v_boject, View line_show) {
        View old = moving();
        if (old != null && old != v_boject) {
            old.setTranslationY(0);
        }
        if (v_boject != null) {
            moveView = v_boject;
        }
        lineView = line_show;
        if (mTouch != null) {
            mTouch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        hideKeyboard(v);
                    }
                    return false;
                }
            });
        }
        update();
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }
}
