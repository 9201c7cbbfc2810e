/*
 * Request body with one score_type int, serialized by toJson.
 */
package com.ixralix.yizhipin.request;

public class CreateScoreRequest extends BaseRequest {

    public int score_type ;

    public CreateScoreRequest(int score_type) {
        this.score_type = score_type;
    }
}
