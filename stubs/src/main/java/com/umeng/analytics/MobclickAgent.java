// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). No analytics service here:
// page and event calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
