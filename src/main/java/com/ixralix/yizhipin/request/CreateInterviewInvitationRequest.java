/*
 * Interview invitation body for user_id about posting jobhunting_release_id, with interview_time
 * and location as strings and default_location as an int. All fields are private and are emitted
 * by toJson through Gson.
 */
package com.ixralix.yizhipin.request;

public class CreateInterviewInvitationRequest extends BaseRequest {

    private int user_id;
    private int jobhunting_release_id;
    private String interview_time;
    private String location;
    private int default_location;

    public CreateInterviewInvitationRequest(int user_id, int jobhunting_release_id, String interview_time, String location,int default_location) {
        this.user_id = user_id;
        this.jobhunting_release_id = jobhunting_release_id;
        this.interview_time = interview_time;
        this.location = location;
        this.default_location = default_location;
    }
}
