/*
 * Personal profile update with avatar, realname, birthday and working_time as strings and genre
 * and gender as ints. The ints are always sent and null strings are omitted.
 */
package com.ixralix.yizhipin.request;

public class ModifyUserInfoRequest extends BaseRequest {
    public String avatar;
    public int     genre;
    public String realname;
    public String birthday;
    public String working_time;
    public int gender;

    public ModifyUserInfoRequest(String avatar, int genre, String realname, String birthday, String working_time, int gender) {
        this.avatar = avatar;
        this.genre = genre;
        this.realname = realname;
        this.birthday = birthday;
        this.working_time = working_time;
        this.gender = gender;
    }
}
