/*
 * Has no fields or methods, so only its type carries information.
 */
package com.ixralix.yizhipin.model.mine;

public class MineEditEvent {
}
