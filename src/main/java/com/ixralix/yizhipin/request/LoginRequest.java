/*
 * Login body with mobile, sms_code, unionid and a private login_type.
 */
package com.ixralix.yizhipin.request;

public class LoginRequest extends BaseRequest {

    public String mobile;
    public String sms_code;
    public String unionid;
    private int login_type;


    public LoginRequest(String mobile, String sms_code, String unionid, int login_type) {
        this.mobile = mobile;
        this.sms_code = sms_code;
        this.unionid = unionid;
        this.login_type = login_type;
    }

    /**
     * Leaves unionid null, so it is omitted, while login_type still goes out as 0.
     */
    public LoginRequest(String mobile, String sms_code) {
        this.mobile = mobile;
        this.sms_code = sms_code;
    }
}
