/*
 * Holds custom permission names, each prefixed with the app package, as constants in a nested
 * class for the push components.
 */
package com.ixralix.yizhipin;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixralix.yizhipin.permission.JPUSH_MESSAGE";
        public static final String PROCESS_PUSH_MSG = "com.ixralix.yizhipin.permission.PROCESS_PUSH_MSG";
        //xiaomi
        public static final String MIPUSH_RECEIVE = "com.ixralix.yizhipin.permission.MIPUSH_RECEIVE";


    }
}
