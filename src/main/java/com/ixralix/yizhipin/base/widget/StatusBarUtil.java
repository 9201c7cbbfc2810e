package com.ixralix.yizhipin.base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.Utils;

/**
 * Status bar handling: a transparent status bar the screen draws under (immersive), dark or
 * light status bar icons, and top padding so a toolbar clears the status bar.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Transparent status bar with the layout reaching under it. The icon colour is kept.
     */
    public static void immersive(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * dark true: dark icons and text (for white bars); false: light ones (over pictures).
     */
    public static void setStatusTextColor(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Moves view's content below the status bar of an immersive screen: its top padding grows by
     * the status bar height, and so does a fixed height. Applied once per view.
     */
    public static void setPaddingSmart(Activity activity, View view) {
        if (activity == null || view == null || view.getTag(R.id.status_bar_view) != null) {
            return;
        }
        int statusBar = Utils.getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBar;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.status_bar_view, Boolean.TRUE);
    }
}
