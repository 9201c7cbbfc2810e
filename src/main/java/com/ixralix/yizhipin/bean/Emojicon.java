package com.ixralix.yizhipin.bean;

/**
 * 表情: one emoji of the chat keyboard; value is the text put into the input box.
 */
public class Emojicon {

    private String value;

    public Emojicon(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
