package com.ixralix.yizhipin.utils;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Gson helpers. parseJsonToBean returns null for an empty body or JSON that does not fit the
 * class, so callers check the result for null.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T parseJsonToBean(String json, Class<T> c) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, c);
        } catch (RuntimeException e) {
            // JsonSyntaxException, or a value of the wrong type (e.g. a string where a number is due)
            Log.w("JsonUtil", "bad json for " + c.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
