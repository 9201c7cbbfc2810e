// Stand-in for Huawei HMS Agent (com.huawei.android.hms.agent.push.handler.GetTokenHandler): token request result.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

    void onResult(int rtnCode);
}
