/*
 * Decodes a drawable resource downsampled toward maxWidth, using a bounds-only pass to read the
 * image size before the real decode.
 */
package com.ixralix.yizhipin.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * Images narrower than this are decoded at full size; the field is public and mutable, so a
     * change affects every caller.
     */
    public static int MIN_WIDTH = 100;

    public static Bitmap scaleImage(Resources resources, int resId, int maxWidth) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        // The first decode filled only outWidth and outHeight, and it must finish before this call
        // reads them.
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (width < MIN_WIDTH) {
            // 不压缩
            return 1;
        }

        // The swap happens unless image and request have strictly opposite orientations;
        // scaleImage passes equal values, so there it changes nothing.
        if ((width <= height || reqWidth >= reqHeight) && (width >= height || reqWidth <= reqHeight)) {
            int swap = reqHeight;
            reqHeight = reqWidth;
            reqWidth = swap;
        }

        // Example: a 2000×1000 image with maxWidth 500 gives heightRatio 2 and widthRatio 4, so
        // inSampleSize is 4.
        if (height > reqWidth || width > reqHeight) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqWidth);
            final int widthRatio = Math.round((float) width / (float) reqHeight);

            // Choose the larger ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }

        return inSampleSize;
    }
}
