/*
 * Carries an interview status and an interview id, both fixed at construction; the class offers no
 * getters.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class InvitedStatusRequest extends BaseRequest {
    private int status;//	面试状态
    private int interview_id;//面试id

    public InvitedStatusRequest(int status, int interview_id) {
        this.status = status;
        this.interview_id = interview_id;
    }
}
