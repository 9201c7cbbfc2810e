/*
 * Helpers for runtime permissions: one filters out the permissions the app does not yet hold, and
 * the other checks an array of grant results.
 */
package com.ixralix.yizhipin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static String[] getDeniedPermissions(Context mContext, String... permissions) {
        List<String> needRequestUserPermissions = new ArrayList<>(2);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestUserPermissions.add(permission);
            }
        }
        // Keeps the order the permissions were given in; if every permission is granted, the
        // result is an empty array.
        return needRequestUserPermissions.toArray(new String[needRequestUserPermissions.size()]);
    }

    public static boolean isGrantedResult(int... grantResult) {
        for (int result : grantResult) {
            // Only PERMISSION_DENIED counts as a failure, so an empty array yields true.
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
