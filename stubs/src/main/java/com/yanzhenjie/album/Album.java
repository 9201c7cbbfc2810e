// Stand-in for Album 2.0 (com.yanzhenjie.album.Album): the entry point. image()/video() start a choice that goes
// through the system picker (see api.AlbumPickActivity) and hands back AlbumFiles with local paths.
package com.yanzhenjie.album;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.VideoMultipleWrapper;
import com.yanzhenjie.album.api.choice.Choice;

public final class Album {

    private static AlbumConfig albumConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig config) {
        albumConfig = config;
    }

    public static AlbumConfig getAlbumConfig() {
        if (albumConfig == null) {
            albumConfig = AlbumConfig.newBuilder(null).build();
        }
        return albumConfig;
    }

    public static Choice<ImageMultipleWrapper> image(final Context context) {
        return new Choice<ImageMultipleWrapper>() {
            @Override
            public ImageMultipleWrapper multipleChoice() {
                return new ImageMultipleWrapper(context);
            }
        };
    }

    public static Choice<ImageMultipleWrapper> image(Fragment fragment) {
        return image(fragment.requireActivity());
    }

    public static Choice<VideoMultipleWrapper> video(final Context context) {
        return new Choice<VideoMultipleWrapper>() {
            @Override
            public VideoMultipleWrapper multipleChoice() {
                return new VideoMultipleWrapper(context);
            }
        };
    }

    public static Choice<VideoMultipleWrapper> video(Fragment fragment) {
        return video(fragment.requireActivity());
    }
}
