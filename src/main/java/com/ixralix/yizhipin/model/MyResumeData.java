/*
 * Holds a seeker's own résumé. DataBean wraps one ResumeBean, which gives the person (UserBean),
 * the wanted post, status, advantage text, pay, diploma, city, a video url, skill labels, and the
 * education and work lists. Education and work entries extend UserHomeData.Educations and
 * UserHomeData.Works, so they carry those types' fields; a work entry also adds a post id.
 */
package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.home.UserHomeData;

import java.util.List;

/**
 * The seeker's own résumé. Education and work entries are the same things as in
 * home.UserHomeData (education / work experience) and reuse those types; they go into intents.
 */
public class MyResumeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResumeBean resume;

        public ResumeBean getResume() {
            return resume;
        }

        public static class ResumeBean {
            private UserBean user;
            private String expected_post_name;
            private String status;
            private String advantage;
            private String pay;
            private String diploma;
            /**
             * City as a label, with no city id, unlike JobObjectiveData.ItemBean.
             */
            private String city;
            /**
             * A string that stays null when unset; nothing here checks it.
             */
            private String video_url;
            /**
             * Skill labels only, without the skill_id values that JobTagsData offers, so matching
             * them to options means comparing names.
             */
            private List<String> skills;
            private List<EducationListBean> education_list;
            private List<WorkListBean> work_list;

            public UserBean getUser() {
                return user;
            }

            public String getExpected_post_name() {
                return expected_post_name;
            }

            public String getStatus() {
                return status;
            }

            public String getAdvantage() {
                return advantage;
            }

            public String getPay() {
                return pay;
            }

            public String getDiploma() {
                return diploma;
            }

            public String getCity() {
                return city;
            }

            public String getVideo_url() {
                return video_url;
            }

            public List<String> getSkills() {
                return skills;
            }

            public List<EducationListBean> getEducation_list() {
                return education_list;
            }

            public List<WorkListBean> getWork_list() {
                return work_list;
            }

            public static class UserBean {
                private int user_id;
                private String realname;
                private String avatar_url;
                // 1 = male
                private int gender;
                /**
                 * Age as an int here, while InterviewForCompanyData keeps age as a string; 0 when
                 * unset.
                 */
                private int age;
                private String experience;

                public int getUser_id() {
                    return user_id;
                }

                public String getRealname() {
                    return realname;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public int getGender() {
                    return gender;
                }

                public int getAge() {
                    return age;
                }

                public String getExperience() {
                    return experience;
                }
            }

            /**
             * Adds nothing to UserHomeData.Educations; the list gets its own type, and an entry
             * can be used wherever an Educations is expected.
             */
            public static class EducationListBean extends UserHomeData.Educations {
            }

            /**
             * A work experience; also carries the post id of its post name.
             */
            public static class WorkListBean extends UserHomeData.Works {
                /**
                 * Extra field beyond UserHomeData.Works; as an int it reads 0 when it was not
                 * filled.
                 */
                private int post_id;

                public int getPost_id() {
                    return post_id;
                }
            }
        }
    }
}
