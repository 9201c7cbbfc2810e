// Stand-in for Album 2.0 (com.yanzhenjie.album.api.VideoMultipleWrapper): a choice of one or more videos, with a
// duration filter.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

public class VideoMultipleWrapper extends BasicChoiceWrapper<VideoMultipleWrapper> {

    private Filter<Long> durationFilter;
    private boolean afterFilterVisibility;

    public VideoMultipleWrapper(Context context) {
        super(context);
    }

    /** Videos whose duration (ms) the filter accepts are left out of the result. */
    public VideoMultipleWrapper filterDuration(Filter<Long> filter) {
        durationFilter = filter;
        return this;
    }

    /** The system picker shows every video anyway; filtered ones are dropped after the choice. Kept only. */
    public VideoMultipleWrapper afterFilterVisibility(boolean visibility) {
        afterFilterVisibility = visibility;
        return this;
    }

    @Override
    String mimeType() {
        return "video/*";
    }

    @Override
    int mediaType() {
        return AlbumFile.TYPE_VIDEO;
    }

    @Override
    boolean filteredOut(long durationMs) {
        return durationFilter != null && durationFilter.filter(durationMs);
    }
}
