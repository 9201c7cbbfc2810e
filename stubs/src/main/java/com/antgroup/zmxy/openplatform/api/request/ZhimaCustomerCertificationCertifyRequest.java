// Stand-in for the Zhima credit open platform SDK
// (com.antgroup.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest): the parameters of
// the "certify" page call.
package com.antgroup.zmxy.openplatform.api.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZhimaCustomerCertificationCertifyRequest {
    private String platform;
    private String bizNo;
    private String returnUrl;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getApiMethodName() {
        return "zhima.customer.certification.certify";
    }

    /** The parameters that are set, by their API names. */
    public Map<String, String> getTextParams() {
        Map<String, String> params = new LinkedHashMap<>();
        if (platform != null) {
            params.put("platform", platform);
        }
        if (bizNo != null) {
            params.put("biz_no", bizNo);
        }
        if (returnUrl != null) {
            params.put("return_url", returnUrl);
        }
        return params;
    }
}
