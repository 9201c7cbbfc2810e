/*
 * Carries a seeker's saved job intention together with the choices offered for editing it.
 * DataBean holds the résumé id, the current ItemBean, and three option lists: industries (each
 * with its posts), pay ranges and job-hunting states. ItemBean stores labels for display, while
 * each option pairs a numeric code with its name, so picking an option yields both the label to
 * show and the code that identifies it.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The seeker's job intention (item) with the option lists to edit it: industries with their
 * posts, pays and job-hunting states. Options carry their code and label (name).
 */
public class JobObjectiveData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Identifies the résumé this intention belongs to; 0 when unset.
         */
        private int resume_id;
        private ItemBean item;
        private List<ProfessionsBean> professions;
        private List<PaysBean> pays;
        private List<QiuzhisBean> qiuzhis;

        public int getResume_id() {
            return resume_id;
        }

        public ItemBean getItem() {
            return item;
        }

        public List<ProfessionsBean> getProfessions() {
            return professions;
        }

        public List<PaysBean> getPays() {
            return pays;
        }

        public List<QiuzhisBean> getQiuzhis() {
            return qiuzhis;
        }

        /**
         * The saved intention, as labels ("无" when not set) plus the post and city ids.
         */
        public static class ItemBean {
            /**
             * ItemBean keeps status, profession and pay as label strings, while the options carry
             * int codes; only the post and the city also come with ids here.
             */
            private String status;
            private String profession;
            private String expected_post_name;
            /**
             * The post is kept both as a label and as an id, so the saved choice can be matched
             * against PostsBean.post_id in the professions list.
             */
            private int expected_post_id;
            private String city;
            /**
             * City id paired with the city label above; this answer has no city option list,
             * unlike posts and pays.
             */
            private int city_id;
            private String pay;

            public String getStatus() {
                return status;
            }

            public String getProfession() {
                return profession;
            }

            public String getExpected_post_name() {
                return expected_post_name;
            }

            public int getExpected_post_id() {
                return expected_post_id;
            }

            public String getCity() {
                return city;
            }

            public int getCity_id() {
                return city_id;
            }

            public String getPay() {
                return pay;
            }
        }

        /**
         * An industry with its posts.
         */
        public static class ProfessionsBean {
            /**
             * Industry code, an int, whereas ItemBean.profession holds a label.
             */
            private int profession;
            private String name;
            private List<PostsBean> posts;

            public int getProfession() {
                return profession;
            }

            public String getName() {
                return name;
            }

            public List<PostsBean> getPosts() {
                return posts;
            }

            public static class PostsBean {
                private int post_id;
                private String name;

                public int getPost_id() {
                    return post_id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class PaysBean {
            /**
             * Pay option code; its text is in name.
             */
            private int pay;
            private String name;

            public int getPay() {
                return pay;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A job-hunting state (looking, not looking...).
         */
        public static class QiuzhisBean {
            private int status;
            private String name;

            public int getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }
        }
    }
}
