/*
 * Request body pairing a mobile number with a v_code, both sent as strings.
 */
package com.ixralix.yizhipin.request;

public class CheckCodeRequest extends BaseRequest {

    public String mobile;
    public String v_code;

    public CheckCodeRequest(String mobile, String v_code) {
        this.mobile = mobile;
        this.v_code = v_code;
    }
}
