package com.ixralix.yizhipin.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 聊天的消息实体类
 * 有几个消息类型决定显示的样式
 * 点击状态用于判断质询微信之类的点击质询或拒绝
 */
@SuppressWarnings("SpellCheckingInspection")
@Entity
public class ChatMessage {

    @Id
    private Long id;
    private int type; //消息类型 质询微信 文本消息 表情消息 面试邀请 质询电话之类的
    private String fromUserAvatar ;
    private String toUserAvatar ;
    private int clickState ; //点击状态 如质询微信之类的显示质询或拒绝按钮的问题 接受拒绝可点击状态
    //环信消息的id
    private String emMessageID;
    private String emMessageFrom;
    private String emMessageTo;
    private String emMessageContent;
    private String emMessageAttribute;


    //1:自己发送的文本消息 2:接受的文本消息 3:自己发送的表情消息(避免查gif麻烦,直接作为文本来处理) 4:接收的表情消息
    //5:自己发送的面试邀请 6:接受的面试邀请 7:用户同意面试邀请之后单方面发送显示
    //8:自己发送的质询微信 9:用户同意质询微信之后单方面发送显示 10:接受到的质询微信
    //11:自己发送的质询电话 12:接收的质询电话 13:用户同意质询电话之后单方面发送显示
    public static final int MSG_TYPE_TEXT_SENDER = 1;
    public static final int MSG_TYPE_TEXT_RECEIVER = 2;
    public static final int MSG_TYPE_FACE_SENDER = 3;
    public static final int MSG_TYPE_FACE_RECEIVER = 4;
    public static final int MSG_TYPE_INTERVIEW_SENDER = 5;
    public static final int MSG_TYPE_INTERVIEW_RECEIVER = 6;
    public static final int MSG_TYPE_INTERVIEW_RESULT = 7;
    public static final int MSG_TYPE_SWAP_WECHAT_SENDER = 8;
    public static final int MSG_TYPE_SWAP_WECHAT_RECEIVER = 10;
    public static final int MSG_TYPE_SWAP_WECHAT_ACCEPT = 9;
    public static final int MSG_TYPE_GET_PHONE_SENDER = 11;
    public static final int MSG_TYPE_GET_PHONE_RECEIVER = 12;
    public static final int MSG_TYPE_GET_PHONE_RESULT = 13;

    public static final int MSG_STATE_SUCCESS = 1;
    public static final int MSG_STATE_FAIL = 2;
    public static final int MSG_STATE_SENDING = 3;



    @Generated(hash = 1634515578)
    public ChatMessage(Long id, int type, String fromUserAvatar, String toUserAvatar,
            int clickState, String emMessageID, String emMessageFrom,
            String emMessageTo, String emMessageContent, String emMessageAttribute) {
        this.id = id;
        this.type = type;
        this.fromUserAvatar = fromUserAvatar;
        this.toUserAvatar = toUserAvatar;
        this.clickState = clickState;
        this.emMessageID = emMessageID;
        this.emMessageFrom = emMessageFrom;
        this.emMessageTo = emMessageTo;
        this.emMessageContent = emMessageContent;
        this.emMessageAttribute = emMessageAttribute;
    }

    @Generated(hash = 323630922)
    public ChatMessage() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getFromUserAvatar() {
        return this.fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getToUserAvatar() {
        return this.toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public int getClickState() {
        return this.clickState;
    }


    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

    public String getEmMessageID() {
        return this.emMessageID;
    }

    public void setEmMessageID(String emMessageID) {
        this.emMessageID = emMessageID;
    }

    public String getEmMessageContent() {
        return this.emMessageContent;
    }

    public void setEmMessageContent(String emMessageContent) {
        this.emMessageContent = emMessageContent;
    }

    public String getEmMessageAttribute() {
        return this.emMessageAttribute;
    }

    public void setEmMessageAttribute(String emMessageAttribute) {
        this.emMessageAttribute = emMessageAttribute;
    }


    public String getEmMessageFrom() {
        return this.emMessageFrom;
    }


    public void setEmMessageFrom(String emMessageFrom) {
        this.emMessageFrom = emMessageFrom;
    }


    public String getEmMessageTo() {
        return this.emMessageTo;
    }


    public void setEmMessageTo(String emMessageTo) {
        this.emMessageTo = emMessageTo;
    }


}
