/*
 * Checks mobile and plate numbers against precompiled patterns; a null input returns false.
 */
package com.obrerio.hyc.utils;

import java.util.regex.Pattern;

/**
 * 手机号、车牌号格式校验。
 */
public final class RegularUtils {

    /** 1 开头、第二位 3-9 的 11 位手机号，例如 13800000000。 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 省份简称 + 发牌机关字母 + 5 位（普通）或 6 位（新能源）字母数字，末位可为挂/学/警/港/澳。
     * 字母不区分大小写，例如 京A12345、粤b12345、沪AD12345。
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Za-z]"
                    + "[A-Za-z0-9]{4,5}[A-Za-z0-9挂学警港澳]$");

    private RegularUtils() {
    }

    public static boolean isMobile(String mobile) {
        // matches() must cover the whole string, so a trailing space fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isCarnumber(String carNumber) {
        // Total length is 7 or 8 characters: one province character, one letter, 4 or 5 letters or
        // digits, and one last character. For example, 京A12345 is 1 + 1 + 4 + 1.
        return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
    }
}
