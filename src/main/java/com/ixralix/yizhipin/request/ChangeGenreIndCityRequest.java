/*
 * Request body sending genre, industry and city_id together; the public fields become the JSON
 * keys unchanged.
 */
package com.ixralix.yizhipin.request;

public class ChangeGenreIndCityRequest extends BaseRequest {

    public int genre;
    public int industry;
    public int city_id;

    public ChangeGenreIndCityRequest(int genre, int industry, int city_id) {
        this.genre = genre;
        this.industry = industry;
        this.city_id = city_id;
    }
}
