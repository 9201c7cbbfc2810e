/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixralix.yizhipin.entity;

public class ZoomBus {
}
