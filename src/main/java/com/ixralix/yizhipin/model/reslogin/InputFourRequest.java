/*
 * Carries one video string as a request body, set only by the constructor.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * 简历录入 视频
 */
public class InputFourRequest extends BaseRequest {
    private String video;

    public InputFourRequest(String video) {
        this.video = video;
    }
}
