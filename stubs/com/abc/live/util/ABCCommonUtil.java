// Stand-in for the live-classroom SDK's ABCCommonUtil (proprietary, not available): checks the form
// of an ID card number, a mobile number and an e-mail address.
package com.abc.live.util;

import java.util.regex.Pattern;

public class ABCCommonUtil {

    /** 15 digits, or 17 digits then a digit or X (mainland resident ID). */
    public static boolean isIDCard(String text) {
        return text != null && Pattern.matches("\\d{15}|\\d{17}[\\dXx]", text);
    }

    /** 11 digits starting with 1 (mainland mobile). */
    public static boolean isMobile(String text) {
        return text != null && Pattern.matches("1\\d{10}", text);
    }

    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", text);
    }
}
