/*
 * Request body carrying a single address string for the company.
 */
package com.ixralix.yizhipin.request;

public class EditCompanyAddressRequest extends BaseRequest {

    public String address;

    public EditCompanyAddressRequest(String address) {
        this.address = address;
    }
}
