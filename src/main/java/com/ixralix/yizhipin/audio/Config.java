/*
 * Defines the external storage root path and a PLDroidPlayer cache directory built beneath it.
 */
package com.ixralix.yizhipin.audio;

import android.os.Environment;

public class Config {
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
