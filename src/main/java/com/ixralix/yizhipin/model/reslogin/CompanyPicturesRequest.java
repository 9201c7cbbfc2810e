/*
 * Builds a request body holding a list of picture changes, each given as a PictureItem.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

import java.util.List;

/**
 * 公司入驻 图片  请求
 */
public class CompanyPicturesRequest extends BaseRequest {
    public List<PictureItem> company_pictures;

    public CompanyPicturesRequest(List<PictureItem> company_pictures) {
        this.company_pictures = company_pictures;
    }

    public static class PictureItem {
        /**
         * Overwrites the initial zeros of type and company_picture_id with the given values.
         */
        public PictureItem(int change_type, String img, int type, int company_picture_id) {
            this.change_type = change_type;
            this.img = img;
            this.type=type;
            this.company_picture_id = company_picture_id;
        }

        /**
         * Sets only img, so change_type stays 0 and type and company_picture_id keep their initial
         * 0.
         */
        public PictureItem(String img) {
            this.img = img;
        }

        public int change_type;
        public String img;
        public int type = 0;
        public int company_picture_id = 0;
    }
}
