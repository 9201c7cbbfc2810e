package com.ixralix.yizhipin.request;

/**
 * Holds one private int, accept, which the constructor sets and nothing changes.
 */
public class UpdateInterviewStatusRequest extends BaseRequest {
    private int accept;

    public UpdateInterviewStatusRequest(int accept) {
        this.accept = accept;
    }
}
