/*
 * Static entry points that return the scroll-view helper and, for a given Activity, the
 * reduce-sliding helper. Each is returned typed as its listener interface.
 */
package com.ixralix.yizhipin.weiget_nko;

import android.app.Activity;

public class WidgetKeepOutNoUtils {
    public static OnScrollViewKeepOutNoUtilsListener openScrollViewKeepOutNoUtils(){
        return ScrollViewKeepOutNoUtils. getScrollViewKeepOutNoUtils();
    }
    public static OnReduceSlidingKeepOutNoUtilsListener openReduceSlidingKeepOutNoUtils(Activity mContext){
        return ReduceSlidingKeepOutNoUtils.getWidgetKeepOutNoUtils(mContext);
    }
}
