package com.ixralix.yizhipin.util;

import com.ixralix.yizhipin.utils.ScreenUtil;

/**
 * Older name for utils.ScreenUtil (getScreenWidth, getScreenHeight, dip2px), kept for its callers.
 */
public class DisplayUtils extends ScreenUtil {
}
