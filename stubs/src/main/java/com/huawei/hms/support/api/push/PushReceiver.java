// Stand-in for Huawei HMS push (com.huawei.hms.support.api.push.PushReceiver): a BroadcastReceiver that
// hands "com.huawei.android.push.intent.REGISTRATION" (extra "device_token", bytes or text) to onToken and
// "com.huawei.android.push.intent.RECEIVE" (extra "msg_data", bytes) to onPushMsg. No HMS sends these
// here; a receiver runs when such an intent is delivered to it.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public class PushReceiver extends BroadcastReceiver {
    private static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    private static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    private static final String EXTRA_TOKEN = "device_token";
    private static final String EXTRA_MSG = "msg_data";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            onToken(context, tokenOf(extras), extras);
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            byte[] msg = extras.getByteArray(EXTRA_MSG);
            if (msg != null) {
                onPushMsg(context, msg, extras);
            }
        }
    }

    public void onToken(Context context, String token) {
    }

    /** By default hands the token to onToken(Context, String). */
    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    /** By default hands the message to onPushMsg(Context, byte[], String) with the token. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        onPushMsg(context, msg, tokenOf(bundle));
        return false;
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    private static String tokenOf(Bundle extras) {
        if (extras == null) {
            return null;
        }
        Object value = extras.get(EXTRA_TOKEN);
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        }
        return value == null ? null : value.toString();
    }
}
