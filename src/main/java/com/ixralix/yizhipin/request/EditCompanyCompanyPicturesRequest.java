/*
 * Request body with a company_pictures list of strings, which Gson writes as a JSON string array;
 * the getter and setter expose the same private list.
 */
package com.ixralix.yizhipin.request;

import java.util.List;

public class EditCompanyCompanyPicturesRequest extends BaseRequest {

    private List<String> company_pictures;

    public EditCompanyCompanyPicturesRequest(List<String> company_pictures){
        this.company_pictures = company_pictures;
    }

    public List<String> getCompany_pictures() {
        return company_pictures;
    }

    public void setCompany_pictures(List<String> company_pictures) {
        this.company_pictures = company_pictures;
    }
}
