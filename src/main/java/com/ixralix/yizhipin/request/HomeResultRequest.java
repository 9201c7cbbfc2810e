/*
 * Holds the paging and filter values of a home results request: page, page size, city, experience,
 * diploma and pay, all private ints set only by the constructor.
 */
package com.ixralix.yizhipin.request;

public class HomeResultRequest extends BaseRequest {

    private int page;
    private int page_size;
    private int city_id;
    private int experience;
    private int diploma;
    private int pay;

    /**
     * Values are stored exactly as given, with no range or zero checks.
     */
    public HomeResultRequest(int page, int page_size, int city_id, int experience, int diploma, int pay) {
        this.page = page;
        this.page_size = page_size;
        this.city_id = city_id;
        this.experience = experience;
        this.diploma = diploma;
        this.pay = pay;
    }
}
