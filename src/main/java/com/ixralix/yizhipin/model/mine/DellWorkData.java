/*
 * Request wrapping one job_hunting_release_id, fixed in the constructor; the private field has no
 * getter.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class DellWorkData extends BaseRequest {

    //职位id
    private int job_hunting_release_id;

    public DellWorkData(int job_hunting_release_id) {
        this.job_hunting_release_id = job_hunting_release_id;
    }
}
