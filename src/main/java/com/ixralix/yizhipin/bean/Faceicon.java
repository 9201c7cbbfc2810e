package com.ixralix.yizhipin.bean;

/**
 * 文字表情: one face picture of the chat keyboard; path is its file, sent as the message text.
 */
public class Faceicon {

    private String path;

    public Faceicon(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
