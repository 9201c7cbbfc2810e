package com.ixralix.yizhipin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class T {

    private T() {
    }

    public static void showShort(Context context, String message) {
        // A caller whose screen is already gone passes null; there is nothing to show then.
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
