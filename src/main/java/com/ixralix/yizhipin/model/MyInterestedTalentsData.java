/*
 * Holds the talents a company has collected. Each CollectListBean pairs a UserBean, with the
 * person's id, name, avatar, wanted post, experience, diploma and status as strings, with a list
 * of ProductionsBean entries that each hold only an image url.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The talents a company collected.
 */
public class MyInterestedTalentsData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CollectListBean> collect_list;

        public List<CollectListBean> getCollect_list() {
            return collect_list;
        }

        public static class CollectListBean {
            private UserBean user;
            /**
             * Works as image urls only; the list stays null rather than empty if never filled, so
             * check it before reading its size or first item.
             */
            private List<ProductionsBean> productions;

            public UserBean getUser() {
                return user;
            }

            public List<ProductionsBean> getProductions() {
                return productions;
            }

            public static class UserBean {
                /**
                 * Int id, 0 when unset; the only non-string field of the user.
                 */
                private int user_id;
                private String realname;
                private String avatar_url;
                private String post_name;
                private String experience;
                private String diploma;
                /**
                 * Status is a label string here, unlike the int status codes of
                 * JobObjectiveData.QiuzhisBean.
                 */
                private String status;

                public int getUser_id() {
                    return user_id;
                }

                public String getRealname() {
                    return realname;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getPost_name() {
                    return post_name;
                }

                public String getExperience() {
                    return experience;
                }

                public String getDiploma() {
                    return diploma;
                }

                public String getStatus() {
                    return status;
                }
            }

            public static class ProductionsBean {
                /**
                 * The only field of a work; no title or id comes with it.
                 */
                private String img_url;

                public String getImg_url() {
                    return img_url;
                }
            }
        }
    }
}
