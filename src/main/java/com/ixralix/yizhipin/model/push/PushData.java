/*
 * Holds one push message as a mutable bean. The two constructors fill different subsets: one sets
 * genre, id, type and the message id, and the other sets the message id, title and content.
 * Setters fill in the rest later.
 */
package com.ixralix.yizhipin.model.push;

public class PushData {
    private int genre;
    private int id;
    private int type;
    private String yzp_msg_id;
    private String title;
    private String content;
    /**
     * Neither constructor sets this field, so only setInterview_status changes it.
     */
    private int interview_status;

    /**
     * Leaves title and content null and interview_status at 0.
     */
    public PushData(int genre, int id, int type, String yzp_msg_id) {
        this.genre = genre;
        this.id = id;
        this.type = type;
        this.yzp_msg_id = yzp_msg_id;
    }

    /**
     * Leaves genre, id, type and interview_status at 0, so a caller cannot tell these from real
     * zero values.
     */
    public PushData(String yzp_msg_id, String title, String content) {
        this.yzp_msg_id = yzp_msg_id;
        this.title = title;
        this.content = content;
    }

    public int getGenre() {
        return genre;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getYzp_msg_id() {
        return yzp_msg_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYzp_msg_id(String yzp_msg_id) {
        this.yzp_msg_id = yzp_msg_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getInterview_status() {
        return interview_status;
    }

    public void setInterview_status(int interview_status) {
        this.interview_status = interview_status;
    }
}
