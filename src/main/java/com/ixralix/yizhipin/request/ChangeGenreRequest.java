/*
 * Request body with one genre value, sent as genre by toJson.
 */
package com.ixralix.yizhipin.request;

public class ChangeGenreRequest extends BaseRequest {

    private int genre;

    public ChangeGenreRequest(int genre) {
        this.genre = genre;
    }
}
