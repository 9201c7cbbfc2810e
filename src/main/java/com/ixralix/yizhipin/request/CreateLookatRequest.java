/*
 * Request body recording looker_id against jobhunting_release_id, both ints sent under those
 * names.
 */
package com.ixralix.yizhipin.request;

public class CreateLookatRequest extends BaseRequest {

    public int looker_id;
    public int jobhunting_release_id;

    public CreateLookatRequest(int looker_id, int jobhunting_release_id) {
        this.looker_id = looker_id;
        this.jobhunting_release_id = jobhunting_release_id;
    }
}
