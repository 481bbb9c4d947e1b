/*
 * String helpers: an emptiness check, lenient int and long parsing that yields 0 on failure, and
 * random alphanumeric strings drawn from a SecureRandom.
 */
package com.dorrara.kbbaselib.util;

import java.security.SecureRandom;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * null 或长度为 0 时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 不能解析时返回 0
     */
    public static int stringToInt(String str) {
        try {
            // Whitespace is trimmed first, so " 42 " gives 42. Null input fails on trim, and that
            // NullPointerException is caught. Out-of-range input such as "3000000000" fails to
            // parse. Both cases give 0.
            return Integer.parseInt(str.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 不能解析时返回 0
     */
    public static long stringToLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 由大小写字母和数字组成的随机串
     */
    public static String generateRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is chosen uniformly from the 62 in RANDOM_CHARS.
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }
}
