// Stand-in for Umeng share (com.umeng.socialize.utils.ContextUtil): the application context the Umeng
// stand-ins were given (by UMConfigure, PushAgent or UMShareAPI).
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static synchronized void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    /** The app's package name, or null before any Umeng stand-in was given a context. */
    public static synchronized String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
