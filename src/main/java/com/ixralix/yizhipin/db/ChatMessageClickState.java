package com.ixralix.yizhipin.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 聊天消息的点击状态
 * 质询微信/电话、面试邀请之类的卡片被点击后记录接受或拒绝, 按环信消息的id保存
 */
@Entity
public class ChatMessageClickState {

    @Id
    private Long id;
    private String msgID; //环信消息的id
    private int messageType; //消息类型 同ChatMessage的type
    private int clickState; //0是拒绝 1是接受

    @Generated
    public ChatMessageClickState(Long id, String msgID, int messageType, int clickState) {
        this.id = id;
        this.msgID = msgID;
        this.messageType = messageType;
        this.clickState = clickState;
    }

    @Generated
    public ChatMessageClickState() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgID() {
        return this.msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getClickState() {
        return this.clickState;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

}
