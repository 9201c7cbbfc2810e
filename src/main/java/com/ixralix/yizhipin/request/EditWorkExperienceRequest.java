/*
 * Mirrors the work-experience create request with work_id in place of resume_id;
 * BaseRequest.toJson writes all seven private fields.
 */
package com.ixralix.yizhipin.request;

public class EditWorkExperienceRequest extends BaseRequest {

    private int work_id ;
    private String	company_name;
    private String	start_time;
    private String	end_time;
    private int	post_id;
    private String	content ;
    private int	shield ;

    public EditWorkExperienceRequest(int work_id, String company_name, String start_time, String end_time, int post_id, String content, int shield) {
        this.work_id = work_id;
        this.company_name = company_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.post_id = post_id;
        this.content = content;
        this.shield = shield;
    }
}
