/*
 * Request body with mark, company_name, address and an int size; size is a primitive, so it always
 * appears in the JSON.
 */
package com.ixralix.yizhipin.request;

public class CompanyLogoRequest extends BaseRequest {

    public String mark;
    public String company_name;
    public String address;
    public int size;


    public CompanyLogoRequest(String mark, String company_name, String address, int size) {
        this.mark = mark;
        this.company_name = company_name;
        this.address = address;
        this.size = size;
    }
}
