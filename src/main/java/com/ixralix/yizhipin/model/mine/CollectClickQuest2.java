/*
 * Request carrying score_type and responder_id, both set once by the constructor and read back
 * only through reflection.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class CollectClickQuest2 extends BaseRequest {

    private int score_type;
    private int responder_id;

    public CollectClickQuest2(int score_type, int responder_id) {
        this.score_type = score_type;
        this.responder_id = responder_id;
    }
}
