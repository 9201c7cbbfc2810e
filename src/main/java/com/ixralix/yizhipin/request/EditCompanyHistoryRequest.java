/*
 * Wraps one CompanyHistory, so the JSON holds a nested company_history object rather than flat
 * fields.
 */
package com.ixralix.yizhipin.request;

public class EditCompanyHistoryRequest extends BaseRequest {

    /**
     * Holds id, history_time and intro; it does not extend BaseRequest, so it has no list field.
     */
    public static class CompanyHistory {
        public int company_history_id;
        public String history_time;
        public String intro;

        public CompanyHistory(int company_history_id, String history_time, String intro) {
            this.company_history_id = company_history_id;
            this.history_time = history_time;
            this.intro = intro;
        }
    }

    public CompanyHistory company_history;

    public EditCompanyHistoryRequest(CompanyHistory company_history) {
        this.company_history = company_history;
    }
}
