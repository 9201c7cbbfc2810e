/*
 * Request body pairing an int step with the advantage text.
 */
package com.ixralix.yizhipin.request;

public class EditAdvantageRequest extends BaseRequest {

    public int step;
    public String advantage;

    public EditAdvantageRequest(int step, String advantage) {
        this.step = step;
        this.advantage = advantage;
    }
}
