package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * Request carrying a lookat_id and a read value, both fixed at construction and exposed by no
 * getter.
 */
public class LookAtData extends BaseRequest{

    private int lookat_id;
    private int read;

    public LookAtData(int lookat_id, int read) {
        this.lookat_id = lookat_id;
        this.read = read;
    }
}
