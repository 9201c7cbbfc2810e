/*
 * Link-up body between initiator_id and responder_id about posting jobhunting_release_id.
 * exchange_wx and exchange_mobile are ints sent as given, and every private field is still
 * serialized by Gson.
 */
package com.ixralix.yizhipin.request;

public class CreateLinkupRequest extends BaseRequest {

    private int initiator_id;
    private int responder_id;
    private int jobhunting_release_id;
    private int exchange_wx;
    private int exchange_mobile;

    public CreateLinkupRequest(int initiator_id, int responder_id, int jobhunting_release_id, int exchange_wx, int exchange_mobile) {
        this.initiator_id = initiator_id;
        this.responder_id = responder_id;
        this.jobhunting_release_id = jobhunting_release_id;
        this.exchange_wx = exchange_wx;
        this.exchange_mobile = exchange_mobile;
    }
}
