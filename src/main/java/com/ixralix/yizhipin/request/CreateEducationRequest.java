/*
 * Education entry for the resume given by resume_id. School, major and the study dates travel as
 * strings and diploma as an int; the private fields still reach the JSON through Gson.
 */
package com.ixralix.yizhipin.request;

public class CreateEducationRequest extends BaseRequest {

    private int resume_id;
    private String  school;
    private String	major;
    private int diploma;
    private String start_study ;
    private String end_study;


    public CreateEducationRequest(int resume_id, String school, String major, int diploma, String start_study, String end_study) {
        this.resume_id = resume_id;
        this.school = school;
        this.major = major;
        this.diploma = diploma;
        this.start_study = start_study;
        this.end_study = end_study;
    }
}
