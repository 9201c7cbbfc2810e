/*
 * Request carrying a collect_id and a read value, both fixed at construction and exposed by no
 * getter.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.request.BaseRequest;

public class CollectedData extends BaseRequest {

    private int collect_id;
    private int read;

    public CollectedData(int collect_id, int read) {
        this.collect_id = collect_id;
        this.read = read;
    }
}
