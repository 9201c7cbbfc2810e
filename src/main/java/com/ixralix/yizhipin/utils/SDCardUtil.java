package com.ixralix.yizhipin.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the shared storage.
 */
public class SDCardUtil {

    private static final String APP_DIR = "yizhipin";

    private SDCardUtil() {
    }

    /**
     * Folder for the log files L writes (yizhipin/log on the shared storage, or the temp folder
     * when no storage is mounted).
     */
    public static String getAdbLogDir() {
        File root;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(new File(root, APP_DIR), "log").getAbsolutePath();
    }
}
