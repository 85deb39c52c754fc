/*
 * Checks strings against a mobile-number pattern.
 */
package com.dalridex.lib_common.util;

import java.util.regex.Pattern;

public class Util {

    /**
     * Matches a 1, then a digit 3–9, then nine more digits: 13800138000 passes, while 12800138000
     * and 1380013800 fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
