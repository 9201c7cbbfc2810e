/*
 * Holds the details of one interview invitation as a plain mutable object and turns it into JSON.
 * All ten values come in through the constructor, and most have a getter and setter. Pay and
 * avatar have neither and are only reachable through toJson, which serialises every field by
 * reflection.
 */
package com.ixralix.yizhipin.entity;

import com.google.gson.Gson;

public class InterviewInvitationEntity {

    /**
     * Gson reads the private fields directly, so the JSON keys are the field names, such as
     * interview_id and be_invited_person, not the getter names. A new Gson instance is built on
     * each call.
     */
    public String toJson() {

        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Arguments are stored as given with no checks, so null strings stay null, and Gson leaves
     * null fields out of its output by default.
     */
    public InterviewInvitationEntity(int interview_id, String interview_date, String interview_person, String be_invited_person, String interview_post, String interview_address, String interview_company_name, String interview_contact_phone, String pay, String avatar) {
        this.interview_id = interview_id;
        this.interview_date = interview_date;
        this.interview_person = interview_person;
        this.be_invited_person = be_invited_person;
        this.interview_post = interview_post;
        this.interview_address = interview_address;
        this.interview_company_name = interview_company_name;
        this.interview_contact_phone = interview_contact_phone;
        this.pay = pay;
        this.avatar = avatar;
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

    /**
     * Second name for be_invited_person: this getter and getBe_invited_person return the same
     * field, and setInvited_person writes the same field as setBe_invited_person.
     */
    public String getInvited_person() {
        return be_invited_person;
    }

    public void setInvited_person(String be_invited_person) {
        this.be_invited_person = be_invited_person;
    }

    public String getInterview_date() {
        return interview_date;
    }

    public void setInterview_date(String interview_date) {
        this.interview_date = interview_date;
    }

    public String getInterview_person() {
        return interview_person;
    }

    public void setInterview_person(String interview_person) {
        this.interview_person = interview_person;
    }

    public String getInterview_post() {
        return interview_post;
    }

    public void setInterview_post(String interview_post) {
        this.interview_post = interview_post;
    }

    public String getInterview_address() {
        return interview_address;
    }

    public void setInterview_address(String interview_address) {
        this.interview_address = interview_address;
    }

    public String getInterview_company_name() {
        return interview_company_name;
    }

    public void setInterview_company_name(String interview_company_name) {
        this.interview_company_name = interview_company_name;
    }

    public String getInterview_contact_phone() {
        return interview_contact_phone;
    }

    public void setInterview_contact_phone(String interview_contact_phone) {
        this.interview_contact_phone = interview_contact_phone;
    }

    /**
     * These fields are the whole state serialised by toJson, so renaming any of them also renames
     * the matching JSON key.
     */
    private int interview_id;
    private String interview_date;
    private String interview_person;
    private String be_invited_person;
    private String interview_post;
    private String interview_address;
    private String interview_company_name;
    private String interview_contact_phone;
    private String pay;
    private String avatar;
}
