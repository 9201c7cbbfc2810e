/*
 * Request holding an id and a collect type, set once in the constructor; with no getters, only
 * reflection reads them.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class CollectClickQuest extends BaseRequest {

    private int  collect_type;
    private int _id;


    public CollectClickQuest(int id ,int collect_type) {

        this._id = id;
        this.collect_type = collect_type;

    }

}
