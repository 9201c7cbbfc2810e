/*
 * Holds the seeker's interview list; each entry carries only its interview_id, which is 0 when
 * unset because it is an int.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The seeker's interviews.
 */
public class InterviewForUserData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null unless filled, so check it before iterating.
         */
        private List<InterviewListBean> interview_list;

        public List<InterviewListBean> getInterview_list() {
            return interview_list;
        }

        public static class InterviewListBean {
            private int interview_id;

            public int getInterview_id() {
                return interview_id;
            }
        }
    }
}
