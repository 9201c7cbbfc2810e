package com.ixralix.yizhipin.request;

/**
 * Collects a training application: the training ID plus the applicant's real name, mobile and
 * email. All four are public and set together in the constructor.
 */
public class TrainingApplyRequest extends BaseRequest {

    public int training_id;
    public String realname;
    public String mobile;
    public String email;

    public TrainingApplyRequest(int training_id, String realname, String mobile, String email) {
        this.training_id = training_id;
        this.realname = realname;
        this.mobile = mobile;
        this.email = email;
    }
}
