/*
 * Holds HTTPS addresses on one host as public static String fields that other code reads through
 * the class name. Only IS_TEST and URL_BASE are final. Every other field is a plain static shared
 * across the whole process, so any code may reassign it and every later reader sees the change.
 * Each address spells out the host literally rather than building on URL_BASE, and many fields
 * hold identical strings, so a host or path change must be made field by field. Paths mix
 * unversioned /api routes with /api/v2, /api/v3 and /api/v4 routes.
 */
package com.ixralix.yizhipin.Common;

/**
 * Has no instance state and no methods; every member is static and is reached as, for example,
 * ContantsYZP.LOGIN.
 */
public class ContantsYZP {
    /**
     * A compile-time constant, because it is static final and set from a literal. Classes that
     * read it get false copied into their own bytecode, so changing it also means rebuilding those
     * classes. No field in this class reads it, so every address below stays on the same host
     * whatever its value.
     */
    public static final boolean IS_TEST = false;
    // 真机
    public static final String URL_BASE = "https://yizhipin.net";
    /**
     * From here on the fields are not final. An assignment anywhere replaces the value for all
     * later reads, while a caller that already copied the string keeps the old one.
     */
    public static String LOGIN = "https://yizhipin.net/api/v4/user/login";
    public static String MODIFY_MOBILE = "https://yizhipin.net/api/v4/user/mobile";
    /**
     * Identical to USER_LINKUPS on the next line. The two are independent fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String MINE_USER_LINKUPS = "https://yizhipin.net/api/v4/user/linkups";
    public static String USER_LINKUPS = "https://yizhipin.net/api/v4/user/linkups";
    public static String LOGIN_INPUT_INFO = "https://yizhipin.net/api/v4/user/info";
    /**
     * The unversioned /api/home route. HOME_NEW below adds the /api/v4 prefix, so the two are
     * different paths, not aliases.
     */
    public static String HOME = "https://yizhipin.net/api/home";
    public static String HOME_NEW = "https://yizhipin.net/api/v4/home";
    /**
     * Holds the same address as TOP_TEATHER further down.
     */
    public static String HOT_TEACHER_LIST = "https://yizhipin.net/api/v3/teachers";
    public static String TOUR_COURSE_LIST = "https://yizhipin.net/api/v3/teacher/courses";
    public static String TEACHER_LIST = "https://yizhipin.net/api/v4/wx/talents";
    public static String NEW_TALENTS = "https://yizhipin.net/api/v4/recommend/users";
    public static String NEW_POST = "https://yizhipin.net/api/v4/recommend/jobs";
    public static String TOP_TEATHER = "https://yizhipin.net/api/v3/teachers";
    /**
     * Singular /teacher path, unlike the plural list route in HOT_TEACHER_LIST. TOUR_COURSE_LIST
     * is this same path with /courses appended.
     */
    public static String TEACHER_DEATIL = "https://yizhipin.net/api/v3/teacher";
    /**
     * USERDETAIL, declared much later, repeats this exact string.
     */
    public static String USER_DETAIL = "https://yizhipin.net/api/user/detail";
    public static String NEWS = "https://yizhipin.net/api/v3/news";
    public static String NEW_DETAIL = "https://yizhipin.net/api/v3/new";
    public static String SELECTIONS_API = "https://yizhipin.net/api/v4/selections";
    /**
     * COMPANY_DETAIL_NEW on the next line holds the same unversioned address despite its suffix.
     * JOB_Detail and JOB_RELEASE_NEW below form another identical pair.
     */
    public static String COMPANY_DETAIL = "https://yizhipin.net/api/company";
    public static String COMPANY_DETAIL_NEW = "https://yizhipin.net/api/company";
    public static String JOB_Detail  = "https://yizhipin.net/api/job_release";
    public static String JOB_RELEASE_NEW  = "https://yizhipin.net/api/job_release";
    public static String FIND_MAIN  = "https://yizhipin.net/api/v3/menus";
    /**
     * The extra /company segment separates this from JOB_Detail. COMPANY_JOB_RELEASE near the end
     * holds the same string as this field.
     */
    public static String JOB_RELEASE = "https://yizhipin.net/api/company/job_release";
    public static String HE_TOKEN = "https://yizhipin.net/api/v4/huawei_token";
    /**
     * SEARCH on the next line is identical, and both carry the /api/v4 prefix.
     */
    public static String SEARCH_V4 = "https://yizhipin.net/api/v4/search";
    public static String SEARCH = "https://yizhipin.net/api/v4/search";
    public static String CORPS = "https://yizhipin.net/api/v3/corps";
    public static String CORP_DETAIL = "https://yizhipin.net/api/v3/corp";
    public static String TALENTS = "https://yizhipin.net/api/v3/talents";
    public static String TALENT_DEATIL = "https://yizhipin.net/api/v3/talent";
    public static String EXCERPTS = "https://yizhipin.net/api/v3/excerpts";
    public static String EDUCATION = "https://yizhipin.net/api/education";
    public static String WORK = "https://yizhipin.net/api/work";
    public static String POSTS = "https://yizhipin.net/api/posts";
    public static String USER_INFO = "https://yizhipin.net/api/user/info";
    /**
     * USER_COLLECTS, XINGQU and COLLECTS_USER all hold this one address in three independent
     * fields.
     */
    public static String USER_COLLECTS = "https://yizhipin.net/api/user/collects";
    //兴趣
    public static String XINGQU = "https://yizhipin.net/api/user/collects";
    public static String USER_MESSAGES = "https://yizhipin.net/api/user/messages";
    /**
     * This address already carries a query parameter, so any further parameter must be joined with
     * & rather than ?. The parameter value is stored as written, and nothing here builds or checks
     * it.
     */
    public static String MINE_INVITANTION = "https://yizhipin.net/h5/user/invitation?st=9569b51c4dc66f9b658cc53bf1c353604e02d5bd00ae8661e85b81732ed393a4a93cd8455687965a109ec93d729fdeff";
    public static String MY_INTERVIEWS = "https://yizhipin.net/api/user/interviews";
    public static String DELL_WORK_API = "https://yizhipin.net/api/v4/job_release/delete";
    public static String SED_WORK_API = "https://yizhipin.net/api/v4/job_release/send";
    /**
     * Same string as WORK above, and DELL_EDUCATION likewise equals EDUCATION. Whatever
     * distinguishes those calls cannot come from the address.
     */
    public static String DELL_WORK = "https://yizhipin.net/api/work";
    public static String DIPLOMAS = "https://yizhipin.net/api/diplomas";
    public static String DELL_EDUCATION = "https://yizhipin.net/api/education";
    public static String MY_RESUME = "https://yizhipin.net/api/resume";
    public static String ONLINE = "https://yizhipin.net/api/v4/online";
    public static String RESUME_CREATE = "https://yizhipin.net/api/resume/create";
    public static String HIDDEN_RESUME = "https://yizhipin.net/api/resume/hidden";
    public static String SEND_SMS_CODE = "https://yizhipin.net/api/v4/code/sms";
    public static String SOUND_CODE = "https://yizhipin.net/api/v4/voice/sms";
    public static String TOKEN_CHECK = "https://yizhipin.net/api/v4/token/check";
    public static String COMANY_JOB_STICK = "https://yizhipin.net/api/v4/job_release/stick";
    public static String COMANY_TAGS = "https://yizhipin.net/api/v4/jobtags";
    public static String UPDATE_LINKUP = "https://yizhipin.net/api/linkup";
    public static String GET_QINIU_TOKEN = "https://yizhipin.net/api/qiniu/settings";
    /**
     * Equal to SEND_SMS_CODE; the path has no v2 segment.
     */
    public static String SEND_SMS_CODE_V2 = "https://yizhipin.net/api/v4/code/sms";
    public static String SKILLS = "https://yizhipin.net/api/skills";
    public static String CHECK_IMAGE_CODE = "https://yizhipin.net/api/v2/code/image";
    public static String SKILL_CREATE = "https://yizhipin.net/api/skill/create";
    public static String SKILL_JOB_CREATE = "https://yizhipin.net/api/v4/jobtag/create";
    public static String UPLOAD = "https://yizhipin.net/api/qiniu/upload";
    public static String INTERVIEW_DETAIL  = "https://yizhipin.net/api/interview";
    public static String POST_TYPE  = "https://yizhipin.net/api/posttypes";
    public static String LOOKAT_CREATE  = "https://yizhipin.net/api/lookat/create";
    public static String LOOK_AT  = "https://yizhipin.net/api/v4/lookat";
    public static String PROGRAM_CODE  = "https://yizhipin.net/api/v4/wx/program/qrcode";
    public static String INTERVIEW_CREATE  = "https://yizhipin.net/api/interview/create";
    public static String UPDATE_INTERVIEW_STATUS  = "https://yizhipin.net/api/interview/";
    public static String COMPLAINT_URL  = "https://yizhipin.net/api/v4/complaint";
    public static String PRODUCTION_COMPLAINT  = "https://yizhipin.net/api/production/complaint";
    public static String SALARY  = "https://yizhipin.net/api/v4/fat/salarys";
    public static String SALARY_IMG  = "https://yizhipin.net/api/v4/fat/salary/img";
     //获取用户信息
    public static String USERDETAIL = "https://yizhipin.net/api/user/detail";


