/*
 * Holds an organization's parsed detail page. data wraps the organization, read through the
 * teacher-detail type, together with the four share strings used to build a share.
 */
package com.ixralix.yizhipin.model.organization;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;

/**
 * An organization's page: the organization in the teacher-detail shape plus the share fields.
 */
public class OrganizationDetailData extends BaseData {

    private OrganizationData data;

    public OrganizationData getData() {
        return data;
    }

    /**
     * Has the same simple name as the list class in this package but is a different type. Inside
     * this file, OrganizationData means this nested class, so code here needs the full name to
     * reach the list page.
     */
    public static class OrganizationData {
        private TopTeacherDetailData.TeacherDetailData teacher;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;

        public TopTeacherDetailData.TeacherDetailData getTeacher() {
            return teacher;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }
    }
}
