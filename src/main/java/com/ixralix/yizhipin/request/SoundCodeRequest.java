package com.ixralix.yizhipin.request;

/**
 * Wraps a single mobile number, which is set in the constructor.
 */
public class SoundCodeRequest extends BaseRequest {

    public String mobile;

    public SoundCodeRequest(String mobile) {
        this.mobile = mobile;
    }
}
