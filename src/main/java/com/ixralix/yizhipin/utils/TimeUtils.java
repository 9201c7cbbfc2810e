/*
 * Formats Unix timestamps given in seconds, as decimal strings or longs, and Date objects into
 * display strings in the device's default time zone. Each call builds its own SimpleDateFormat.
 */
package com.ixralix.yizhipin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static  String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Long.valueOf throws NumberFormatException for null or non-numeric input.
        long lcc_time = Long.valueOf(cc_time);
        // The input is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects. For example, "86400" becomes 86400000 ms, one day after the epoch.
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }
    public static  String getYMDTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long lcc_time = Long.valueOf(cc_time);
        // Integer.parseInt accepts only values in int range, so larger second counts throw here.
        // The 1000L factor makes the product a long, so the multiplication cannot overflow.
        int timestamp = Integer.parseInt(cc_time);
        re_StrTime = sdf.format(new Date(timestamp * 1000L));
        return re_StrTime;
    }
    public static  String getBirthTime(Date date) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        re_StrTime = sdf.format(date);
        return re_StrTime;
    }

    public static  String getMDHMTime(long cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        // cc_time is in seconds, like the string versions above.
        re_StrTime = sdf.format(new Date(cc_time * 1000L));
        return re_StrTime;
    }
}
