package com.ixralix.yizhipin.resLogin.event;

/**
 * 关闭登录/入驻流程页面的事件
 * Carries nothing: every subscribed screen finishes when one is posted.
 */
public class FinishEvent {
}
