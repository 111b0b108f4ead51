/*
 * True only for a non-empty string of ASCII digits; null gives false.
 */
package com.selvitia.transapp.utils;

public class PhoneAndPwdUtil {
    // 是否全为数字
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
