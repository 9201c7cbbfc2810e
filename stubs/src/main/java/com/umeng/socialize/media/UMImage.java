// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image to share (a bitmap or a URL).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The context and compress settings go unused here, while Umeng's UMImage uses them to prepare the
 * share.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Bitmap bitmap;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "UMImage{" + (url != null ? url : bitmap) + "}";
    }
}
