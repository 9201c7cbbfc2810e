// Stand-in for Album 2.0 (com.yanzhenjie.album.api.BasicChoiceWrapper): the settings and callbacks of one choice.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public abstract class BasicChoiceWrapper<W extends BasicChoiceWrapper<W>> {

    final Context context;
    int requestCode;
    boolean camera = true;
    int columnCount = 2;
    int selectCount = Integer.MAX_VALUE;
    Action<ArrayList<AlbumFile>> result;
    Action<String> cancel;

    BasicChoiceWrapper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private W self() {
        return (W) this;
    }

    public W requestCode(int requestCode) {
        this.requestCode = requestCode;
        return self();
    }

    /** The system picker decides whether it offers the camera; the value is kept only. */
    public W camera(boolean camera) {
        this.camera = camera;
        return self();
    }

    /** The system picker lays out its own grid; the value is kept only. */
    public W columnCount(int columnCount) {
        this.columnCount = columnCount;
        return self();
    }

    /** At most this many files are handed back. */
    public W selectCount(int selectCount) {
        this.selectCount = Math.max(1, selectCount);
        return self();
    }

    public W onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return self();
    }

    public W onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return self();
    }

    /** Opens the picker; the result comes to onResult, or onCancel when nothing was chosen. */
    public void start() {
        AlbumPickActivity.start(this);
    }

    abstract String mimeType();

    abstract int mediaType();

    /** Whether a chosen file of this duration (ms, 0 if unknown) is filtered out. */
    boolean filteredOut(long durationMs) {
        return false;
    }
}
