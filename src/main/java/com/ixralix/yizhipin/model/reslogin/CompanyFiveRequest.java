/*
 * Carries two licence strings as a request body, and both are set once by the constructor with no
 * getters or setters.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * 公司入驻 信息  请求
 */
public class CompanyFiveRequest extends BaseRequest {
    private String business_license;
    private String licence;

    public CompanyFiveRequest(String business_license, String licence) {
        this.business_license = business_license;
        this.licence = licence;
    }

}
