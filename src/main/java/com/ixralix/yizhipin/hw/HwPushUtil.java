/*
 * Thin static wrappers around the Huawei HMSAgent: they initialise the agent, connect it from an
 * activity and request a push token, and each callback only logs the SDK's result code.
 */
package com.ixralix.yizhipin.hw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HwPushUtil {

    /*初始化HMS*/
    public static void init(Context context){
        // The cast requires an Application instance, so passing an Activity or any other Context
        // throws ClassCastException.
        HMSAgent.init((Application) context);
        Log.e("HwPushUtil","HwPushUtil init");
    }

    /* HMS连接*/
    public static void HwPushConnect(Context context){
        // This cast needs an Activity context for the same reason.
        HMSAgent.connect((Activity) context, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.e("HwPushUtil","HMS connect end:" + rst);
            }
        });
    }

    public static void setHwPushToken(){
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                Log.e("HwPushUtil","getHwPushToken : " + rtnCode);
            }
        });
    }

}