    public static String ADVANTAGE = "https://yizhipin.net/api/user/advantage";  //用户的求职优势
    public static String COMPANY_SEARCH = "https://yizhipin.net/api/company/search";  //找公司
    /**
     * Differs from COLLECTS two lines down only by the trailing s in the last segment, so the two
     * are easy to swap by mistake.
     */
    public static String COLLECT_CLICK = "https://yizhipin.net/api/v3/collect";  //点击收藏
    public static String USER_INTENTION = "https://yizhipin.net/api/user/intention";  //完善信息
    public static String COLLECTS = "https://yizhipin.net/api/v3/collects";  //多类型收藏列表
    public static String READ_VOICE = "https://yizhipin.net/api/read_voice";  //语音md5
    public static String COMPANY_SHIELDING_ADD = "https://yizhipin.net/api/user/company/shielding/add";  //企业屏蔽
    /**
     * Same address as SHIELDING further down. The add and del routes on the neighbouring lines are
     * sub-paths of it.
     */
    public static String COMPANY_SHIELDING_LIST = "https://yizhipin.net/api/user/company/shielding";  //企业屏蔽的列表
    public static String COMPANY_SHIELDING_DELETE = "https://yizhipin.net/api/user/company/shielding/del";  //删除企业屏蔽
    //采集我
    public static String COLLECTS_USER = "https://yizhipin.net/api/user/collects";
    //人才圈
    public static String APPLY_DETAIL = "https://yizhipin.net/api/v3/teacher/apply/create";
    //获取问题
    public static String GET_FAQS = "https://yizhipin.net/api/faqs";
    //新发现列表
    public static String FIND_BANNER_DETAIL = "https://yizhipin.net/api/v4/wx/banner";
    //供求见面列表
    public static String QUERY_SPEED_LINKUP = "https://yizhipin.net/api/speedlinkup";
    //家企使用 新增积分
    public static String SCORE_CREATE = "https://yizhipin.net/api/scorelog/create";
    //积分记录
    public static String SCORE_RECORD = "https://yizhipin.net/api/user/scorelogs";
    //创建供求见面
    public static String CREATE_LINKUP = "https://yizhipin.net/api/linkup/create";
    //淘职
    public static String gospeedlinkup = "https://yizhipin.net/api/gospeedlinkup";
    /**
     * USER_NEW_INTRO_LIST below is this same path with post_id=0 already in its query, so
     * parameters added to that field need & instead of ?. Further identical pairs in this section
     * are JOB_RELEASE_EDIT and COMANY_JOB_EDIT, EDIT_ONLINE_OFFLINE and COMPANY_JOB_MANAGE_STATUS,
     * CHANGE_GENRE and CHANGE_GENRE_IND_CITY, and POST_COLLECT and Company_Job_Collect.
     */
    public static String INTRO_LIST = "https://yizhipin.net/api/v4/post/intro/list";
    //用户自我主页的作品详情 V2
    public static String PRODUCTION_CREATE_V2 = "https://yizhipin.net/api/v2/production/create";
    //获取用户自我介绍
    public static String USER_INTRO_LIST = "https://yizhipin.net/api/v4/user/intro/list";
    //获取用户自我介绍新
    public static String USER_NEW_INTRO_LIST = "https://yizhipin.net/api/v4/post/intro/list?post_id=0";
    //获取用户的背景
    public static String INTRO_WORK = "https://yizhipin.net/api/v4/jobcontent/list";
    //点击搜索的时候进行访问的地址
    public static String NEW_FIND ="https://yizhipin.net/api/v4/wx/home";
    //招聘企业更新自身供求信息
    public static String JOB_RELEASE_EDIT ="https://yizhipin.net/api/user/job_release/edit";
    //供求展示列表
    public static String JOB_MANAGEMENT_LIST ="https://yizhipin.net/api/user/job_releases";
    //招聘管理页编辑上下架
    public static String EDIT_ONLINE_OFFLINE ="https://yizhipin.net/api/user/job_release/status";
    //招聘企业供需列表
    public static String COMPANY_JOB_MANAGE ="https://yizhipin.net/api/v4/user/job_releases";
    //招聘管理对某一条供求进行上下架
    public static String COMPANY_JOB_MANAGE_STATUS ="https://yizhipin.net/api/user/job_release/status";
    //招聘管理对某一条供求进行编辑
    public static String COMANY_JOB_EDIT ="https://yizhipin.net/api/user/job_release/edit";
    //公司的profile的获取
    public static String COMPANY_EDIT ="https://yizhipin.net/api/company/edit";
    //公司的profile的创建
    public static String COMPANY_EDIT_NEW ="https://yizhipin.net/api/v4/company/edit";
    //收藏供求
    public static String POST_COLLECT ="https://yizhipin.net/api/job_release/collect";
    //检查状态
    public static String CERTIFICATE_STATUS ="https://yizhipin.net/api/user/status";
    //更新用户身份跟地址
    public static String CHANGE_GENRE ="https://yizhipin.net/api/user/genre";
    //我的申请
    public static String MY_APPLY ="https://yizhipin.net/api/v4/user/apply";
    //反馈跟建议
    public static String FEED_BACK ="https://yizhipin.net/api/user/feedback";
    //屏蔽企业
    public static String SHIELDING ="https://yizhipin.net/api/user/company/shielding";
    //获取作品列表
    public static String GET_WORKS ="https://yizhipin.net/api/user/productions";
    //获取作品
    public static String PRODUCTION ="https://yizhipin.net/api/production/";
    //新广告
    public static String BANNER_POINT ="https://yizhipin.net/api/v4/advertising/look";
    //知识浏览
    public static String KNOWLEDGE_POINT ="https://yizhipin.net/api/v4/knowledge/look";
    //新广告
    public static String KNOWLEDGE_BANNER_POINT ="https://yizhipin.net/api/v4/wx/banner/look";
    //更新认证状态，传输类型
    public static String CHANGE_GENRE_IND_CITY ="https://yizhipin.net/api/user/genre";
    //城市列表
    public static String CITY_LIST ="https://yizhipin.net/api/city/list";
    //收藏和点赞取消
    public static String USER_COLLECT ="https://yizhipin.net/api/user/";
    //收藏和点赞取消
    public static String Company_Job_Collect ="https://yizhipin.net/api/job_release/collect";
    //收藏和点赞取消
    public static String Company_Collect_1 ="https://yizhipin.net";
    //面试已读
    public static String READ ="https://yizhipin.net/api/v4/interview/read";
    //面试管理
    public static String INTERVIEW_STATUS ="https://yizhipin.net/api/v4/interview/status";
    //面试管理
    public static String MINE_USER_INTERVIEWS ="https://yizhipin.net/api/v4/user/interviews";
    //看我
    public static String READ_ME ="https://yizhipin.net/api/v4/lookats";
    //芝麻认证结果
    public static String ZHIMA_RESULT ="https://yizhipin.net/api/zhima/status";
    //芝麻认证
    public static String BIZ_NO ="https://yizhipin.net/api/zhima/bizno";
    //未读
    public static String MESSAGE_UNREAD ="https://yizhipin.net/api/v4/user/unread";
    //实名认证
    public static String FACE_STATUS ="https://yizhipin.net/api/v4/face/status";
    //实名认证
    public static String FACE_BIZTOKEN ="https://yizhipin.net/api/v4/face/biztoken";
    /**
     * This field and the next one point straight at .apk files under /static/upload instead of an
     * /api route.
     */
    public static String NORMAL_APK = "https://yizhipin.net/static/upload/app-release.apk";
    /**
     * AGREEMENT below also lies outside /api. Company_Collect_1 above and USER_Collect below are
     * just the bare host with no path: equal to URL_BASE in value, but not tied to it.
     */
    public static String HUAWEI_APK = "https://yizhipin.net/static/upload/app-huawei.apk";
    //获取别名的新接口
    public static String YZP_ALIAS = "https://yizhipin.net/api/v4/yzp_alias";
    //更新app的数据
    public static String APP_VISITION_UPDATE = "https://yizhipin.net/api/v4/update";
    //广告
    public static String AD = "https://yizhipin.net/api/v4/ad";
    //创建作品
    public static String PRODUCTION_CREATE = "https://yizhipin.net/api/production/create";
    //用户协议
    public static String AGREEMENT = "https://yizhipin.net/agreement";
    //公司招聘企业收藏的1中代号
    public static String USER_Collect = "https://yizhipin.net";

