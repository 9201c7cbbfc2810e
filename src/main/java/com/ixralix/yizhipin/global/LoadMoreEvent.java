package com.ixralix.yizhipin.global;

/**
 * 加载更多事件
 */
public class LoadMoreEvent {
}
