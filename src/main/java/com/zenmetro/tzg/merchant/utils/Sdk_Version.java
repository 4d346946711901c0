/*
 * Integer constants for Android API levels 17 and 18.
 */
package com.zenmetro.tzg.merchant.utils;

/**
 * 功能描述：系统版本
 * <p>
 */

public class Sdk_Version {
    public static final int SDK_17 = 17;
    public static final int SDK_18 = 18;
}
