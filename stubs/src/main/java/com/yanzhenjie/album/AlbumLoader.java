// Stand-in for Album 2.0 (com.yanzhenjie.album.AlbumLoader): how album images are shown (the app gives a Glide one).
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {

    void loadAlbumFile(ImageView imageView, AlbumFile albumFile, int viewWidth, int viewHeight);

    void loadImage(ImageView imageView, String url, int viewWidth, int viewHeight);
}
