package com.ixralix.yizhipin.util;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.ixralix.yizhipin.utils.DataCleanManager;

import java.io.File;

/**
 * Size of Glide's image disk cache (the default folder inside the app cache).
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;
    private final Context context;

    private GlideCacheUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GlideCacheUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GlideCacheUtil(context);
        }
        return instance;
    }

    /**
     * For example "0K" before any image was loaded, "2.35MB" later.
     */
    public String getCacheSize() {
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(dir));
    }
}
