/*
 * Job objective body with six ints: step, status, profession, expected_post_id, city_id and pay.
 * As primitives they are always sent, 0 included.
 */
package com.ixralix.yizhipin.request;

public class EditJobObjectiveRequest extends BaseRequest {

    private int step ;
    private int status;
    private int profession;
    private int expected_post_id;
    private int city_id;
    private int pay;

    public EditJobObjectiveRequest(int step, int status, int profession, int expected_post_id, int city_id, int pay) {
        this.step = step;
        this.status = status;
        this.profession = profession;
        this.expected_post_id = expected_post_id;
        this.city_id = city_id;
        this.pay = pay;
    }
}
