package com.ixralix.yizhipin.request;

/**
 * Carries an interview invitation for one user ID and one release ID, with time, place, a
 * default-location flag and a remark. All fields are private and fixed at construction.
 */
public class SendInterviewInvitationRequest extends BaseRequest {
    private int user_id;
    private int jobhunting_release_id;
    private String interview_time;//面试时间
    private String location;//面试地点
    private int default_location;//是否使用默认地址 1是 0否
    private String remark;//备注信息

    /**
     * interview_time and location are stored as given, with no parsing or checking, so callers
     * must pass them already formatted.
     */
    public SendInterviewInvitationRequest(int user_id, int jobhunting_release_id, String interview_time,
                                          String location, int default_location, String remark) {
        this.user_id = user_id;
        this.jobhunting_release_id = jobhunting_release_id;
        this.interview_time = interview_time;
        this.location = location;
        this.default_location = default_location;
        this.remark = remark;
    }
}
