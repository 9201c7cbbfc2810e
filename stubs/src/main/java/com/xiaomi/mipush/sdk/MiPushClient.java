// Stand-in for Xiaomi MiPush client (com.xiaomi.mipush.sdk.MiPushClient). No MiPush service here: the
// registration and the aliases are kept in memory; nothing is pushed.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {
    private static final Set<String> ALIASES = new LinkedHashSet<>();
    private static String appId;

    public static synchronized void registerPush(Context context, String id, String appKey) {
        appId = id;
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (alias != null) {
            ALIASES.add(alias);
        }
    }
}
