// Stand-in for Umeng share (com.umeng.socialize.media.UMMin): a WeChat mini-program card, with the web page
// for clients without mini-programs and the mini-program page path.
package com.umeng.socialize.media;

public class UMMin {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;
    private String path;

    public UMMin(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "UMMin{" + url + ", " + path + ", " + title + "}";
    }
}
