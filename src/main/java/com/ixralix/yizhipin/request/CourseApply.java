/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.ixralix.yizhipin.request;

public class CourseApply {
}
