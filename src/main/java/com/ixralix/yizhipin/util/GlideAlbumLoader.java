package com.ixralix.yizhipin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import java.io.File;

/**
 * Shows album pictures and video thumbnails with Glide, sized to the cell they sit in.
 */
public class GlideAlbumLoader implements AlbumLoader {

    @Override
    public void loadAlbumFile(ImageView imageView, AlbumFile albumFile, int viewWidth, int viewHeight) {
        if (albumFile == null) {
            return;
        }
        // a video shows its thumbnail when the album made one
        String path = albumFile.getMediaType() == AlbumFile.TYPE_VIDEO && !TextUtils.isEmpty(albumFile.getThumbPath())
                ? albumFile.getThumbPath() : albumFile.getPath();
        loadImage(imageView, path, viewWidth, viewHeight);
    }

    @Override
    public void loadImage(ImageView imageView, String url, int viewWidth, int viewHeight) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        boolean remote = url.startsWith("http://") || url.startsWith("https://");
        DrawableRequestBuilder<?> request = remote ? Glide.with(imageView.getContext()).load(url)
                : Glide.with(imageView.getContext()).load(new File(url));
        // Glide refuses a size of 0, which a cell has before its first layout
        if (viewWidth > 0 && viewHeight > 0) {
            request.override(viewWidth, viewHeight);
        }
        request.centerCrop().into(imageView);
    }
}
