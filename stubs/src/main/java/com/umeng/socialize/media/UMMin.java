// Stand-in for Umeng share (com.umeng.socialize.media.UMMin): a WeChat mini-program card, with the web page
// for clients without mini-programs and the mini-program page path.
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
    private String path;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "UMMin{" + url + ", " + path + ", " + title + "}";
    }
}
