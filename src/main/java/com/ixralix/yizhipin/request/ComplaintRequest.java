/*
 * Complaint request body that sends reason and complaint_type plus at most one target id, chosen
 * by the type.
 */
package com.ixralix.yizhipin.request;

public class ComplaintRequest extends BaseRequest {

    public String reason;
    public Integer complaint_type;
    public Integer company_id;
    public Integer job_hunting_release_id;
    public Integer production_id;


    public ComplaintRequest(String reason, Integer complaint_type, int id) {
        this.reason = reason;
        this.complaint_type = complaint_type;
        // the complaint type decides which target id is sent
        switch (complaint_type){
            case 0:
                this.production_id = id;
                break;
            case 1:
                this.job_hunting_release_id = id;
                break;
            case 2:
                this.company_id = id;
                break;
        }
    }
}
