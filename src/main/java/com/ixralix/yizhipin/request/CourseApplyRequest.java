/*
 * Course application body: course_id with the applicant's realname, mobile and email, each public
 * field sent under its own name.
 */
package com.ixralix.yizhipin.request;

public class CourseApplyRequest extends BaseRequest {

    public int course_id;
    public String realname;
    public String mobile;
    public String email;


    public CourseApplyRequest(int course_id, String realname, String mobile, String email) {
        this.course_id = course_id;
        this.realname = realname;
        this.mobile = mobile;
        this.email = email;
    }
}
