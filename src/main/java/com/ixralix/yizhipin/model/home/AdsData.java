/*
 * Models a response whose payload is a single ad entry. AdsData holds the payload object in data,
 * and the nested AdsDatas carries the ad text and its ad_url, each with a plain getter and setter.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

public class AdsData extends BaseData{

    private AdsDatas data;

    public AdsDatas getData() {
        return data;
    }

    public void setData(AdsDatas data) {
        this.data = data;
    }

    public static class AdsDatas{

        private String ad;
        private String ad_url;

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }
    }
}
