/*
 * Pairs a complaint reason with the numeric ID of the production it targets. Both are set once in
 * the constructor.
 */
package com.ixralix.yizhipin.request;

public class ProductionComplaintRequest extends BaseRequest {
    //reason 投诉理由
    public String reason;
    public int production_id; //作品id

    public ProductionComplaintRequest(String reason, int production_id) {
        this.reason = reason;
        this.production_id = production_id;
    }
}
