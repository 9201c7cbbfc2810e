/*
 * The existing params are reused, so parent-specific fields such as RelativeLayout rules or
 * LinearLayout weight survive. The named kind therefore only matters for a view without params. A
 * view inside a LinearLayout keeps its LinearLayout params even when setRelativeLayoutParams is
 * called on it.
 */
package com.ixralix.yizhipin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sets a view's size and margins. The view keeps the params its parent gave it, only their
 * width, height and margins change; a view with no params yet gets new ones of the named kind.
 */
public class UIUtil {

    private UIUtil() {
    }

    public static void setRelativeLayoutParams(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // Reached only when the view has no params yet, for example before it is added to a
            // parent.
            lp = new RelativeLayout.LayoutParams(width, height);
        }
        // Changing the fields in place has no visible effect until setLayoutParams below asks the
        // view to lay out again.
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setRelativeLayoutParams(View view, int width, int height,
                                               int left, int top, int right, int bottom) {
        // Size comes first, then margins. The margin call reuses the params just set, so a view
        // without params ends up with one RelativeLayout.LayoutParams object rather than two.
        setRelativeLayoutParams(view, width, height);
        setRelativeLayoutMargin(view, left, top, right, bottom);
    }

    public static void setLinearLayoutParams(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setRelativeLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Params without margin fields are still set on the view, and the four margin values are
        // ignored.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
        }
        view.setLayoutParams(lp);
    }
}
