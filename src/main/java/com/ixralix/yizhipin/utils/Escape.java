/*
 * Copies letters, digits and the safe symbols as they are, and writes any other UTF-16 char as %XX
 * below 256 or as %uXXXX otherwise, padded with zeros. unescape scans from left to right, tries a
 * %u form with four hex digits first, then a two-digit %XX, and otherwise copies the character. A
 * character outside the BMP is escaped as its two surrogate chars, one after the other.
 */
package com.ixralix.yizhipin.utils;

/**
 * JavaScript escape()/unescape(): ASCII letters, digits and "*@-_+./" stay, other characters
 * below 256 become %XX and the rest %uXXXX. unescape(escape(s)) gives s back.
 */
public class Escape {

    private static final String SAFE = "*@-_+./";

    private Escape() {
    }

    public static String escape(String src) {
        if (src == null) {
            return null;
        }
        // Six chars is the longest output for one input char (%uXXXX), so the builder never has to
        // grow.
        StringBuilder sb = new StringBuilder(src.length() * 6);
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || SAFE.indexOf(c) >= 0) {
                sb.append(c);
            } else if (c < 256) {
                sb.append('%');
                // A newline (10) gets a leading zero and becomes "%0A".
                if (c < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toString(c, 16).toUpperCase());
            } else {
                sb.append("%u");
                String hex = Integer.toString(c, 16).toUpperCase();
                // The hex is padded to four digits, so char 0x100 becomes "%u0100".
                for (int k = hex.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            if (c == '%') {
                // i + 5 < length makes sure all six chars of %uXXXX exist before they are read.
                if (i + 5 < src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
                    sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                // Needs two hex digits after the '%', so a trailing "%4" is copied as it stands.
                if (i + 2 < src.length() && isHex(src, i + 1, 2)) {
                    sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }
            // a '%' that starts no escape is kept as it is
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int start, int count) {
        for (int k = start; k < start + count; k++) {
            // Character.digit accepts both upper-case and lower-case hex, so "%0a" decodes as
            // well.
            if (Character.digit(s.charAt(k), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
