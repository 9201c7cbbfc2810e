/*
 * Reads and writes typed values in one private preferences file, reached through the application
 * context so any Context the caller holds gives the same file. Each save is written with apply(),
 * and each read returns the caller's default when the key is absent. Reading a key with a
 * different type from the one it was saved with throws ClassCastException.
 */
package com.ixralix.yizhipin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file. Keys are listed in SPConstants, though most callers pass
 * them as literals.
 */
public class SPUtils {

    /**
     * Name of the preferences file (shared_prefs/yizhipin.xml).
     */
    public static final String FILE_NAME = "yizhipin";

    private SPUtils() {
    }

    /**
     * The system caches the SharedPreferences object per file name, so looking it up on every call
     * is cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntData(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
