package com.ixralix.yizhipin.request;

/**
 * The private company_id still goes out, as {"company_id": n}.
 */
public class AddShieldingCompanyRequest extends BaseRequest {

    private int company_id;

    public AddShieldingCompanyRequest(int company_id) {
        this.company_id = company_id;
    }
}
