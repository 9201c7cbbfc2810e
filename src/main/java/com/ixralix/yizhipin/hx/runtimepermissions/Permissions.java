package com.ixralix.yizhipin.hx.runtimepermissions;

/**
 * Three possible outcomes when checking one runtime permission.
 */
enum Permissions {

    /**
     * the permission is granted
     */
    GRANTED,
    /**
     * the permission is denied
     */
    DENIED,
    /**
     * the permission is not found in manifest.xml
     */
    NOT_FOUND

}
