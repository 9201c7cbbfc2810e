/*
 * Bundles a scene string and a page string, both set in the constructor.
 */
package com.ixralix.yizhipin.request;

public class ProgramCodeRequest extends BaseRequest {
    public String scene;
    public String page;

    public ProgramCodeRequest(String scene, String page) {
        this.scene = scene;
        this.page = page;
    }
}
