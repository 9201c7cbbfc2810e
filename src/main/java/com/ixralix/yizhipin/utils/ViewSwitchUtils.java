/*
 * Cross-fades an ImageView from its current picture to a new bitmap over one second. The first
 * call installs a two-layer TransitionDrawable whose layers carry ids 0 and 1. Later calls find
 * that drawable again and reuse it, taking the previously shown top layer as the new bottom layer.
 * This lets successive switches chain smoothly.
 */
package com.ixralix.yizhipin.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class ViewSwitchUtils {
    public static void startSwitchBackgroundAnim(ImageView mBgImg, Bitmap bitmap) {
        Drawable currentDrawable = mBgImg.getDrawable();
        Drawable nextDrawable;
        TransitionDrawable trans = null;
        if (currentDrawable instanceof TransitionDrawable) {
            trans = (TransitionDrawable) currentDrawable;
            // Layer id 1 holds the image the last transition faded to, so it becomes the starting
            // layer of this one.
            currentDrawable = trans
                    .findDrawableByLayerId(trans.getId(1));
        } else {
            if (!(currentDrawable instanceof BitmapDrawable)) {
                //第一次没有位图背景时,用灰色作为起始层
                currentDrawable = new ColorDrawable(0xFFC2C2C2);
            }
        }
        nextDrawable = new BitmapDrawable(bitmap);
        if (trans == null) {
            trans = new TransitionDrawable(new Drawable[]{
                    currentDrawable, nextDrawable});
            // Fixed ids let later calls locate and replace the two layers through
            // findDrawableByLayerId and setDrawableByLayerId.
            trans.setId(0, 0);
            trans.setId(1, 1);
            // With cross-fade enabled, the bottom layer fades out while the top fades in, rather
            // than the top being drawn over an opaque bottom.
            trans.setCrossFadeEnabled(true);
            mBgImg.setImageDrawable(trans);
        } else {
            trans.setDrawableByLayerId(trans.getId(0),
                    currentDrawable);
            trans.setDrawableByLayerId(trans.getId(1), nextDrawable);
        }
        // Fades from layer 0 to layer 1 over 1000 ms.
        trans.startTransition(1000);
    }
}
