/*
 * Shows short toasts through a context saved once by init, which keeps the application context
 * rather than the one passed. Calling showToast before init fails on the null context.
 */
package com.zenmetro.tzg.merchant.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能描述：toast 提示
 */
public class ToastUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showToast(int resId) {
        showToast(sContext.getString(resId));
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
