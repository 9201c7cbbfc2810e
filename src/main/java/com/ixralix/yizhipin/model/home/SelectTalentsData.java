/*
 * Models a response listing selected talents. data holds a TalentsData whose selections list
 * carries each person's id, avatar, name, expected post, mark_url and img_url.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class SelectTalentsData extends BaseData {

    private TalentsData data;

    public TalentsData getData() {
        return data;
    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * SelectTalentsData and must be created through one, as in outer.new TalentsData().
     */
    public class TalentsData {


        private List<Selections> selections;

        public List<Selections> getSelections() {
            return selections;
        }

    }

    public class Selections {

        private int _id;
        private String avatar;
        private String name;
        private String expected_post;
        private String mark_url;
        private String img_url;

        public String getAvatar() {
            return avatar;
        }

        public String getMark_url() {
            return mark_url;
        }

        public String getExpected_post() {
            return expected_post;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public int get_id() {
            return _id;
        }
    }
}
