/*
 * Carries one push token string as a request body built on BaseRequest, and the constructor is the
 * only place it is set.
 */
package com.ixralix.yizhipin.model.push;

import com.ixralix.yizhipin.request.BaseRequest;

public class HwPushTokenData extends BaseRequest {
    private String huawei_token;

    public HwPushTokenData(String huawei_token) {
        this.huawei_token = huawei_token;
    }
}
