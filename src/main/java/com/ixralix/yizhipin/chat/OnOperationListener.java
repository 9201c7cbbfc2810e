package com.ixralix.yizhipin.chat;

import com.ixralix.yizhipin.bean.Emojicon;
import com.ixralix.yizhipin.bean.Faceicon;

/**
 * Callbacks for chat input actions. There are no default methods, so an implementer must provide
 * all five.
 */
public interface OnOperationListener {
    /**
     * 发送文本消息
     * @param content
     */
    public void send(String content);

    /**
     * 选择表情
     * @param emojicon
     */
    public void selectedEmoji(Emojicon emojicon);

    /**
     * 选择文字表情
     * @param faceicon
     */
    public void selectedFace(Faceicon faceicon);

    /**
     * 表情删除
     * @param emojicon
     */
    public void selectedBackSpace(Emojicon emojicon);

    /**
     * 功能
     * @param index
     */
    public void selectedFunction(int index);


}
