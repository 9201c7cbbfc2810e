/*
 * Builds a job-expectation request from six values and records, in the list inherited from
 * BaseRequest, the names of the values left unset.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * 我的求职-求职期望
 */

public class JobExpectationsRequest extends BaseRequest {
    private String status;//	求职状态
    private String city_id;//	城市
    private String work;//	工作
    private String expected_post_id;//	期望职位
    private int pay_min;
    private int pay_max;

    public JobExpectationsRequest(String status, String city_id, String expected_post_id, int pay_min, int pay_max, String work) {
        this.status = status;
        this.city_id = city_id;
        this.expected_post_id = expected_post_id;
        this.pay_min = pay_min;
        this.pay_max = pay_max;
        this.work = work;
        // The string "-1" marks a value as unset, and equals is called on each of the four
        // strings, so none may be null; names go in the order work, status, city_id,
        // expected_post_id.
        if (work.equals("-1")) {
            list.add("work");
        }
        if (status.equals("-1")) {

            list.add("status");
        }
        if (city_id.equals("-1")) {

            list.add("city_id");
        }

        if (expected_post_id.equals("-1")) {

            list.add("expected_post_id");
        }
        // Pay counts as unset only when both bounds are 0; for example, pay_min 0 with pay_max
        // 8000 adds neither name.
        if (pay_min == 0 && pay_max == 0) {

            list.add("pay_min");
            list.add("pay_max");
        }
    }
}
