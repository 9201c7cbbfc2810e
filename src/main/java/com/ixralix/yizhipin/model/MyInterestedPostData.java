/*
 * Holds the jobs a seeker has collected. Each CollectListBean pairs a JobhuntingReleaseBean, which
 * holds the job's post, pay, experience and diploma requirements and its company's name, logo,
 * size and financing, with a relative release-time label and a list of tag strings. The company
 * data is flattened into the job object rather than nested.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The jobs the seeker collected.
 */
public class MyInterestedPostData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CollectListBean> collect_list;

        public List<CollectListBean> getCollect_list() {
            return collect_list;
        }

        public static class CollectListBean {
            private JobhuntingReleaseBean jobhunting_release;
            // e.g. "3天前"
            private String diff_release_time;
            /**
             * Plain label strings with no ids; the list stays null if it was never filled.
             */
            private List<String> job_tags;

            public JobhuntingReleaseBean getJobhunting_release() {
                return jobhunting_release;
            }

            /**
             * Returns text ready to show, such as the noted "3天前", not a time value that could be
             * compared.
             */
            public String getDiff_release_time() {
                return diff_release_time;
            }

            public List<String> getJob_tags() {
                return job_tags;
            }

            public static class JobhuntingReleaseBean {
                /**
                 * Job id, 0 if unset; the other fields are display strings.
                 */
                private int jobhunting_release_id;
                private String post_name;
                private String pay;
                private String experience_require;
                private String diploma;
                private String company_name;
                // company logo
                private String mark;
                /**
                 * Size and financing are labels of the same kind as in MyInterestedCompanyData's
                 * company.
                 */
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
            }
        }
    }
}
