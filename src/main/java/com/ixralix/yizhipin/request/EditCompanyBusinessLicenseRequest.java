/*
 * Request body with one business_license string, left out of the JSON when null.
 */
package com.ixralix.yizhipin.request;

public class EditCompanyBusinessLicenseRequest extends BaseRequest {

    public String business_license;

    public EditCompanyBusinessLicenseRequest(String business_license) {
        this.business_license = business_license;
    }
}
