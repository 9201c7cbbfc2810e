/*
 * Paging request with page, page_size and city_id, set only through its constructors.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.request.BaseRequest;

public class HomeResultRequest extends BaseRequest {

    private int page;
    private int page_size;
    private int city_id;

    public HomeResultRequest(int page, int page_size, int city_id) {
        this.page = page;
        this.page_size = page_size;
        this.city_id = city_id;
    }

    /**
     * Leaves city_id at the int default of 0. For example, new HomeResultRequest(1, 20) carries
     * page 1, page_size 20 and city_id 0.
     */
    public HomeResultRequest(int page, int page_size) {
        this.page = page;
        this.page_size = page_size;
    }
}
