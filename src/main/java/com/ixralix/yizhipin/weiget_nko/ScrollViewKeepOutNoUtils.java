/*
 * Scrolls a view once each time the soft keyboard appears, by just enough to bring a second view
 * above it, and hides the keyboard when a drag starts on the scrolling view. Every global layout
 * checks for the keyboard by comparing the root view's height with the bottom of the visible
 * display frame.
 */
package com.ixralix.yizhipin.weiget_nko;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * For inputs inside a scrolling view: when the soft keyboard comes up, the scrolling view
 * (un_touch_view) scrolls until show_view is above the keyboard; a touch that starts a scroll
 * closes the keyboard.
 */
public class ScrollViewKeepOutNoUtils implements OnScrollViewKeepOutNoUtilsListener {

    private ScrollViewKeepOutNoUtils() {
    }

    public static OnScrollViewKeepOutNoUtilsListener getScrollViewKeepOutNoUtils() {
        return new ScrollViewKeepOutNoUtils();
    }

    @Override
    public void start(final View un_touch_view, final View show_view) {
        // With either view missing, start returns without registering anything.
        if (un_touch_view == null || show_view == null) {
            return;
        }
        un_touch_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Remembers the previous check, so a scroll happens only when the keyboard goes from
            // hidden to shown. Later layouts while it stays up do not scroll again.
            private boolean keyboardShown;

            @Override
            public void onGlobalLayout() {
                View root = un_touch_view.getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // More than a quarter of the root height below the visible frame counts as a
                // keyboard. With a root of 2000 and a visible bottom of 1100, the 900 px gap is
                // over 500, so it is shown; a 120 px bar is not.
                boolean shown = root.getHeight() - visible.bottom > root.getHeight() / 4;
                if (shown && !keyboardShown) {
                    int[] loc = new int[2];
                    show_view.getLocationOnScreen(loc);
                    // Example: show_view at screen y 1000, 200 tall, visible bottom 1100 gives
                    // 100, so the view scrolls down 100 px.
                    int hidden = loc[1] + show_view.getHeight() - visible.bottom;
                    if (hidden > 0) {
                        un_touch_view.scrollBy(0, hidden);
                    }
                }
                keyboardShown = shown;
            }
        });
        un_touch_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a move hides the keyboard, so a plain tap leaves it up. Returning false
                // lets the view still handle the touch and scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
    }
}
