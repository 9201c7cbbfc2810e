/*
 * Static helpers that draw distinct random lowercase letters, optionally skipping some, and map
 * option indexes 0 to 3 to the letters A to D and back; main prints five random letters as a quick
 * manual check.
 */
package com.ixralix.yizhipin.utils;

public class AppUtils {

    /**
     * 获取a-z的随机字母数组
     */
    public static char[] getRandomLetters(int number) {
        // Each slot is drawn again until a letter not yet chosen comes up, so number must not
        // exceed 26 or the loop never ends.
        char[] letters = new char[number];
        boolean flag;//记录数组之中是否已经有了某个字母
        for (int i = 0; i < letters.length; i++) {
            flag = true;
            //随机数字 这里我们选 A-Z的大写字母  [65  66,67...89 90]为A到Z
            int random_foo = (int) (65 + Math.random() * 26);
            char foo = (char) random_foo;
            for (int j = 0; j < i; j++) {
                if (foo + 32 == letters[j]) {
                    flag = false;
                    // Decrementing i cancels the loop's increment, so the same slot is drawn
                    // again.
                    i--;
                    break;
                }
            }
            if (flag) {
                letters[i] = (char) (foo + 32);
            }
        }

        return letters;
    }

    /**
     * 获取a-z的随机字母数组(排除某些字母)
     */
    public static char[] getRandomLettersExcept(int number, char[] except) {
        char[] letters = new char[number];
        boolean flag;//记录数组之中是否已经有了某个字母
        for (int i = 0; i < letters.length; i++) {
            flag = true;
            //随机数字 这里我们选 A-Z的大写字母  [65  66,67...89 90]为A到Z
            int random_foo = (int) (65 + Math.random() * 26);
            char foo = (char) random_foo;
            for (int j = 0; j < i; j++) {
                if (foo + 32 == letters[j]) {
                    flag = false;
                    i--;
                    break;
                }
            }
            // Entries of except are compared with the uppercase code before the +32 shift, so only
            // uppercase letters in except exclude anything.
            for (char c : except) {
                if (foo == c) {
                    flag = false;
                    i--;
                    break;
                }
            }
            if (flag) {
                letters[i] = (char) (foo + 32);
            }
        }
        return letters;
    }


    public static void main(String[] args) {
        char[] vals = getRandomLetters(5);

        for (char c : vals)
            System.out.println(">>>>>>" + c);
    }


    /**
     * Any index other than 0 to 3 falls back to "A".
     */
    public static String toABCD(int i) {
        String val = "A";
        switch (i) {
            case 0:
                val = "A";
                break;
            case 1:
                val = "B";
                break;
            case 2:
                val = "C";
                break;
            case 3:
                val = "D";
                break;
        }

        return val;
    }

    /**
     * Inverse of toABCD, case-insensitive: "b" gives 1, unmatched text gives 0, and a null s
     * throws NullPointerException.
     */
    public static int get1234(String s) {

        int val = 0;

        if (s.equalsIgnoreCase("A"))
            val = 0;
        else if (s.equalsIgnoreCase("B"))
            val = 1;
        else if (s.equalsIgnoreCase("C"))
            val = 2;
        else if (s.equalsIgnoreCase("D"))
            val = 3;

        return val;
    }
}
