// Stand-in for PLShortVideo (com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder). No video encoder
// here: transcode copies the source file to the destination unchanged (size and bitrate are not applied)
// on a background thread, reporting progress and then onSaveVideoSuccess(dst), or onSaveVideoFailed.
// The source size is read with MediaMetadataRetriever when it can be, else 0.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoTranscoder {
    private static final String TAG = "PLShortVideoTranscoder";
    // failure codes given to onSaveVideoFailed
    private static final int ERROR_NO_SOURCE = -1;
    private static final int ERROR_IO = -2;

    private final String srcPath;
    private final String dstPath;
    private int srcWidth = -1;
    private int srcHeight = -1;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        this.srcPath = srcFilePath;
        this.dstPath = dstFilePath;
    }

    public int getSrcWidth() {
        readSize();
        return srcWidth;
    }

    public int getSrcHeight() {
        readSize();
        return srcHeight;
    }

    /** Starts the copy; false if the source file does not exist (the listener is told too). */
    public boolean transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        final File src = srcPath == null ? null : new File(srcPath);
        if (src == null || !src.isFile() || dstPath == null) {
            if (listener != null) {
                listener.onSaveVideoFailed(ERROR_NO_SOURCE);
            }
            return false;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(src, new File(dstPath), listener);
                } catch (IOException e) {
                    Log.w(TAG, "transcode: " + e);
                    if (listener != null) {
                        listener.onSaveVideoFailed(ERROR_IO);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSaveVideoSuccess(dstPath);
                }
            }
        }, "PLShortVideoTranscoder");
        worker.setDaemon(true);
        worker.start();
        return true;
    }

    private static void copy(File src, File dst, PLVideoSaveListener listener) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = Math.max(1, src.length());
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgressUpdate(Math.min(1f, (float) done / total));
                }
            }
        }
    }

    private synchronized void readSize() {
        if (srcWidth >= 0) {
            return;
        }
        srcWidth = 0;
        srcHeight = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            srcWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            srcHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot read the video size of " + srcPath + ": " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
