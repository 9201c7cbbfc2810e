// Stand-in for Durban 1.0 (com.yanzhenjie.durban.Durban): crops images to an aspect ratio into an output folder.
// start() runs DurbanCropActivity for a result, so the caller's onActivityResult gets the request code and
// parseResult reads the output paths from it. The crop is a centred cut at the ratio, no interactive screen.
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class Durban {

    static final String KEY_INPUT = "durban_input";
    static final String KEY_OUTPUT_DIR = "durban_output_dir";
    static final String KEY_ASPECT_X = "durban_aspect_x";
    static final String KEY_ASPECT_Y = "durban_aspect_y";
    static final String KEY_FORMAT = "durban_format";
    static final String KEY_QUALITY = "durban_quality";
    static final String KEY_RESULT = "durban_result";

    /** compressFormat values. */
    public static final int COMPRESS_JPEG = 0;
    public static final int COMPRESS_PNG = 1;

    private final Activity activity;
    private final ArrayList<String> inputPaths = new ArrayList<>();
    private String outputDirectory;
    private float aspectX;
    private float aspectY;
    private int compressFormat = COMPRESS_JPEG;
    private int compressQuality = 90;
    private int gesture;
    private Controller controller;
    private int requestCode;

    private Durban(Activity activity) {
        this.activity = activity;
    }

    public static Durban with(Activity activity) {
        return new Durban(activity);
    }

    public Durban inputImagePaths(ArrayList<String> paths) {
        inputPaths.addAll(paths);
        return this;
    }

    public Durban inputImagePaths(String... paths) {
        inputPaths.addAll(Arrays.asList(paths));
        return this;
    }

    /** The folder the crops are written to (made if missing). */
    public Durban outputDirectory(String directory) {
        outputDirectory = directory;
        return this;
    }

    /** Width to height of the crop; 0 keeps the image's own shape. */
    public Durban aspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public Durban compressFormat(int format) {
        compressFormat = format;
        return this;
    }

    public Durban compressQuality(int quality) {
        compressQuality = quality;
        return this;
    }

    /** There are no gestures without a crop screen; kept only. */
    public Durban gesture(int gesture) {
        this.gesture = gesture;
        return this;
    }

    public Durban controller(Controller controller) {
        this.controller = controller;
        return this;
    }

    public Durban requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, DurbanCropActivity.class)
                .putStringArrayListExtra(KEY_INPUT, inputPaths)
                .putExtra(KEY_OUTPUT_DIR, outputDirectory)
                .putExtra(KEY_ASPECT_X, aspectX)
                .putExtra(KEY_ASPECT_Y, aspectY)
                .putExtra(KEY_FORMAT, compressFormat)
                .putExtra(KEY_QUALITY, compressQuality);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The paths of the cropped images (empty if none). */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_RESULT);
        return paths != null ? paths : new ArrayList<String>();
    }
}
