// Stand-in for Album 2.0 (com.yanzhenjie.album.api.ImageMultipleWrapper): a choice of one or more images.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;

public class ImageMultipleWrapper extends BasicChoiceWrapper<ImageMultipleWrapper> {

    public ImageMultipleWrapper(Context context) {
        super(context);
    }

    @Override
    String mimeType() {
        return "image/*";
    }

    @Override
    int mediaType() {
        return AlbumFile.TYPE_IMAGE;
    }
}
