/*
 * An empty class: instances carry no data, only their type.
 */
package com.ixralix.yizhipin.chat.event;

public class UpdateMsg {

}
