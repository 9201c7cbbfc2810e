/*
 * Models the signed-in user's summary in data.user: a genre flag, name and avatar, résumé fields,
 * points, six counters and company fields. Seeker fields and company fields sit side by side with
 * no check, and genre is the only field that tells which set applies. There are no setters, so
 * each value changes only when a new UserInfoData is read.
 */
package com.ixralix.yizhipin.model;

/**
 * The signed-in user's summary for the mine tab: name, avatar, state and the counters.
 */
public class UserInfoData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            // 0 job seeker, 1 company
            private int genre;
            private String realname;
            private String avatar_url;
            private String experience;
            private String diploma;
            private String status;
            /**
             * Declared as an int, so a user without a résumé reads as 0 unless the answer sends
             * another value.
             */
            private int resume_id;
            private int score;
            /**
             * The six counters are plain ints fixed at read time. After the user collects, links
             * up or posts, these numbers stay as fetched until a fresh summary is loaded.
             */
            private int collect_count;
            private int linkup_count;
            private int interview_count;
            private int jobhunting_release_count;
            private int job_post_count;
            private String company_name;
            // 1 = certified company
            private int company_status;
            private String invitation_url;

            public int getGenre() {
                return genre;
            }

            public String getRealname() {
                return realname;
            }

            public String getAvatar_url() {
                return avatar_url;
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

            public int getResume_id() {
                return resume_id;
            }

            public int getScore() {
                return score;
            }

            public int getCollect_count() {
                return collect_count;
            }

            public int getLinkup_count() {
                return linkup_count;
            }

            public int getInterview_count() {
                return interview_count;
            }

            public int getJobhunting_release_count() {
                return jobhunting_release_count;
            }

            public int getJob_post_count() {
                return job_post_count;
            }

            public String getCompany_name() {
                return company_name;
            }

            /**
             * Returns the raw int, so a caller compares it with 1 itself. There is no boolean view
             * here like the one ReadMeForUserRows gives for read.
             */
            public int getCompany_status() {
                return company_status;
            }

            public String getInvitation_url() {
                return invitation_url;
            }
        }
    }
}
