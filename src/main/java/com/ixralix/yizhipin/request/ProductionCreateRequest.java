/*
 * Describes a new production. The two constructors differ only in whether images go into the imgs
 * array or the single img field, and the field not chosen stays null.
 */
package com.ixralix.yizhipin.request;

public class ProductionCreateRequest extends BaseRequest {
    public String name;
    public int production_type;
    public String intro;
    public String[]  imgs;     //图片类型作品
    public String img;
    public String video;

    public ProductionCreateRequest(String name, int production_type, String intro, String[] imgs, String video) {
        this.name = name;
        this.production_type = production_type;
        this.intro = intro;
        this.imgs = imgs;
        this.video = video;
    }

    /**
     * Both constructors take five arguments and differ only in the type of the fourth, so a bare
     * null in that place is ambiguous and needs a cast to String[] or String.
     */
    public ProductionCreateRequest(String name, int production_type, String intro, String img, String video) {
        this.name = name;
        this.production_type = production_type;
        this.intro = intro;
        this.img = img;
        this.video = video;
    }
}
