/*
 * Carries no fields; subscribers can react only to its type.
 */
package com.ixralix.yizhipin.global;

public class PublishRefreshEvent {
}
