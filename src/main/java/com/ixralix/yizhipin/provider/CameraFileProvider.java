/*
 * FileProvider subclass whose authority is the app's package name plus ".provider"; for example,
 * package a.b gives a.b.provider.
 */
package com.ixralix.yizhipin.provider;

import android.content.Context;

import androidx.core.content.FileProvider;

public class CameraFileProvider extends FileProvider {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
