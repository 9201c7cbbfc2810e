/*
 * Request body with company_name, a time range, post_id, content and a skill_ids list. Gson writes
 * the list as a JSON array of numbers, for example [3, 7], and omits it when null.
 */
package com.ixralix.yizhipin.request;

import java.util.List;

public class CreateResumeRequest extends BaseRequest {

    public String company_name;
    public String start_time;
    public String end_time;
    public int post_id;
    public List<Integer> skill_ids;
    public String content;

    public CreateResumeRequest(String company_name, String start_time, String end_time, int post_id, List<Integer> skill_ids, String content) {
        this.company_name = company_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.post_id = post_id;
        this.skill_ids = skill_ids;
        this.content = content;
    }
}
