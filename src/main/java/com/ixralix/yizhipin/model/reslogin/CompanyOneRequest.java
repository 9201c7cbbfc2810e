/*
 * Carries four profile strings (avatar, real name, job and email) as a request body, and the
 * constructor sets each one once.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

/**
 * 公司入驻 信息  请求
 */
public class CompanyOneRequest extends BaseRequest {
    private String avatar;
    private String realname;
    private String job;
    private String email;

    public CompanyOneRequest(String avatar, String realname, String job, String email) {
        this.avatar = avatar;
        this.realname = realname;
        this.job = job;
        this.email = email;
    }
}
