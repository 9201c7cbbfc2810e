/*
 * Work-experience entry for the resume named by resume_id: company_name, start_time, end_time,
 * post_id, content and a shield int. The fields are private, so only BaseRequest.toJson exposes
 * them.
 */
package com.ixralix.yizhipin.request;

public class CreateWorkExperienceRequest extends BaseRequest {

    private int resume_id ;
    private String	company_name;
    private String	start_time;
    private String	end_time;
    private int	post_id;
    private String	content ;
    private int	shield ;

    public CreateWorkExperienceRequest(int resume_id, String company_name, String start_time, String end_time, int post_id, String content, int shield) {
        this.resume_id = resume_id;
        this.company_name = company_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.post_id = post_id;
        this.content = content;
        this.shield = shield;
    }
}
