/*
 * Adds isMobile as another name for the inherited isValidPhone, so both give the same answer for
 * any input.
 */
package com.evvatra.yjqc.utils;

import com.zenredor.commonlibrary.util.ValidationUtils;

/**
 * The phone checks of ValidationUtils: isPhoneNumber checks the pattern, isMobile also the length.
 */
public class PhoneUtils extends ValidationUtils {

    public static boolean isMobile(String mobile) {
        return isValidPhone(mobile);
    }
}
