/*
 * Holds a response with six counters inside a ReadData, and callers read getData() and then the
 * counters they need.
 */
package com.ixralix.yizhipin.model.msg;

import com.ixralix.yizhipin.model.BaseData;

public class MsgUnReadData extends BaseData {
    private ReadData data;

    public ReadData getData() {
        return data;
    }


    public static class ReadData {
        /**
         * Every counter is an int that stays 0 when not set, so a missing value reads the same as
         * a real zero.
         */
        private int interview_number;
        private int lookat_number;
        private int collect_number;
        private int linkup_count;
        private int interview_end;
        private int interview_process;

        public int getLookat_number() {
            return lookat_number;
        }

        public int getCollect_number() {
            return collect_number;
        }

        public int getInterview_number() {
            return interview_number;
        }

        public int getLinkup_count() {
            return linkup_count;
        }

        public int getInterview_end() {
            return interview_end;
        }

        public int getInterview_process() {
            return interview_process;
        }
    }
}
