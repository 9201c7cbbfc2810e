package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * Extends BaseRequest like the other request classes, not BaseData.
 */
public class JobTopData extends BaseRequest {
    private int job_hunting_release_id;//	招聘id

    public JobTopData(int job_hunting_release_id) {
        this.job_hunting_release_id = job_hunting_release_id;
    }
}
