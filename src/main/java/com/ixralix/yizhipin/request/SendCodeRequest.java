package com.ixralix.yizhipin.request;

/**
 * Carries a mobile number, optionally with a captcha key and answer. The one-argument constructor
 * leaves both captcha fields null.
 */
public class SendCodeRequest extends BaseRequest {

    public String mobile;
    public String captcha_key;
    public String captcha;

    public SendCodeRequest(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The camelCase parameter captchaKey is stored in the snake_case field captcha_key.
     */
    public SendCodeRequest(String mobile, String captchaKey, String captcha) {
        this.mobile = mobile;
        this.captcha_key = captchaKey;
        this.captcha = captcha;
    }
}
