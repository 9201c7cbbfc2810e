/*
 * Request body with one teacher id, sent as teacher_id by BaseRequest.toJson.
 */
package com.ixralix.yizhipin.model.topteacher;

import com.ixralix.yizhipin.request.BaseRequest;

public class TopTeacherDetailRequest extends BaseRequest {
    private int teacher_id;

    public TopTeacherDetailRequest(int teacher_id) {
        this.teacher_id = teacher_id;
    }
}