    //获取知识视频的列表
    public static String KNOWLEDGE_VIDEO_LIST = "https://yizhipin.net/api/v4/knowledges";
    //知识收藏
    public static String KNOWLEDGE_COLLECT = "https://yizhipin.net/api/v4/knowledge/collect";
    //知识收藏列表
    public static String KNOWLEDGE_COLLECTS = "https://yizhipin.net/api/v4/knowledge/collects";
    //精品课收藏
    public static String COURSE_COLLECT = "https://yizhipin.net/api/v4/course/collect";
    //精品课收藏列表
    public static String NEW_COLLECTS = "https://yizhipin.net/api/v4/course/collects";
    //试听课收藏
    public static String TRAINING_COLLECT = "https://yizhipin.net/api/v4/training/collect";
    //试听课列表
    public static String TRAINING_LIST = "https://yizhipin.net/api/v4/trainings";
    //收藏上
    public static String COLLECTED = "https://yizhipin.net/api/v4/user/collected";
    //精品课节目单
    public static String COURSE_DETAIL = "https://yizhipin.net/api/v4/course/detail";
    //课程列表
    public static String PREMIERE_LIST = "https://yizhipin.net/api/v4/courses";
    //精品课申请
    public static String COURSE_APPLY = "https://yizhipin.net/api/v4/course/apply";
    //试听课申请
    public static String TRAINING_APPLY = "https://yizhipin.net/api/v4/training/apply";
    //inter详情
    public static String INTERVIEW_INFO = "https://yizhipin.net/api/interview/info";
    /**
     * Concatenating "video" onto USER_COLLECT, which ends in /api/user/, gives exactly this
     * string.
     */
    public static String VIDEO = "https://yizhipin.net/api/user/video";
    //获取试听课
    public static String GET_TRAINS = "https://yizhipin.net/api/trains";
    /**
     * The bare /api/settings route. It is unrelated to GET_QINIU_TOKEN, whose path ends in
     * /qiniu/settings.
     */
    public static String GET_SETTINGS = "https://yizhipin.net/api/settings";
    //别人收藏我
    public static String COLLECTED_ME = "https://yizhipin.net/api/v4/user/collecteds";
    //服务新闻社 企业招聘跟求职的会议列表
    public static String HOME_NEW_LIST = "https://yizhipin.net/api/v4/home/new";
    //服务新闻社 企业招聘跟求职的会议列表
    public static String HOME_NEW_V4 = "https://yizhipin.net/api/v4/home/new";
    /**
     * Shares the /api/v4/user prefix with MINE_USER_LINKUPS and MINE_USER_INTERVIEWS. Nearby,
     * HOME_NEW_LIST and HOME_NEW_V4 hold one identical address, as do gospeedlinkup and
     * QO_SPEED_LINKUP.
     */
    public static String MINE_USER_FINISH = "https://yizhipin.net/api/v4/user/finish";
    //招聘的供求创建
    public static String COMPANY_JOB_RELEASE = "https://yizhipin.net/api/company/job_release";
    //新增供求模块
    public static String QO_SPEED_LINKUP = "https://yizhipin.net/api/gospeedlinkup";//公司的求职
    //新增供求模块
    public static String CREATE_SPEED_LINKUP = "https://yizhipin.net/api/speedlinkup/add";
}
