/*
 * Request body pairing an int step with a video string.
 */
package com.ixralix.yizhipin.request;

public class EditMyVideoRequest extends BaseRequest {

    public int step;
    public String video;

    public EditMyVideoRequest(int step, String video) {
        this.step = step;
        this.video = video;
    }
}
