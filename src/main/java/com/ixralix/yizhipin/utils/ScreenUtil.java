package com.ixralix.yizhipin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion. util.DisplayUtils and utils.UiKit are the same helpers under
 * older names and extend this class.
 */
public class ScreenUtil {

    protected ScreenUtil() {
    }

    // without a context the system metrics are used (same density, the whole display)
    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    /**
     * dp to px, rounded; 10dp at density 3.0 gives 30px.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * getScreenDensity(context) + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(null, dpValue);
    }
}
