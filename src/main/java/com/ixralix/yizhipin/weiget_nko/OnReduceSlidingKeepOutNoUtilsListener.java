/*
 * Contract for a helper that keeps chainable x and y values and is started with a touch view, a
 * target view and a line view.
 */
package com.ixralix.yizhipin.weiget_nko;

import android.view.View;

public interface OnReduceSlidingKeepOutNoUtilsListener{
    public int getY();
    public int getX();
    public OnReduceSlidingKeepOutNoUtilsListener setY(int y);
    public OnReduceSlidingKeepOutNoUtilsListener setX(int x);
    public void start(View mTouch, View v_boject, View line_show);


}
