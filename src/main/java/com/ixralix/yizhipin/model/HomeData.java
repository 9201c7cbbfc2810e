/*
 * DataBean carries four lists: posts, advertisings, talents (items1) and jobs (items2). The talent
 * rows group a user, a résumé and works under nested types. The job rows are flat, with the job
 * and its company's fields side by side. The parent types are written with the full package name,
 * because inside this class the simple name HomeData would mean this class itself.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * Home page answer of the older home tab (FindJobFragment). Older twin of model.home.HomeData:
 * the leaf entries reuse that class's types (so the posts handed to SearchActivity are
 * home.HomeData.Posts), the lists and the job row keep their own.
 */
public class HomeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the four lists is null when the answer does not fill it.
     */
    public static class DataBean {
        private List<PostsBean> posts;
        private List<AdvertisingsBean> advertisings;
        // talents (company side)
        private List<Items1Bean> items1;
        // jobs (seeker side)
        private List<Items2Bean> items2;

        public List<PostsBean> getPosts() {
            return posts;
        }

        public List<AdvertisingsBean> getAdvertisings() {
            return advertisings;
        }

        public List<Items1Bean> getItems1() {
            return items1;
        }

        public List<Items2Bean> getItems2() {
            return items2;
        }

        /**
         * A PostsBean is a home.HomeData.Posts and adds nothing, so it can go wherever that type
         * is expected; the same holds for the other empty subclasses here.
         */
        public static class PostsBean extends com.ixralix.yizhipin.model.home.HomeData.Posts {
        }

        public static class AdvertisingsBean extends com.ixralix.yizhipin.model.home.HomeData.Advertisings {
        }

        /**
         * A talent: user, résumé and works.
         */
        public static class Items1Bean {
            private UserBean user;
            private ResumeBean resume;
            /**
             * The works are the same productions type as in home.HomeData.
             */
            private List<ProductionsBean> productions;

            public UserBean getUser() {
                return user;
            }

            public ResumeBean getResume() {
                return resume;
            }

            public List<ProductionsBean> getProductions() {
                return productions;
            }

            public static class UserBean extends com.ixralix.yizhipin.model.home.HomeData.User {
            }

            public static class ResumeBean extends com.ixralix.yizhipin.model.home.HomeData.Resume {
            }

            public static class ProductionsBean extends com.ixralix.yizhipin.model.home.HomeData.Productions {
            }
        }

        /**
         * A job with its company.
         */
        public static class Items2Bean {
            /**
             * Only the id is an int. The other fields, including size and financing, are strings
             * held as received, unlike the int codes in CompanyInfoForEditData.
             */
            private int jobhunting_release_id;
            private String post_name;
            private String pay;
            private String experience_require;
            private String diploma;
            private String work;
            private List<JobTagsBean> job_tags;
            /**
             * The release age arrives as text; nothing here computes it.
             */
            private String diff_release_time;
            private String company_name;
            private String mark;
            private String size;
            private String financing;

            public int getJobhunting_release_id() {
                return jobhunting_release_id;
            }

            public String getPost_name() {
                return post_name;
            }

            public String getPay() {
                return pay;
            }

            public String getExperience_require() {
                return experience_require;
            }

            public String getDiploma() {
                return diploma;
            }

            public String getWork() {
                return work;
            }

            public List<JobTagsBean> getJob_tags() {
                return job_tags;
            }

            public String getDiff_release_time() {
                return diff_release_time;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getMark() {
                return mark;
            }

            public String getSize() {
                return size;
            }

            public String getFinancing() {
                return financing;
            }

            public static class JobTagsBean extends com.ixralix.yizhipin.model.home.HomeData.JobTags {
            }
        }
    }
}
