/*
 * Barcode string helpers. One strips everything up to the last separator, one removes the first
 * three characters whenever "SDJ" appears, and one accepts a code made only of ASCII letters and
 * digits.
 */
package com.zenmetro.tzg.merchant.utils;

import java.util.regex.Pattern;

/**
 * 功能描述：处理条形码
 * <p>
 */

public class StrUtils {

    private static final String REGEX_SCAN_CODE = "^[0-9a-zA-Z]+$";

    private StrUtils() {
        throw new RuntimeException("cannot initialize");
    }

    /**
     * 处理url
     *
     * @param str
     * @param spit
     * @return
     */
    public static String spitString(final String str, final String spit) {

        // Keeps the text after the last separator, skipping just one character, so it fits
        // single-character separators. Example: spitString("a/b/c", "/") gives "c", and a string
        // without "/" comes back unchanged.
        return str.contains(spit) ? str.substring(str.lastIndexOf(spit) + 1, str.length()) : str;
    }

    /**
     * 判断参数
     *
     * @param str
     * @return
     */
    public static String toUpCaseSpit(final String str) {
        // Matching ignores case, and "SDJ" may appear anywhere, but the first three characters are
        // always the ones cut. Example: "sdj123" gives "123", "AB-SDJ1" gives "SDJ1", and null or
        // "" is returned as is.
        return EmptyUtils.isNotEmpty(str) && str.toUpperCase()
                .contains("SDJ") ? str.substring(3) : str;

    }

    /**
     * 验证扫描的编码是否为条形码
     *
     * @param code
     * @return
     */
    public static boolean isScanCode(String code) {
        // The + needs at least one character, so "" fails, and a null code throws
        // NullPointerException inside Pattern.
        return Pattern.matches(REGEX_SCAN_CODE, code);
    }


}
