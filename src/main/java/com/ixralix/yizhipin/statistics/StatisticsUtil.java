/*
 * Reports app analytics events through Umeng's MobclickAgent, each as an event ID paired with a
 * label string. The constants supply both halves: EVENT_* values are event IDs and the LABEL_*
 * values are labels sent with them. The discover, message and mine helpers pick the job-seeker or
 * agency event ID from Utils.isUser(context), where true selects the personal ID. The agency-home
 * and token helpers use a fixed ID. Every helper ends in onEvent, which writes the pair to Logcat
 * and then hands it to MobclickAgent, and no state is kept between calls.
 */
package com.ixralix.yizhipin.statistics;

import android.content.Context;
import android.util.Log;

import com.ixralix.yizhipin.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * Holds only static constants and static methods, so callers use it without creating an instance.
 */
public class StatisticsUtil {

    /**
     * 个人端
     */
    public static final String EVENT_PERSONAL_DISCOVER = "personalDiscover";//求职端发现页
    public static final String EVENT_PERSONAL_MESSAGE = "PersonalMessage";//求职端消息页
    public static final String EVENT_PERSONAL_MINE = "PersonalMine";//求职端我的页

    /**
     * No helper in this class sends this ID, so callers pass it to onEvent themselves.
     */
    public static final String EVENT_PRESONALHOME = "PersonalHome";

    /**
     * 登录注册页面
     */
    public static final String EVENT_LOGINREGISTER = "loginRegister";
    /**
     * These labels have no dedicated helper and go out with EVENT_LOGINREGISTER through onEvent.
     */
    public static final String LABEL_LGOIN_CLICK = "点击登录/点击注册";
    public static final String LABEL_SWITCH_STATUS_CLICK = "点击选择身份";

    /**
     * 注册
     */
    public static final String LABEL_INFO_NEXT_CLICK = "点击基本信息下一步";
    public static final String LABEL_LOOK_CLICK = "点击查看简历";
    public static final String LABEL_LINK_1 = "点击极速沟通";
    public static final String LABEL_LINK_2 = "点击立即沟通";

    /**
     **************************************
     *
     * 机构端
     *
     **************************************
     */
    public static final String EVENT_AGENCY_DISCOVER = "AgencyDiscover";//机构端发现页
    /**
     * The agency message and mine IDs are chosen by onMessageEvent and onMineEvent whenever
     * Utils.isUser returns false.
     */
    public static final String EVENT_AGEMCYMESSAGE = "AgencyMessage";//机构端消息页
    public static final String EVENT_AGEMCYMINE = "AgencyMine";//机构端我的页
    public static final String EVENT_AGEMCYHOME = "AgencyHome";//机构端首页

    /**
     * 发现页
     */
    //点击遇见名师
    public static final String LABEL_DISCOVER_TEACHER_CLICK = "点击遇见名师";
    //点击邂逅优才
    public static final String LABEL_DISCOVER_TALENTS_CLICK = "点击邂逅优才";
    //点击不止艺术
    public static final String LABEL_DISCOVER_ART_CLICK = "点击不止艺术";
    //点击印象机构
    public static final String LABEL_DISCOVER_ORGANZATION_CLICK = "点击印象机构";
    //点击搜索栏
    public static final String LABEL_SEARCH_CLICK = "点击搜索栏";
    //点击位置筛选
    public static final String LABEL_LOCAL_CLICK = "点击位置筛选";
    //点击分享名师
    public static final String LABEL_DISCOVER_TEACHER_SHARE_CLICK = "点击分享名师";
    //点击分享优才
    public static final String LABEL_DISCOVER_TALENTS_SHARE_CLICK = "点击分享优才";
    //点击分享资讯
    public static final String LABEL_DISCOVER_ART_SHARE_CLICK = "点击分享资讯";
    //点击分享印象机构
    public static final String LABEL_DISCOVER_ORGANZATION_SHARE_CLICK = "点击分享印象机构";


    /**
     * token状态统计
     */
    public static final String EVENT_TOKEN_CHANGE = "tokenChange";

    /**
     * token状态检测
     * TOKEN_CHANGE_NORMAL      未过期
     * TOKEN_CHANGE_FROM_HX     来源于环信  过期
     * TOKEN_CHANGE_FROM_APP    来源于APP   过期
     * TOKEN_CHANGE_CHECK_API   检测过期  API 错误
     */
    public static final String LABEL_TOKEN_CHANGE_NORMAL                    = "Token未过期，正常可用";
    /**
     * Sent through onTokenChangeEvent under EVENT_TOKEN_CHANGE, one label per outcome of the token
     * check: still valid, expired as seen by the chat connection, expired as seen by the app, or
     * the check API failing.
     */
    public static final String LABEL_TOKEN_CHANGE_FROM_HX                   = "Token过期，来源于环信长连接断开";
    public static final String LABEL_TOKEN_CHANGE_FROM_APP                  = "Token过期，来源于app检测";
    public static final String LABEL_TOKEN_CHANGE_CHECK_API                 = "检查过期API错误";

