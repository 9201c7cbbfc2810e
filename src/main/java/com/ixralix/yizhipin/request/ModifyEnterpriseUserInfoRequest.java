/*
 * Profile update for an enterprise user: avatar, genre, realname, company_name, job and email.
 * genre is an int and always sent; the strings are dropped when null.
 */
package com.ixralix.yizhipin.request;

public class ModifyEnterpriseUserInfoRequest extends BaseRequest {

    public String avatar;
    public int     genre;
    public String realname;
    public String company_name;
    public String job;
    public String     email;

    public ModifyEnterpriseUserInfoRequest(String avatar, int genre, String realname, String company_name, String job, String email) {
        this.avatar = avatar;
        this.genre = genre;
        this.realname = realname;
        this.company_name = company_name;
        this.job = job;
        this.email = email;
    }

}
