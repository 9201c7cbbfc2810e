/*
 * Request carrying one jobhunting_release_id, fixed at construction; the private field has no
 * getter, so only reflection reads it.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class CollectClickQuest1 extends BaseRequest {

    private int jobhunting_release_id;


    public CollectClickQuest1(int jobhunting_release_id) {

        this.jobhunting_release_id = jobhunting_release_id;

    }

}
