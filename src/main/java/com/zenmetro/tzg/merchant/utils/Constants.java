/*
 * Shared keys and values: the login-info key, a request timeout of 10 (its unit is set where it is
 * used), the index page URL, the OS tag, and the Intent extra keys that
 * ScanPutStorageActivity.launch writes.
 */
package com.zenmetro.tzg.merchant.utils;

/**
 * 功能描述：基础常量
 * <p>
 */
public class Constants {

    public static final String LOGIN_INFO = "login_info";
    /**
     * 请求网络时长
     */
    public static final int REQUEST_TIME_OUT = 10;
    /**
     * 默认请求首页URL
     */
    public final static String INDEX_URL = "http://merchant.example/index.php/Supplier/Index/index?";

    /**
     * 请求OS平台
     */
    public static final String OS = "android";

    /**
     * 条形码
     */
    public static final String BAR_CODE = "barcode";
    public static final String URL = "url";
    public static final String GOODS_NUMBER = "goods_number";
    public static final String DEMAND_NO = "demand_no";
}
