package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class JobStatusRequest extends BaseRequest {

    /**
     * Spelled job_hunting_release_id, unlike jobhunting_release_id in JobCollectRequest.
     */
    private int job_hunting_release_id;//	招聘id

    public JobStatusRequest(int job_hunting_release_id) {
        this.job_hunting_release_id = job_hunting_release_id;
    }
}
