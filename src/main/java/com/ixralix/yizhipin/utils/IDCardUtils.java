package com.ixralix.yizhipin.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Checks a mainland China resident ID number (GB 11643): 18 characters (17 digits and a check
 * digit 0-9 or X) or the old 15-digit form, a known province code, a real birth date not in the
 * future, and for 18 characters the ISO 7064 MOD 11-2 check digit.
 */
public class IDCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    private IDCardUtils() {
    }

    /**
     * Returns "" for a valid number, otherwise the reason it is not valid.
     * For example "11010519491231002X" is valid, "110105194912310021" has a wrong check digit.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null) {
            return "身份证号码不能为空";
        }
        String id = idCard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // the 15-digit form: all digits, two-digit year of the 1900s, no check digit
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!isDigits(body)) {
            return id.length() == 18 ? "身份证号码前17位应该都为数字" : "15位身份证号码都应为数字";
        }
        if (id.length() == 18) {
            char last = id.charAt(17);
            if (!(last >= '0' && last <= '9') && last != 'X') {
                return "身份证号码最后一位应为数字或X";
            }
        }
        int province = Integer.parseInt(id.substring(0, 2));
        if (!isProvince(province)) {
            return "身份证地区编码错误";
        }
        int year;
        int month;
        int day;
        if (id.length() == 18) {
            year = Integer.parseInt(id.substring(6, 10));
            month = Integer.parseInt(id.substring(10, 12));
            day = Integer.parseInt(id.substring(12, 14));
        } else {
            year = 1900 + Integer.parseInt(id.substring(6, 8));
            month = Integer.parseInt(id.substring(8, 10));
            day = Integer.parseInt(id.substring(10, 12));
        }
        String dateError = checkBirthday(year, month, day);
        if (dateError != null) {
            return dateError;
        }
        if (id.length() == 18 && id.charAt(17) != checkCode(body)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }

    private static String checkBirthday(int year, int month, int day) {
        if (month < 1 || month > 12) {
            return "身份证月份无效";
        }
        GregorianCalendar birthday = new GregorianCalendar(year, month - 1, 1);
        if (day < 1 || day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return "身份证日期无效";
        }
        birthday.set(Calendar.DAY_OF_MONTH, day);
        Calendar now = Calendar.getInstance();
        if (year < 1900 || birthday.after(now) || now.get(Calendar.YEAR) - year > 150) {
            return "身份证生日不在有效范围";
        }
        return null;
    }

    // ISO 7064 MOD 11-2 over the first 17 digits
    private static char checkCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return s.length() > 0;
    }

    private static boolean isProvince(int code) {
        for (int p : PROVINCES) {
            if (p == code) {
                return true;
            }
        }
        return false;
    }
}
