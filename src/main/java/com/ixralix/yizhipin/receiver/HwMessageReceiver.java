/*
 * Receives Huawei push callbacks. A token delivered through the three-argument onToken is posted
 * to the server through HttpManager.postHuaWeiTaken. A pass-through message is decoded as UTF-8
 * and handed to PushUtil.analysisPushData. The two-argument onToken and the String variant of
 * onPushMsg only call the superclass, and the former also logs whether the token was empty.
 * Nothing is stored between callbacks.
 */
package com.ixralix.yizhipin.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.push.HwPushTokenData;
import com.ixralix.yizhipin.utils.PushUtil;
import com.huawei.hms.support.api.push.PushReceiver;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class HwMessageReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        Log.e("HwPushUtil", "onToken ：" + (TextUtils.isEmpty(token) ? "empty" : "received"));
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        super.onToken(context, token, bundle);
        // A null or empty token is not posted; only onSuccess is overridden, so success is the
        // only outcome this class logs.
        if (!TextUtils.isEmpty(token)){
            HttpManager.postHuaWeiTaken(new HwPushTokenData(token), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e("HwPushUtil", "Token send success" );
                }
            });
        }else {
            Log.e("HwPushUtil", "Token send error( data is null )");
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        // Any exception is printed and swallowed so the callback still returns. This covers a null
        // byte array and a failure inside analysisPushData.
        try {
            String content = new String(bytes, "UTF-8");
            Log.i("HwPushUtil", "收到PUSH透传消息,消息内容为:" + content);
            PushUtil.analysisPushData(context,content);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String s) {
        super.onPushMsg(context, bytes, s);

    }
}
