/*
 * Empty EventBus message posted after the self-description save succeeds.
 */
package com.ixralix.yizhipin.mine;

public class RefershEvent {
    public RefershEvent(){}
}
