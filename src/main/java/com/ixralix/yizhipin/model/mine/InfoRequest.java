/*
 * Holds four profile values (advantage, diploma, working time and birthday), each read and written
 * through its own getter and setter, with BaseRequest as the parent type.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.request.BaseRequest;

public class InfoRequest extends BaseRequest {

    private String advantage;//	优势
    /**
     * Starts at -1 instead of Java's default 0, so getDiploma returns -1 until setDiploma is
     * called.
     */
    private int diploma = -1;//	学历
    private String working_time;//	工作时间
    private String birthday;//	出生年月


    public int getDiploma() {
        return diploma;
    }

    public void setDiploma(int diploma) {
        this.diploma = diploma;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getWorking_time() {
        return working_time;
    }

    public void setWorking_time(String working_time) {
        this.working_time = working_time;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
