// Stand-in for Album 2.0 (com.yanzhenjie.album.AlbumConfig): the app-wide album settings (image loader).
package com.yanzhenjie.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.Locale;

public class AlbumConfig {

    private final AlbumLoader albumLoader;

    private AlbumConfig(Builder builder) {
        albumLoader = builder.albumLoader != null ? builder.albumLoader : new FileLoader();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public AlbumLoader getAlbumLoader() {
        return albumLoader;
    }

    public static class Builder {

        private AlbumLoader albumLoader;

        private Builder(Context context) {
        }

        public Builder setAlbumLoader(AlbumLoader albumLoader) {
            this.albumLoader = albumLoader;
            return this;
        }

        /** The system picker shows the system's language. */
        public Builder setLocale(Locale locale) {
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }

    /** Used when the app gives no loader: decodes local files, scaled down to about the view size. */
    private static class FileLoader implements AlbumLoader {

        @Override
        public void loadAlbumFile(ImageView imageView, AlbumFile albumFile, int viewWidth, int viewHeight) {
            String path = albumFile.getMediaType() == AlbumFile.TYPE_VIDEO && albumFile.getThumbPath() != null
                    ? albumFile.getThumbPath() : albumFile.getPath();
            loadImage(imageView, path, viewWidth, viewHeight);
        }

        @Override
        public void loadImage(ImageView imageView, String url, int viewWidth, int viewHeight) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, opts);
            int sample = 1;
            while (viewWidth > 0 && viewHeight > 0
                    && opts.outWidth / (sample * 2) >= viewWidth && opts.outHeight / (sample * 2) >= viewHeight) {
                sample *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(url, opts);
            if (bitmap != null) imageView.setImageBitmap(bitmap);
        }
    }
}
