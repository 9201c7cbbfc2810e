/*
 * Holds the skill tags a seeker can pick, each a skill_id with its display name, wrapped in
 * DataBean.skills.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The skill tags a seeker can choose (not reslogin.JobtagsData, which holds welfare tags).
 */
public class JobTagsData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SkillsBean> skills;

        public List<SkillsBean> getSkills() {
            return skills;
        }

        public static class SkillsBean {
            /**
             * Int id of the tag, 0 if it was never filled; name is only its label.
             */
            private int skill_id;
            private String name;

            public int getSkill_id() {
                return skill_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
