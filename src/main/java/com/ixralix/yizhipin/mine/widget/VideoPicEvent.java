/*
 * Holds one cover picture address, set in the constructor and never changed.
 */
package com.ixralix.yizhipin.mine.widget;

/**
 * 视频封面图更新事件, pic是封面图的地址
 */
public class VideoPicEvent {
    private String pic;

    public VideoPicEvent(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }
}
