package com.ixralix.yizhipin.request;

/**
 * Holds one responder ID, which is private and set only by the constructor.
 */
public class SpeedLinkupRequest extends BaseRequest {
    private int responder_id;

    public SpeedLinkupRequest(int responder_id) {
        this.responder_id = responder_id;
    }


}
