package com.ixralix.yizhipin.utils;

import android.text.TextUtils;

/**
 * Builds Qiniu image-processing URLs, so the image server sends a picture already cropped to the
 * size it is shown at.
 */
public class QniuImageUtil {

    private QniuImageUtil() {
    }

    /**
     * imageView2 mode 1: scaled to cover width x height, then the centre cut out.
     * For example ("http://a/b.jpg", 300, 400) gives "http://a/b.jpg?imageView2/1/w/300/h/400".
     */
    public static String getCropImageUrl(String url, int width, int height) {
        if (!canProcess(url, width, height)) {
            return url;
        }
        return url + "?imageView2/1/w/" + width + "/h/" + height;
    }

    /**
     * imageMogr2: turned upright by its EXIF data, scaled to cover width x height and cropped
     * around the centre.
     */
    public static String getCropImageUrl2(String url, int width, int height) {
        if (!canProcess(url, width, height)) {
            return url;
        }
        return url + "?imageMogr2/auto-orient/thumbnail/!" + width + "x" + height
                + "r/gravity/Center/crop/" + width + "x" + height;
    }

    // an empty URL or one that already carries a query is used as it is
    private static boolean canProcess(String url, int width, int height) {
        return !TextUtils.isEmpty(url) && !url.contains("?") && width > 0 && height > 0;
    }
}
