/*
 * Declares an empty type with no fields or methods to carry.
 */
package com.ixralix.yizhipin.mine.widget;

public class RefreshEvent {
}
