/*
 * Validates mobile numbers. isValidPhone needs exactly 11 characters and then a full regex match:
 * a leading 1, one character from the bracketed set, and nine digits. For example, 13812345678
 * passes and 12812345678 fails.
 */
package com.zenredor.commonlibrary.util;

import android.text.TextUtils;

public class ValidationUtils {
    public static boolean isValidPhone(String val) {
        return hasLength(val, 11) && isPhoneNumber(val);
    }

    /*校验字符串指定长度*/
    public static boolean hasLength(String val, int length) {
        return !val.isEmpty() && val.length() == length;
    }

    /*
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String contact) {

        if (TextUtils.isEmpty(contact)) {
            return false;

        } else {
            return contact.matches("^1[3|4|5|7|8|9]\\d{9}$");
        }
    }

}
