/*
 * Request body carrying one intro text; a null intro is omitted.
 */
package com.ixralix.yizhipin.request;

public class CompanyIntroRequest extends BaseRequest {

    public String intro;

    public CompanyIntroRequest(String intro) {
        this.intro = intro;
    }
}
