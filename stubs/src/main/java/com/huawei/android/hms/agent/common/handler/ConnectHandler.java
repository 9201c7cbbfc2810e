// Stand-in for Huawei HMS Agent (com.huawei.android.hms.agent.common.handler.ConnectHandler): connect result.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int rst);
}
