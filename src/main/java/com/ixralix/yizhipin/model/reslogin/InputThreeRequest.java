/*
 * Builds a request body with two lists of Productions, one for plane works and one for video
 * works. Each Productions item is a mutable Serializable bean whose change_type starts at 1, so a
 * fresh item needs no setter call for that field.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 简历录入 作品
 */
public class InputThreeRequest extends BaseRequest {
    private List<Productions> plane_productions;
    private List<Productions> video_productions;

    public InputThreeRequest(List<Productions> plane_productions, List<Productions> video_productions) {
        this.plane_productions = plane_productions;
        this.video_productions = video_productions;
    }


    /**
     * Implements Serializable, so it can be passed where Java serialization is needed, and all its
     * fields are primitives or strings.
     */
    public static class Productions implements Serializable {
        private String img;
        private String video;
        private int change_type = 1;
        /**
         * Defaults to 0 for a fresh item until setProduction_id runs.
         */
        private int production_id;

        public String getImg() {
            return img;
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

        public int getChange_type() {
            return change_type;
        }

        public void setChange_type(int change_type) {
            this.change_type = change_type;
        }

        public int getProduction_id() {
            return production_id;
        }

        public void setProduction_id(int production_id) {
            this.production_id = production_id;
        }
    }

}
