/*
 * Reads the app's version name through the library's global context, and the device's ANDROID_ID
 * through a context the caller passes in.
 */
package com.selvivel.rxretrofit.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.selvivel.rxretrofit.base.BaseRxHttpApplication;

/**
 * Description 应用与设备信息
 */
public class AppUtils {

    /**
     * 应用版本名（清单中的 versionName）
     */
    public static String getAppVersion() {
        Context context = BaseRxHttpApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string rather than null when the package lookup fails.
            return "";
        }
    }

    /**
     * 设备 ID（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
