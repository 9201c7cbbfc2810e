/*
 * Carries no fields. CompanyActivity reloads its details on receiving it.
 */
package com.ixralix.yizhipin.home;

public class UpdateDataEvevnt {
}
