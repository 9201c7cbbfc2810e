// Stand-in for Durban 1.0's crop screen (com.yanzhenjie.durban.DurbanCropActivity): with no screen of its own it
// decodes each input (scaled down to at most 2048 px), cuts the centred largest part of the aspect ratio, writes it
// in the asked format and quality to the output folder and returns the paths. An input it cannot decode is copied
// as it is. The app's manifest must declare it (a translucent theme suits it).
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DurbanCropActivity extends Activity {

    private static final String TAG = "DurbanCropActivity";
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        final Intent in = getIntent();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> outputs = cropAll(in);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (outputs.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Durban.KEY_RESULT, outputs));
                        }
                        finish();
                    }
                });
            }
        }, "durban-crop").start();
    }

    private ArrayList<String> cropAll(Intent in) {
        ArrayList<String> outputs = new ArrayList<>();
        ArrayList<String> inputs = in.getStringArrayListExtra(Durban.KEY_INPUT);
        if (inputs == null) return outputs;
        String dirPath = in.getStringExtra(Durban.KEY_OUTPUT_DIR);
        File dir = dirPath != null ? new File(dirPath) : new File(getCacheDir(), "durban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return outputs;
        }
        float ax = in.getFloatExtra(Durban.KEY_ASPECT_X, 0);
        float ay = in.getFloatExtra(Durban.KEY_ASPECT_Y, 0);
        boolean png = in.getIntExtra(Durban.KEY_FORMAT, Durban.COMPRESS_JPEG) == Durban.COMPRESS_PNG;
        int quality = in.getIntExtra(Durban.KEY_QUALITY, 90);
        for (int i = 0; i < inputs.size(); i++) {
            File out = new File(dir, "durban_" + System.currentTimeMillis() + "_" + i + (png ? ".png" : ".jpg"));
            try {
                crop(inputs.get(i), out, ax, ay, png, quality);
                outputs.add(out.getPath());
            } catch (Exception e) {
                Log.w(TAG, "cannot crop " + inputs.get(i), e);
            }
        }
        return outputs;
    }

    private static void crop(String input, File out, float ax, float ay, boolean png, int quality) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input, opts);
        int sample = 1;
        while (opts.outWidth / sample > MAX_SIDE || opts.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(input, opts);
        if (bitmap == null) {
            copy(new File(input), out);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ax > 0 && ay > 0) {
            // The largest centred part with w:h = ax:ay.
            int cw = w;
            int ch = Math.round(w * ay / ax);
            if (ch > h) {
                ch = h;
                cw = Math.round(h * ax / ay);
            }
            if (cw != w || ch != h) {
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
            }
        }
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IllegalStateException("compress failed");
            }
        }
    }

    private static void copy(File from, File to) throws Exception {
        try (InputStream in = new FileInputStream(from); OutputStream os = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
    }
}
