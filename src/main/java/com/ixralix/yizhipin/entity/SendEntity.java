/*
 * Carries seven string values that have no setters, so they are fixed once constructed; the only
 * shown use is turning the object into JSON with Gson.
 */
package com.ixralix.yizhipin.entity;

import com.google.gson.Gson;

public class SendEntity {
    /**
     * Keys follow the field names exactly as declared, mixing camelCase such as receiveName with
     * snake_case such as avatar_url.
     */
    public String toJson() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public SendEntity(String receiveName, String receiveUrl, String realname, String avatar_url, String uid, String cmpId, String genre) {
        this.receiveName = receiveName;
        this.receiveUrl = receiveUrl;
        this.realname = realname;
        this.avatar_url = avatar_url;
        this.uid = uid;
        this.cmpId = cmpId;
        this.genre = genre;
    }

    private String receiveName;
    private String receiveUrl;
    private String realname;
    private String avatar_url;
    private String uid;
    private String cmpId;
    private String genre;
}
