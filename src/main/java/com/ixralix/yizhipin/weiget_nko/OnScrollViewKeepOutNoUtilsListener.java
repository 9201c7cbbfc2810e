/*
 * Contract for a helper started with a non-touch view and a view to show.
 */
package com.ixralix.yizhipin.weiget_nko;

import android.view.View;

public interface OnScrollViewKeepOutNoUtilsListener{
    public void start(View un_touch_view, View show_view);
}
