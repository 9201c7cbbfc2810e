/*
 * Converts between date strings, Date objects and millisecond values, and renders dates as short
 * relative labels for display. String input is tried first with mFormat and then with
 * mExceptionFormat. A parsed date then goes to format(Date), which picks a label from the
 * calendar-day difference to today and, for today, from the millisecond gap. dateFromString
 * accepts either an all-digit epoch-millisecond string or a UTC ISO-style timestamp, using one
 * formatter per thread. The other helpers build fixed-pattern date text with a new formatter on
 * each call.
 */
package com.ixralix.yizhipin.audio;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间通用类
 *
 */
public class DatetimeHelper {

    public static final long ONE_SECOND = 1000L;
    public static final long ONE_MINUTE = (60 * ONE_SECOND);
    public static final long ONE_HOUR = (3600 * ONE_SECOND);
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final int ONE_YEAR_DAYS = 365;

    public static final String YEAR_AGO = "年前";
    public static final String JUST_NOW = "刚刚";
    public static final String MINUTE_AGO = "分钟前";
    public static final String HOUR_AGO = "小时前";
    public static final String YESTERDAY = "昨天 ";
    public static final String THE_DAY_BEFORE_YESTERDAY = "前天 ";
    /**
     * Shared parsers, created once in the static block below: one for the form with a space
     * between date and time, and one for the form with no space between them.
     */
    public static SimpleDateFormat mFormat;
    public static SimpleDateFormat mExceptionFormat;

    static {
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mExceptionFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    }

    /**
     * Returns a relative label when the string parses; null or empty input, and text that neither
     * format accepts, come back unchanged.
     */
    public static String format(String d) {
        if (!TextUtils.isEmpty(d)) {
            try {
                return format(mFormat.parse(d));
            } catch (Exception e) {
                Date date = parseExceptionDate(d);
                if (date != null) {
                    d = format(date);
                }
            }
        }
        return d;
    }

    /**
     * Returns null instead of throwing when the no-space form also fails, so callers can test for
     * null.
     */
    private static Date parseExceptionDate(String d) {
        Date date = null;
        try {
            date = mExceptionFormat.parse(d);
        } catch (ParseException ignored) {
        }
        return date;
    }

    /**
     * Gives the epoch milliseconds under either format, or 0 when the string is empty or neither
     * format accepts it.
     */
    public static long getTime(String d) {
        if (TextUtils.isEmpty(d))
            return 0;
        try {
            return mFormat.parse(d).getTime();
        } catch (ParseException ignored) {
            Date date = parseExceptionDate(d);
            if (date != null)
                return date.getTime();
        }
        return 0;
    }

    /**
     * Only day differences of 0, 1 and 2 get relative labels. Any other difference, including the
     * negative count of a future date, goes to getSimpleDateStr.
     */
    public static String format(Date d) {
        int dayWith = getDayWithToday(d);
        long timeGap = getTimeGap(d);
        String result = ((dayWith == 0) ?
                getTodaysDateString(timeGap) :
                (dayWith == 1) ? "一天前" :
                        (dayWith == 2) ? "两天前" :
                                getSimpleDateStr(d));
        return result;
    }

    private static long getTimeGap(Date d) {
        return System.currentTimeMillis() - d.getTime();
    }

    /**
     * Example: a gap of 150000 ms gives 150000 / 60000 = 2 minutes. Exactly one hour still gives
     * 60 minutes because of the <= test, and 5400000 ms gives 5400000 / 3600000 = 1 hour.
     */
    private static String getTodaysDateString(long timeGap) {
        return timeGap < ONE_MINUTE ? JUST_NOW :
                timeGap <= ONE_HOUR ? (timeGap / ONE_MINUTE) + MINUTE_AGO :
                        (timeGap / ONE_HOUR) + HOUR_AGO;
    }

    /**
     * Counts calendar days, not 24-hour spans: day-of-year 3 today against day-of-year 360 of the
     * year before gives 3 - 360 + 1 * 365 = 8.
     */
    private static int getDayWithToday(Date date) {
        Calendar cal = Calendar.getInstance();
        int todayYearDays = cal.get(Calendar.DAY_OF_YEAR);

        int todayYear = cal.get(Calendar.YEAR);
        cal.setTime(date);
        int compareYear = cal.get(Calendar.YEAR);
        int compareYearDays = cal.get(Calendar.DAY_OF_YEAR);
        return todayYearDays - compareYearDays + ((todayYear - compareYear) * ONE_YEAR_DAYS);
    }

    private static String getSimpleTimeStr(Date date) {
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getInstance();
        sdf.applyPattern("HH:mm");
        return sdf.format(date);
    }

    /**
     * Differences of 365 days or more get a whole-year prefix. For example, 800 days gives 800 /
     * 365 = 2 followed by YEAR_AGO, then the MM-dd text.
     */
    private static String getSimpleDateStr(Date date) {
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getInstance();
        int days = getDayWithToday(date);
        String pre = "";
        if (days >= ONE_YEAR_DAYS) {
            sdf.applyPattern("MM-dd");
            pre = (days / ONE_YEAR_DAYS) + YEAR_AGO;
        } else {
            sdf.applyPattern("MM-dd");
        }
        return pre + sdf.format(date);
    }

    /**
     * Holds one UTC ISO formatter per thread, created lazily in dateFromString, so no two threads
     * use the same instance.
     */
    private static final ThreadLocal<SimpleDateFormat> THREAD_LOCAL_DATE_FORMAT =
            new ThreadLocal<SimpleDateFormat>();

    /**
     * Returns null for empty or unparseable text. An all-digit string is read as epoch
     * milliseconds; one too long for a long makes Long.parseLong throw NumberFormatException,
     * which is not caught here.
     */
    public static Date dateFromString(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }
        if (isDigitString(dateString)) {
            return new Date(Long.parseLong(dateString));
        } else {
            SimpleDateFormat dateFormat = THREAD_LOCAL_DATE_FORMAT.get();
            if (dateFormat == null) {
                // The quoted T and Z are matched as literal characters, so Z is not read as an
                // offset; the UTC zone set next supplies the offset instead.
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                THREAD_LOCAL_DATE_FORMAT.set(dateFormat);
            }
            try {
                return dateFormat.parse(dateString);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Null gives false. The empty string skips the loop and gives true, but dateFromString screens
     * out empty input before calling this.
     */
    public static boolean isDigitString(String value) {
        if (value == null) {
            return false;
        }
        int length = value.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives an empty string for a null date; otherwise the includeYear flag chooses between the
     * pattern with the year and the month-day pattern.
     */
    public static String makeBirthdayText(Date date, boolean includeYear) {
        String result = "";
        if (date != null) {
            SimpleDateFormat dateFormat;
            if (includeYear) {
                dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            } else {
                dateFormat = new SimpleDateFormat("MM月dd日");
            }
            result = dateFormat.format(date);
        }
        return result;
    }

    public static String getTodayString() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Gives an empty string for a null date, and uses the same yyyy-MM-dd pattern as
     * getTodayString.
     */
    public  static  String formatDate(Date date){
        String dateString = "";
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
             dateString = formatter.format(date);
        }
        return dateString;
    }


}
