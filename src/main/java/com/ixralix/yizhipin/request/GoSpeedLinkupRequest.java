/*
 * Request body pairing score_type with responder_id, both private ints sent by toJson.
 */
package com.ixralix.yizhipin.request;

public class GoSpeedLinkupRequest extends BaseRequest {
    private int score_type;
    private int responder_id ;

    public GoSpeedLinkupRequest(int score_type, int responder_id) {
        this.score_type = score_type;
        this.responder_id = responder_id;
    }
}
