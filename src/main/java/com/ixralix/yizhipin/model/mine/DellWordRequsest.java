/*
 * Request wrapping a single work_id, set once at construction and readable only through
 * reflection.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class DellWordRequsest extends BaseRequest {

    private int work_id;

    public DellWordRequsest(int work_id) {
        this.work_id = work_id;
    }


}
