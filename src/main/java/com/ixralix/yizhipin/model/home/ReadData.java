package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * Request carrying an interview_id and a read value, both fixed at construction and exposed by no
 * getter.
 */
public class ReadData extends BaseRequest{

    private int interview_id;
    private int read;

    public ReadData(int interview_id, int read) {
        this.interview_id = interview_id;
        this.read = read;
    }
}
