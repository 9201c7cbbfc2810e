/*
 * Request body holding a list of ids to delete in one call.
 */
package com.ixralix.yizhipin.request;

import java.util.List;

public class DeleteCompanyCompanyProductionsRequest extends BaseRequest {

    /**
     * Gson keys the JSON by field name, so these ids go out as item_ids whatever the accessor
     * names say.
     */
    private List<Integer> item_ids;

    public DeleteCompanyCompanyProductionsRequest(List<Integer> company_production_ids){
        this.item_ids = company_production_ids;
    }

    public List<Integer> getCompany_production_ids() {
        return item_ids;
    }

    public void setCompany_production_ids(List<Integer> company_production_ids) {
        this.item_ids = company_production_ids;
    }
}
