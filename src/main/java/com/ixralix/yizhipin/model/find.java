package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The find tab's menu (lower-case name as the callers use it): one entry per section
 * (menu_type says which: teachers, organizations, news, quality).
 */
public class find extends BaseData {

    private FindData data;

    public FindData getData() {
        return data;
    }

    public static class FindData {
        private List<MenuList> menu_list;

        public List<MenuList> getMenu_list() {
            return menu_list;
        }
    }

    public static class MenuList {
        private int menu_type;
        private String name;
        private String intro;
        private String img_url;

        public int getMenu_type() {
            return menu_type;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
