/*
 * Builds the request body that sends a company's productions, meaning pictures or videos, during
 * company sign-up. The list is taken as given. Each entry says through change_type whether the
 * server should add, edit, delete or keep it, and names the production by id.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

import java.util.List;

/**
 * 公司入驻 作品(视频) 请求
 */
public class CompanyThreeRequest extends BaseRequest {
    /**
     * Holds the caller's own list rather than a copy. Entries changed after construction but
     * before the body is serialized therefore go out changed.
     */
    private List<CompanyPicturesVideoData> company_productions;

    public CompanyThreeRequest(List<CompanyPicturesVideoData> company_productions) {
        this.company_productions = company_productions;
    }

    /**
     * One company production. change_type tells the server what to do with it: 1 add, 2 edit,
     * 3 delete, -1 unchanged; company_production_id is 0 for a new one.
     */
    public static class CompanyPicturesVideoData {
        /**
         * An entry whose change_type is never set goes out as 0, which is none of the codes listed
         * above.
         */
        private int change_type;
        /**
         * Only this id and video can be read back; type, name, img and change_type are write-only
         * here.
         */
        private int company_production_id;
        private int type;               // 0 图片 1 视频
        private String name;
        private String img;             // 封面
        private String video;

        public void setChange_type(int change_type) {
            this.change_type = change_type;
        }

        public int getCompany_production_id() {
            return company_production_id;
        }

        public void setCompany_production_id(int company_production_id) {
            this.company_production_id = company_production_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
