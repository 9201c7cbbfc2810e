/*
 * Paged query for works: page, page_size and production_type, all ints sent as given.
 */
package com.ixralix.yizhipin.request;

public class MyWorksRequest extends BaseRequest {

    public int page;
    public int page_size;
    public int production_type;


    public MyWorksRequest(int page, int page_size, int production_type) {
        this.page = page;
        this.page_size = page_size;
        this.production_type = production_type;
    }
}
