package com.ixralix.yizhipin.utils;

import android.content.Context;

/**
 * Older name for the dp helper; the work is done by ScreenUtil.
 */
public class UiKit extends ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
