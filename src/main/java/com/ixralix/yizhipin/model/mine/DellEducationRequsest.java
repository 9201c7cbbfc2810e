/*
 * Request carrying one education_id, fixed by the constructor and without a getter, so only
 * reflection reads it.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class DellEducationRequsest extends BaseRequest {

    private int education_id;

    public DellEducationRequsest(int education_id) {
        this.education_id = education_id;
    }

}