    /**
     * 聊天页统计
     */

    public static final String LABEL_DISCOVER_CHART_PV = "聊天页PV"; //进入聊天页统计
    /**
     * Chat page labels; the PV label counts entries into the chat page rather than clicks.
     */
    public static final String LABEL_DISCOVER_CHART_INTERVIEW_CLICK = "点击约面试";
    public static final String LABEL_DISCOVER_CHART_LOOK_CLICK = "点击查看";

    /**
     * 个人主页统计
     */

    // 点击个人主页编辑
    public static final String LABEL_DISCOVER_MINE_EDIT_ME_CLICK = "点击查看并编辑个人主页";

    public static final String LABEL_DISCOVER_MINE_RECORD_CLICK = "点击面试记录";
    public static final String LABEL_DISCOVER_MINE_SHRE_FIDEND_CLICK = "点击邀请好友";
    public static final String LABEL_DISCOVER_MINE_SWITCH_CLICK = "点击切换身份";
    public static final String LABEL_DISCOVER_MINE_EQUITY_CLICK = "点击我的权益";
    public static final String LABEL_DISCOVER_MINE_CLLECT_CLICK = "点击收藏";
    public static final String LABEL_DISCOVER_MINE_PRIVACY_CLICK = "点击隐私设置";
    public static final String LABEL_DISCOVER_MINE_HIDDEN_CLICK = "点击隐藏简历";
    public static final String LABEL_DISCOVER_MINE_FEEDBACK_CLICK = "点击意见反馈";
    public static final String LABEL_DISCOVER_MINE_SETTING_CLICK = "点击设置";
    public static final String LABEL_DISCOVER_MINE_SETP_CLICK = "点击还差几步";

    /**
     * 机构人才详情统计
     */

    //机构详情页的分享点击数
    public static final String LABEL_ORGANZATION_SHARE_CLICK = "机构详情页的分享点击数";
    //人才详情分享点击数
    public static final String LABEL_TALENTS_SHARE_CLICK = "人才详情分享点击数";
    //职位详情页PV
    public static final String LABEL_POST_PV = "职位详情页pv";
    //职位详情页立即沟通的点击数
    public static final String LABEL_POST_LINK_CLICK = "职位详情页立即沟通的点击数";

    //点击发现TAB
    public static final String LABEL_DISCOVER_TAB_CLICK = "点击发现TAB";
    /**
     * Same text as LABEL_DISCOVER_MSG_SEND_1_CLICK and LABEL_DISCOVER_MSG_TAB_CLICK, so reports
     * cannot tell these constants apart.
     */
    public static final String LABEL_DISCOVER_MSG_SEND_CLICK = "点击消息发送";
    public static final String LABEL_DISCOVER_MSG_1_TAB_CLICK = "点击消息TAB";

    //推荐人才，机构的点击
    public static final String LABEL_RECOMMEND_TALENTS_CLICK = "推荐人才的点击";
    public static final String LABEL_RECOMMEND_POST_CLICK = "推荐机构的点击";

    public static final String LABEL_DISCOVER_MSG_NEW_POST_CLICK = "点击新职位";
    public static final String LABEL_DISCOVER_MSG_NEW_NIU_CLICK = "点击新牛人";

    /**
     * 新增统计
     */
    //发现页
    public static final String LABEL_SEARCH_1_CLICK = "点击搜索栏";
    /**
     * Several labels in this block repeat the exact strings of earlier constants, such as the
     * search, chat PV and location labels, so either constant lands in the same count.
     */
    public static final String LABEL_DISCOVER_CHART_1_PV = "聊天页PV";
    public static final String LABEL_DISCOVER_MSG_SEND_1_CLICK = "点击消息发送";
    public static final String LABEL_LOCAL_1_CLICK = "点击位置筛选";
    public static final String LABEL_DISCOVER_MSG_TAB_CLICK = "点击消息TAB";
    public static final String LABEL_DISCOVER_MSG_INTEREST_CLICK = "点击对我感兴趣";

