/*
 * Collects the key names for values kept in preference storage, grouped as shared, personal,
 * company, push and IM keys.
 */
package com.ixralix.yizhipin;

public class SPConstants {

    /**
     * 公用的
     */
    public static final String TOKEN = "token";
    /**
     * MainActivity reads this key as a literal with default 0, so the value here must stay
     * "user_id".
     */
    public static final String USER_ID = "user_id";
    public static final String MOBILE = "mobile";
    /**
     * Read as a literal with default -1; 0 selects the personal pages and 1 the organization tab
     * titles.
     */
    public static final String GENRE = "genre";
    /**
     * initTabsAndPager writes false under this key each time the main screen builds its tabs.
     */
    public static final String FIRST_OPEN = "first_open";


    /**
     * 个人的
     */
    public static final String JOBHUNTING_RELEASE_COUNT = "jobhunting_release_count";
    public static final String AGREEMENT_CHECK = "agreement_check";
    public static final String LAST_AUTO_ENTER = "last_auto_enter";
    public static final String BIZ_NO = "biz_no";
    public static final String AVATAR_URL = "avatar_url";
    public static final String REALNAME = "realname";
    public static final String CITY_ID = "city_id";
    public static final String POINTS = "points";


    /**
     * 公司的
     */
    public static final String COMPANY_NAME = "company_name";
    public static final String CITY = "city";
    public static final String JOB_POST_COUNT = "job_post_count";

    /**
     * 推送的
     */
    public static final String YZP_ALIAS = "yzp_alias";

    /**
     * 环信的
     */
    public static final String IM_USERNAME = "im_username";
    public static final String IM_PASSWORD = "im_password";
    public static final String PUSH_ID = "push_id";
    //关于是否完善信息的

    public static final String HAS_USER_INFO = "has_user_info"; //标记个人信息是否完善
    public static final String HAS_COMPANY_INFO = "has_company_info"; //标记组织信息是否完善
    /**
     * The stored key is "c_id", not the constant's name.
     */
    public static final String COMPANT_ID = "c_id";


    // 性别
    public static final String GENDER = "gender";
}
