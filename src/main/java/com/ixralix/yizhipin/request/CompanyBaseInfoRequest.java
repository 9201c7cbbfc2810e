/*
 * Company base-info body with name, address, business_license and licence strings plus a list of
 * company pictures.
 */
package com.ixralix.yizhipin.request;

import com.ixralix.yizhipin.model.reslogin.CompanyTwoRequest;

import java.util.List;

public class CompanyBaseInfoRequest extends BaseRequest {

    public String company_name;
    /**
     * Gson nests each CompanyTwoRequest.CompanyPicturesData as a JSON object inside the
     * company_pictures array; a null list is left out.
     */
    public List<CompanyTwoRequest.CompanyPicturesData> company_pictures;
    public String address;
    public String business_license;
    public String licence;

    public CompanyBaseInfoRequest(String company_name, List<CompanyTwoRequest.CompanyPicturesData> company_pictures, String address, String business_license, String licence) {
        this.company_name = company_name;
        this.company_pictures = company_pictures;
        this.address = address;
        this.business_license = business_license;
        this.licence = licence;
    }
}
