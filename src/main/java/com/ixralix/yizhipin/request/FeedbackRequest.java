/*
 * Feedback body with content, email and img strings; any left null is dropped from the JSON.
 */
package com.ixralix.yizhipin.request;

public class FeedbackRequest extends BaseRequest {

    public String content;
    public String email;
    public String img;

    public FeedbackRequest(String content, String email, String img) {
        this.content = content;
        this.email = email;
        this.img = img;
    }
}
