package com.ixralix.yizhipin.find.share;

/**
 * What a share carries: title, content (description), link url, image url and the type
 * (1 = share as a link, 2 = share the saved picture).
 */
public class ShareData {

    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private int type;

    public ShareData(String title, String content, String url, String imageUrl, int type) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    /**
     * Share without a description.
     */
    public ShareData(String title, String url, int type, String imageUrl) {
        this(title, null, url, imageUrl, type);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType() {
        return type;
    }
}
