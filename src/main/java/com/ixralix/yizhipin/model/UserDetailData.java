/*
 * Models a talent's page. DataBean holds the user plus four share_* strings, UserBean holds
 * identity, collect and linkup state, production counts and production lists, and InfoBean holds
 * the résumé. The five leaf list types are empty subclasses of UserHomeData types and inherit all
 * their fields and getters. A caller reaches résumé fields through getData().getUser().getInfo().
 * Any step can be null when the answer lacks that object, because no field has an initializer.
 */
package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.home.UserHomeData;

import java.util.List;

/**
 * A talent's page for the older profile screens (PersonalInformationActivity and its fragments).
 * Same answer as home.UserHomeData; the callers name their own list types, so only the leaf
 * entries (productions, skills, works, educations) reuse UserHomeData's.
 */
public class UserDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * The four share strings sit beside user rather than inside it, so code that shares the
         * page reads them from DataBean.
         */
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;

        public UserBean getUser() {
            return user;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public static class UserBean {
            private int user_id;
            private String realname;
            private String avatar;
            private String im_username;
            /**
             * Kept as a raw int with no setter or boolean view here. HomeData.User's copy, by
             * contrast, can be changed in place through setIs_collect.
             */
            private int is_collect;
            // -1 while the two users have no linkup yet
            private int linkup_id;
            /**
             * These counts are separate fields, not the sizes of plane_productions and
             * video_productions, and nothing here keeps the two in step.
             */
            private int plane_production_count;
            private int video_production_count;
            /**
             * The résumé object. It is null when the answer has none, so getInfo() callers must
             * check it before reading post_name or the lists.
             */
            private InfoBean info;
            private List<PlaneProductionsBean> plane_productions;
            private List<VideoProductionsBean> video_productions;

            public int getUser_id() {
                return user_id;
            }

            public String getRealname() {
                return realname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIm_username() {
                return im_username;
            }

            public int getIs_collect() {
                return is_collect;
            }

            /**
             * Returns -1 as is, since nothing here maps it to null. A caller checks for it before
             * treating the value as a linkup id.
             */
            public int getLinkup_id() {
                return linkup_id;
            }

            public int getPlane_production_count() {
                return plane_production_count;
            }

            public int getVideo_production_count() {
                return video_production_count;
            }

            public InfoBean getInfo() {
                return info;
            }

            public List<PlaneProductionsBean> getPlane_productions() {
                return plane_productions;
            }

            public List<VideoProductionsBean> getVideo_productions() {
                return video_productions;
            }

            /**
             * The résumé part.
             */
            public static class InfoBean {
                private String post_name;
                private String status;
                private String advantage;
                /**
                 * The only int in the résumé: a missing age reads as 0, while missing Strings such
                 * as pay or working read as null.
                 */
                private int age;
                private String pay;
                private String working;
                private String diploma;
                private String city;
                /**
                 * A single video address on the résumé, kept apart from the video_productions list
                 * on UserBean.
                 */
                private String video;
                private List<ResumeSkillsBean> resume_skills;
                private List<WorksBean> works;
                private List<EducationsBean> educations;

                public String getPost_name() {
                    return post_name;
                }

                public String getStatus() {
                    return status;
                }

                public String getAdvantage() {
                    return advantage;
                }

                public int getAge() {
                    return age;
                }

                public String getPay() {
                    return pay;
                }

                public String getWorking() {
                    return working;
                }

                public String getDiploma() {
                    return diploma;
                }

                public String getCity() {
                    return city;
                }

                public String getVideo() {
                    return video;
                }

                public List<ResumeSkillsBean> getResume_skills() {
                    return resume_skills;
                }

                public List<WorksBean> getWorks() {
                    return works;
                }

                public List<EducationsBean> getEducations() {
                    return educations;
                }

                /**
                 * Adds nothing to UserHomeData.ResumeSkills. Each entry is also a
                 * UserHomeData.ResumeSkills, so code written for that type accepts it.
                 */
                public static class ResumeSkillsBean extends UserHomeData.ResumeSkills {
                }

                public static class WorksBean extends UserHomeData.Works {
                }

                public static class EducationsBean extends UserHomeData.Educations {
                }
            }

            /**
             * Both production lists share the base UserHomeData.Productions. Only the list an
             * entry sits in tells a plane work from a video work.
             */
            public static class PlaneProductionsBean extends UserHomeData.Productions {
            }

            public static class VideoProductionsBean extends UserHomeData.Productions {
            }
        }
    }
}
