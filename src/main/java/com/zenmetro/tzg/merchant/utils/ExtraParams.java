/*
 * Intent extra key names; EXTRA_NEED_TOOLBAR and EXTRA_TITLE hold the same key string.
 */
package com.zenmetro.tzg.merchant.utils;

/**
 * 功能描述：Intent 传递字段
 * <p>
 */
public class ExtraParams {

    public final static String EXTRA_WEB_URL = "url";
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_NEED_TOOLBAR = "title";
}
