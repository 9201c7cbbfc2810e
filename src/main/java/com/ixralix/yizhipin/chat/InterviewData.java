/*
 * Mutable holder of Strings describing one interview, plus an int id. It declares no constructor,
 * so every String starts as null and interview_id as 0 until a setter assigns them. Readers should
 * expect null for any field never set, and getters return exactly what was last stored.
 */
package com.ixralix.yizhipin.chat;

public class InterviewData {
    private String avatar;
    private String interview_post;
    private String pay;
    private String interview_address;
    private String interview_date;
    private String interview_contact_phone;
    private String interview_company_name;

    private String interview_person;

    /**
     * The only non-String field. Because 0 is also its value before setInterview_id is called, an
     * unset id looks the same as an id of 0.
     */
    private int interview_id;

    private String be_invited_person;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInterview_post() {
        return interview_post;
    }

    public void setInterview_post(String interview_post) {
        this.interview_post = interview_post;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getInterview_address() {
        return interview_address;
    }

    public void setInterview_address(String interview_address) {
        this.interview_address = interview_address;
    }

    public String getInterview_date() {
        return interview_date;
    }

    public void setInterview_date(String interview_date) {
        this.interview_date = interview_date;
    }

    /**
     * The phone is kept as a plain String, so no format or digit check is applied.
     */
    public String getInterview_contact_phone() {
        return interview_contact_phone;
    }

    public void setInterview_contact_phone(String interview_contact_phone) {
        this.interview_contact_phone = interview_contact_phone;
    }

    public String getInterview_company_name() {
        return interview_company_name;
    }

    public void setInterview_company_name(String interview_company_name) {
        this.interview_company_name = interview_company_name;
    }

    public String getInterview_person() {
        return interview_person;
    }

    public void setInterview_person(String interview_person) {
        this.interview_person = interview_person;
    }

    public int getInterview_id() {
        return interview_id;
    }

    public void setInterview_id(int interview_id) {
        this.interview_id = interview_id;
    }

    public String getBe_invited_person() {
        return be_invited_person;
    }

    public void setBe_invited_person(String be_invited_person) {
        this.be_invited_person = be_invited_person;
    }
}
