/*
 * Carries one jobhunting_release_id fixed at construction, spelled without the underscore that
 * JobStatusRequest uses.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class JobCollectRequest extends BaseRequest {
    private int jobhunting_release_id;

    public JobCollectRequest(int jobhunting_release_id) {
        this.jobhunting_release_id = jobhunting_release_id;
    }
}
