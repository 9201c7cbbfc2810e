/*
 * Wraps the points log as data.log_list, each row holding a reason, the score change as text and a
 * created stamp. There are no setters, so the values come only from whatever fills the object.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The points log.
 */
public class ScoreRecordData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LogListBean> log_list;

        public List<LogListBean> getLog_list() {
            return log_list;
        }

        public static class LogListBean {
            private String reason;
            // shown as is, e.g. "-10"
            private String change_score;
            /**
             * Also a String, so any date ordering or formatting is left to the caller.
             */
            private String created;

            public String getReason() {
                return reason;
            }

            public String getChange_score() {
                return change_score;
            }

            public String getCreated() {
                return created;
            }
        }
    }
}
