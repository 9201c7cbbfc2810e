// Stand-in for Album 2.0's album screen (com.yanzhenjie.album.api.AlbumPickActivity): instead of its own gallery
// it opens the system picker (ACTION_GET_CONTENT, else ACTION_PICK) for the choice's mime type, turns the picked
// URIs into local paths (copying content into the cache dir when no readable file is behind it), makes video
// thumbnails, applies the filter and the select count, and hands the AlbumFiles to the choice's Action.
// The app's manifest must declare it (a translucent theme suits it, it shows nothing itself).
package com.yanzhenjie.album.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AlbumPickActivity extends Activity {

    private static final String TAG = "AlbumPickActivity";
    private static final String EXTRA_ID = "album_choice_id";
    private static final int REQUEST_PICK = 1;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    /** Choices waiting for their result, by id (the Intent cannot carry the callbacks). */
    private static final Map<Integer, BasicChoiceWrapper<?>> PENDING = new ConcurrentHashMap<>();

    private int id;
    private BasicChoiceWrapper<?> choice;

    static void start(BasicChoiceWrapper<?> choice) {
        int id = NEXT_ID.incrementAndGet();
        PENDING.put(id, choice);
        Intent intent = new Intent(choice.context, AlbumPickActivity.class).putExtra(EXTRA_ID, id);
        if (!(choice.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        choice.context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(EXTRA_ID, -1);
        choice = PENDING.get(id);
        if (choice == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            openPicker();
        }
    }

    private void openPicker() {
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.setType(choice.mimeType());
        get.addCategory(Intent.CATEGORY_OPENABLE);
        get.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        if (choice.selectCount > 1) {
            get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(get, REQUEST_PICK);
            return;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no ACTION_GET_CONTENT handler", e);
        }
        Uri collection = choice.mediaType() == AlbumFile.TYPE_VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, collection), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finishWith(null, "no picker");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            finishWith(null, "canceled");
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Copies and thumbnails may take a while: off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AlbumFile> files = new ArrayList<>();
                for (Uri uri : uris) {
                    if (files.size() >= choice.selectCount) break;
                    try {
                        AlbumFile file = toAlbumFile(uri);
                        if (file != null) files.add(file);
                    } catch (Exception e) {
                        Log.w(TAG, "cannot read " + uri, e);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWith(files, files.isEmpty() ? "nothing usable chosen" : null);
                    }
                });
            }
        }, "album-pick").start();
    }

    private void finishWith(ArrayList<AlbumFile> files, String cancelReason) {
        PENDING.remove(id);
        finish();
        if (files != null && !files.isEmpty()) {
            if (choice.result != null) choice.result.onAction(choice.requestCode, files);
        } else if (choice.cancel != null) {
            choice.cancel.onAction(choice.requestCode, cancelReason);
        }
    }

    private AlbumFile toAlbumFile(Uri uri) throws Exception {
        String path = localPath(uri);
        if (path == null) return null;
        AlbumFile file = new AlbumFile();
        file.setPath(path);
        file.setMediaType(choice.mediaType());
        if (choice.mediaType() == AlbumFile.TYPE_VIDEO) {
            long[] duration = new long[1];
            file.setThumbPath(videoThumbnail(path, duration));
            if (choice.filteredOut(duration[0])) return null;
        } else {
            file.setThumbPath(path);
        }
        return file;
    }

    /** A readable file for the URI: the file itself, the file behind a MediaStore entry, or a copy. */
    private String localPath(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String data = queryString(uri, MediaStore.MediaColumns.DATA);
        if (data != null && new File(data).canRead()) {
            return data;
        }
        String name = queryString(uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            name = "album" + (ext != null ? "." + ext : "");
        }
        File dir = new File(getCacheDir(), "album");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + name.replaceAll("[/\\\\:]", "_"));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        return out.getPath();
    }

    private String queryString(Uri uri, String column) {
        try (Cursor c = getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int index = c.getColumnIndex(column);
                if (index >= 0) return c.getString(index);
            }
        } catch (Exception e) {
            // the provider has no such column
        }
        return null;
    }

    /**
     * Saves the video's first frame as a JPEG in the cache dir and returns its path; duration[0] gets the length
     * in ms. When no frame can be read (a codec the device lacks), the thumbnail is a plain black image.
     */
    private String videoThumbnail(String path, long[] duration) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) duration[0] = Long.parseLong(d);
            frame = retriever.getFrameAtTime();
        } catch (Exception e) {
            Log.w(TAG, "cannot read video " + path, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
        }
        File dir = new File(getCacheDir(), "album");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        File out = new File(dir, "thumb_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 85, os);
            return out.getPath();
        } catch (Exception e) {
            Log.w(TAG, "cannot save thumbnail", e);
            return null;
        }
    }
}
