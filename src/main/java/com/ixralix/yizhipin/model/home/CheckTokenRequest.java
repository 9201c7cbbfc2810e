/*
 * Request body carrying a token and a user id. It has no getters, so its fields are readable only
 * through reflection.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.request.BaseRequest;

public class CheckTokenRequest extends BaseRequest {

    private String token;

    private int user_id;

    public CheckTokenRequest(String token, int user_id) {
        this.token = token;
        this.user_id = user_id;
    }

}
