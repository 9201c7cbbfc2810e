/*
 * Has the same fields as the education create request, but is keyed by education_id in place of
 * resume_id; all are written through Gson.
 */
package com.ixralix.yizhipin.request;

public class EditEducationRequest extends BaseRequest {

    private int education_id;
    private String  school;
    private String	major;
    private int diploma;
    private String start_study ;
    private String end_study;


    public EditEducationRequest(int education_id, String school, String major, int diploma, String start_study, String end_study) {
        this.education_id = education_id;
        this.school = school;
        this.major = major;
        this.diploma = diploma;
        this.start_study = start_study;
        this.end_study = end_study;
    }
}
