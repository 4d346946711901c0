/*
 * Native actions that page JavaScript can call: logging out and opening the scan-to-storage
 * screen. The constructor stores its activity in a static field that both static methods use. Only
 * the most recently constructed instance's activity is used, and neither method does anything
 * until an instance has been built. logout clears the login flag, overwrites the stored login with
 * an empty LoginModel, clears web cookies, opens the login screen and finishes the current
 * activity.
 */
package com.zenmetro.tzg.merchant.webview;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.model.LoginModel;
import com.zenmetro.tzg.merchant.ui.activity.LoginActivity;
import com.zenmetro.tzg.merchant.ui.activity.ScanPutStorageActivity;
import com.zenmetro.tzg.merchant.utils.Constants;
import com.zenmetro.tzg.merchant.utils.EmptyUtils;
import com.selvivel.rxretrofit.utils.SPUtils;

import org.json.JSONObject;

public class NativeMethod {
    private static Activity sActivity;

    public NativeMethod(Activity activity) {
        sActivity = activity;
    }

    @JavascriptInterface
    public static void logout(WebView webview) {
        if (EmptyUtils.isNotEmpty(sActivity)) {
            TzgApplication.getAppInstance().setLogin(false);
            SPUtils.put(Constants.LOGIN_INFO, new LoginModel());
            WebViewUtils.clearCookie(sActivity);
            LoginActivity.start(sActivity);
            sActivity.finish();
        }
    }

    @JavascriptInterface
    public static void scanCodeSendGoods(WebView webview, JSONObject data) {
        Log.d(NativeMethod.class.getSimpleName(), data.toString());
        // optString returns an empty string for a missing key, so absent fields reach
        // ScanPutStorageActivity as empty strings rather than null.
        String url = data.optString("url");
        String barcode = data.optString("barcode");
        String goodsNo = data.optString("goods_no");
        String demandNo = data.optString("demand_no");
        // Without a stored activity the scan screen is not opened.
        if (EmptyUtils.isNotEmpty(sActivity)) {
            ScanPutStorageActivity.launch(sActivity, url, barcode, goodsNo, demandNo);
        }

    }
}
