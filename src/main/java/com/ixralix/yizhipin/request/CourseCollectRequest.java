/*
 * Request body with one course_id, serialized by BaseRequest.toJson.
 */
package com.ixralix.yizhipin.request;

public class CourseCollectRequest extends BaseRequest{

    public int course_id;

    public CourseCollectRequest(int course_id){
        this.course_id = course_id;
    }
}
