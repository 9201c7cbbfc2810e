package com.ixralix.yizhipin.request;

/**
 * Holds paging values (page, page_size) plus keywords and numeric search criteria. All fields are
 * private and this class has no getters, so the constructor is the only place they are set.
 */
public class SearchResultRequest extends BaseRequest {
    private int page;
    private int page_size;
    private String keywords;
    private int city_id;
    private int experience;
    private int diploma;
    private int pay;
    private int rank;
    private int work;
    private int post_id;

    /**
     * Every argument is positional and all but keywords are ints, so swapping two of them still
     * compiles. Keep call sites in this exact order.
     */
    public SearchResultRequest(int page, int page_size, String keywords, int city_id, int experience, int diploma, int pay, int rank, int work, int post_id) {
        this.page = page;
        this.page_size = page_size;
        this.keywords = keywords;
        this.city_id = city_id;
        this.experience = experience;
        this.diploma = diploma;
        this.pay = pay;
        this.rank = rank;
        this.work = work;
        this.post_id = post_id;
    }
}
