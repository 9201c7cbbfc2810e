// Stand-in for Huawei HMS Agent (com.huawei.android.hms.agent.HMSAgent). There are no HMS services on this
// device: connect and getToken answer at once with an error code.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    // result code: HMS is not installed on this device
    private static final int ERROR_NO_HMS = -1005;

    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(ERROR_NO_HMS);
        }
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(ERROR_NO_HMS);
            }
        }
    }
}
