/*
 * Stand-in for com.zhy okhttputils, which no registry serves: written for this app, it only keeps
 * the OkHttpClient that TzgApplication hands it.
 */
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient sOkHttpClient;

    /**
     * Returns nothing here, unlike the library's initClient, which returns the shared OkHttpUtils
     * instance.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        sOkHttpClient = okHttpClient;
    }
}
