/*
 * Holds every option list a company picks from when posting a job. DataBean has seven lists:
 * cities, grouped post types, work types, pay ranges, experience and diploma requirements, and
 * welfare tags. Each option pairs an int code with a display name, so a picker can show the name
 * and keep the code; post types are two levels deep, a named group holding its posts. Every list
 * stays null until filled.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The option lists for posting a job: cities, post types (grouped), work types, pays,
 * experiences, diplomas and welfare tags. Each option has its code and its label (name).
 */
public class PostReleaseConditionsData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Lists keep the order they were filled in; nothing here sorts them or looks up an option
         * by code, so a caller that needs a lookup must scan the list.
         */
        private List<CitysBean> citys;
        private List<PostysBean> postys;
        private List<WorksBean> works;
        private List<PaysBean> pays;
        private List<ExperiencesBean> experiences;
        private List<DiplomasBean> diplomas;
        private List<JobTagsBean> job_tags;

        public List<CitysBean> getCitys() {
            return citys;
        }

        public List<PostysBean> getPostys() {
            return postys;
        }

        public List<WorksBean> getWorks() {
            return works;
        }

        public List<PaysBean> getPays() {
            return pays;
        }

        public List<ExperiencesBean> getExperiences() {
            return experiences;
        }

        public List<DiplomasBean> getDiplomas() {
            return diplomas;
        }

        public List<JobTagsBean> getJob_tags() {
            return job_tags;
        }

        /**
         * A city.
         */
        public static class CitysBean {
            /**
             * City code; the list is flat with no grouping above it.
             */
            private int city_id;
            private String name;

            public int getCity_id() {
                return city_id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A post group with its posts.
         */
        public static class PostysBean {
            /**
             * Groups carry only a name, with no code of their own; the codes are on their posts.
             */
            private String name;
            private List<PostsBean> posts;

            public String getName() {
                return name;
            }

            public List<PostsBean> getPosts() {
                return posts;
            }

            /**
             * A post.
             */
            public static class PostsBean {
                /**
                 * The group has no id, so this post id is the only code for a post-type choice.
                 */
                private int post_id;
                private String name;

                public int getPost_id() {
                    return post_id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * A work type (full time, part time...).
         */
        public static class WorksBean {
            /**
             * Work type code, 0 when unset.
             */
            private int work;
            private String name;

            public int getWork() {
                return work;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A pay range.
         */
        public static class PaysBean {
            /**
             * Pay code, shaped like JobObjectiveData.PaysBean: an int code plus a name.
             */
            private int pay;
            private String name;

            public int getPay() {
                return pay;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * An experience requirement.
         */
        public static class ExperiencesBean {
            /**
             * Requirement code, with its label in name.
             */
            private int experience;
            private String name;

            public int getExperience() {
                return experience;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A diploma requirement.
         */
        public static class DiplomasBean {
            /**
             * Requirement code, with its label in name.
             */
            private int diploma;
            private String name;

            public int getDiploma() {
                return diploma;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A welfare tag.
         */
        public static class JobTagsBean {
            /**
             * Welfare tags use job_tag_id, a different key from JobTagsData's skill_id, since that
             * class holds skill tags.
             */
            private int job_tag_id;
            private String name;

            public int getJob_tag_id() {
                return job_tag_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
