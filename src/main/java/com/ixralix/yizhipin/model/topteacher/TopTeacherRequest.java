/*
 * Paged request for a teacher list: toJson emits page and page_size, for example page 1 and
 * page_size 20.
 */
package com.ixralix.yizhipin.model.topteacher;

import com.ixralix.yizhipin.request.BaseRequest;

public class TopTeacherRequest extends BaseRequest {

    private int page;
    private int page_size;

    public TopTeacherRequest(int page, int page_size) {
        this.page = page;
        this.page_size = page_size;
    }
}
