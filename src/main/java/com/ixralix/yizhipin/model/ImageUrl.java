/*
 * Holds a response whose data carries a single img_url string.
 */
package com.ixralix.yizhipin.model;

public class ImageUrl extends BaseData {

    public ImageUrlData data;

    public class ImageUrlData {
        public String img_url;
    }

}
