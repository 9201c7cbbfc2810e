/*
 * Receives pass-through push messages and forwards each message's "body" text to
 * NotificationShowService, under the extra key UMENG_EXTRA_MSG.
 */
package com.ixralix.yizhipin.umpush;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    private static final String TAG = UmengNotificationService.class.getSimpleName();
    public static final String UMENG_EXTRA_MSG = "umengMsg";

    /**
     * 接收透传消息
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        // If the intent has no "body" extra this is null, and it is forwarded as null.
        String body = intent.getStringExtra("body");
        Intent intentService=new Intent();
        intentService.setClass(context, NotificationShowService.class);
        intentService.putExtra(UMENG_EXTRA_MSG,body);
        context.startService(intentService);
    }


}