    //我的Tab页
    public static final String LABEL_DISCOVER_MINE_TAB_1_CLICK = "点击我的TAB";
    public static final String LABEL_DISCOVER_MGS_LOOK_ME_1_CLICK = "点击看过我的";
    /**
     * Same text as LABEL_DISCOVER_MSG_INTEREST_CLICK.
     */
    public static final String LABEL_DISCOVER_MSG_INTEREST_1_CLICK = "点击对我感兴趣";
    public static final String LABEL_DISCOVER_MINE_SETTING_1_CLICK = "点击设置";
    /**
     * Its text differs from LABEL_DISCOVER_MINE_FEEDBACK_CLICK, so the two feedback clicks are
     * counted under separate labels.
     */
    public static final String LABEL_DISCOVER_MINE_FEEDBACK_1_CLICK = "点击反馈与建议";
    //我的页面
    public static final String LABEL_DISCOVER_MINE_TAB_CLICK = "点击我的TAB";
    public static final String LABEL_DISCOVER_MGS_LOOK_ME_CLICK = "点击看过我的";
    public static final String LABEL_DISCOVER_MINE_ME_POST_MANAGE_CLICK = "点击职位管理";
    public static final String LABEL_DISCOVER_MINE_ME_SHARE_CLICK = "点击分享个人主页";
    public static final String LABEL_DISCOVER_MINE_INVITE_COMPANIES_CLICK = "点击邀请企业";
    public static final String LABEL_DISCOVER_MINE_EQUITY_UPDATE_CLICK = "点击升级权限";
    public static final String LABEL_DISCOVER_MINE_COMPANY_CLICK = "点击公司主页";
    public static final String LABEL_DISCOVER_MINE_RELEASE_INFO_CLICK = "点击编辑发布者信息";
    public static final String LABEL_DISCOVER_MINE_INTEREST_CLICK = "点击感兴趣的";

    public static final String LABVEL_BOTTOM_TAB_STAY = "底部菜单";

    /**
     * Paired with LABVEL_BOTTOM_TAB_STAY for bottom-menu stays; it is not switched by user type.
     */
    public static final String EVENT_BOTTOM_TAB_STAY  = "Stay";


    /**
     * 事件触发
     */

    public static void onDiscoverEvent(Context context, int type){
        // Any type other than 0 to 3 leaves this empty, and the event is still sent with that
        // label.
        String labvel = "";
        // The literals match the LABEL_DISCOVER_*_CLICK constants, so changing one without the
        // other splits the counts. For example, type 0 gives 点击遇见名师, the value of
        // LABEL_DISCOVER_TEACHER_CLICK.
        switch (type){
            case 3:
                labvel = "点击不止艺术";
                break;
            case 0:
                labvel = "点击遇见名师";
                break;
            case 2:
                labvel = "点击印象机构";
                break;
            case 1:
                labvel = "点击邂逅优才";
                break;
        }
        // A job seeker reports under personalDiscover and an agency under AgencyDiscover, with the
        // same label either way.
        onEvent(context, Utils.isUser(context)?EVENT_PERSONAL_DISCOVER:EVENT_AGENCY_DISCOVER, labvel);
    }

    /**
     * Takes any label, such as LABEL_SEARCH_CLICK, and applies the same user-type switch as the
     * int overload.
     */
    public static void onDiscoverEvent(Context context, String labvel){
        onEvent(context, Utils.isUser(context)?EVENT_PERSONAL_DISCOVER:EVENT_AGENCY_DISCOVER, labvel);
    }


    public static void onMessageEvent(Context context, String labvel){
        onEvent(context, Utils.isUser(context)?EVENT_PERSONAL_MESSAGE:EVENT_AGEMCYMESSAGE, labvel);
    }


    public static void onMineEvent(Context context, String labvel){
        onEvent(context, Utils.isUser(context)?EVENT_PERSONAL_MINE:EVENT_AGEMCYMINE, labvel);
    }


    //机构端首页
    public static void onAgencyHomeEvent(Context context, String labvel){
        // Always uses the agency home ID, whatever Utils.isUser would return.
        onEvent(context, EVENT_AGEMCYHOME, labvel);
    }

    //token状态
    public static void onTokenChangeEvent(Context context, String labvel){
        // Token events share one ID for both user types, so only the label tells the outcomes
        // apart.
        onEvent(context, EVENT_TOKEN_CHANGE, labvel);
    }


    public static void onEvent(Context context, String eventID, String labvel){
        // Logs at error level as ID, underscore, label, for example personalDiscover_点击遇见名师, so
        // events show up in Logcat without a filter change.
        Log.e("StatisticsUtil", eventID + "_" + labvel);
        // The label goes to MobclickAgent as the event's label value, so reports group by eventID
        // and then by label.
        MobclickAgent.onEvent(context, eventID, labvel);
    }



}
