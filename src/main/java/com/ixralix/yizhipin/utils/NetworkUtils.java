/*
 * Maps the active network reported by ConnectivityManager onto the int constants. Any step that
 * fails to read the state gives NETWORK_UNKNOWN, and the connected network's type then chooses
 * between WIFI, MOBILE and OTHER.
 */
package com.ixralix.yizhipin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state. getNetworkType gives 0 when it cannot be read, 1 with no connection, and 2 or
 * more for a live connection (2 Wi-Fi, 3 mobile, 4 any other kind).
 */
public class NetworkUtils {

    public static final int NETWORK_UNKNOWN = 0;
    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;
    public static final int NETWORK_OTHER = 4;

    private NetworkUtils() {
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_UNKNOWN;
        }
        NetworkInfo info;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // ACCESS_NETWORK_STATE missing
            return NETWORK_UNKNOWN;
        }
        // getActiveNetworkInfo returns null when there is no default network, and a network that
        // is still connecting also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            // Connected types without their own constant, such as TYPE_ETHERNET or TYPE_BLUETOOTH,
            // end up here.
            default:
                return NETWORK_OTHER;
        }
    }

    public static boolean isWIFIConnection(Context context) {
        // When the state cannot be read, this gives false, the same as any network that is not
        // Wi-Fi.
        return getNetworkType(context) == NETWORK_WIFI;
    }
}
