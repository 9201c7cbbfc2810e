package com.ixralix.yizhipin.xm;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * 小米推送的初始化
 */
public class XmUtil {
    private static final String TAG = "XmUtil";
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * Registers with MiPush, only in the app's main process (push SDKs run extra processes that
     * also create the Application).
     */
    public static void initXmPush(Context context) {
        if (context == null || !isMainProcess(context)) {
            return;
        }
        MiPushClient.registerPush(context, APP_ID, APP_KEY);
        Log.i(TAG, "MiPush registered");
    }

    private static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null || processes.isEmpty()) {
            // nothing known about the processes: take this one as the main one
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
