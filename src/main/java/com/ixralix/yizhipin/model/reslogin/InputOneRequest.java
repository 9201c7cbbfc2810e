/*
 * Carries basic profile data as a request body, with the name and dates as strings and gender and
 * diploma as int codes, all set once by the constructor.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * 简历录入 数据
 */
public class InputOneRequest extends BaseRequest {
    private String realname;
    private int gender;
    private String birthday;
    private String working_time;
    private int diploma;

    public InputOneRequest(String realname, int gender, String birthday, String working_time, int diploma) {
        this.realname = realname;
        this.gender = gender;
        this.birthday = birthday;
        this.working_time = working_time;
        this.diploma = diploma;
    }
}
