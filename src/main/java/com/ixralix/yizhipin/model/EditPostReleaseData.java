package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * A posted job as stored, for editing, together with the same option lists as
 * PostReleaseConditionsData (the option types are inherited from there).
 */
public class EditPostReleaseData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends PostReleaseConditionsData.DataBean {
        private JobHuntingReleaseBean job_hunting_release;

        public JobHuntingReleaseBean getJob_hunting_release() {
            return job_hunting_release;
        }

        /**
         * The job; the option fields hold codes of the lists above.
         */
        public static class JobHuntingReleaseBean {
            private int city_id;
            private int post_id;
            private int work;
            private int pay;
            private int experience;
            private int diploma;
            private int recruitment_people;
            private String address;
            private String intro;
            // ids of the chosen welfare tags
            private List<Integer> job_tag;

            public int getCity_id() {
                return city_id;
            }

            public int getPost_id() {
                return post_id;
            }

            public int getWork() {
                return work;
            }

            public int getPay() {
                return pay;
            }

            public int getExperience() {
                return experience;
            }

            public int getDiploma() {
                return diploma;
            }

            public int getRecruitment_people() {
                return recruitment_people;
            }

            public String getAddress() {
                return address;
            }

            public String getIntro() {
                return intro;
            }

            public List<Integer> getJob_tag() {
                return job_tag;
            }
        }
    }
}
