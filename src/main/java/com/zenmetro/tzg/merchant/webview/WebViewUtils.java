/*
 * Prepares a WebView with JavaScript, DOM and database storage, and zoom turned on. It also
 * attaches a chrome client and a client that reports the page title. Before loading, it sets an
 * "os=android" cookie through the process-wide CookieManager and appends the logged-in user id and
 * token to the URL unless already present. clearCookie empties that same shared cookie store.
 * androidCallJs calls the page's getScan function with one escaped string argument.
 */
package com.zenmetro.tzg.merchant.webview;

import android.app.Activity;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.utils.Sdk_Version;
import com.orhanobut.logger.Logger;

public class WebViewUtils {
    /**
     * 配置 WebView 并加载页面，必要时附加用户参数
     *
     * @param activity
     * @param webView
     * @param url
     * @param titleListener 页面加载完成后接收标题，可为 null
     */
    public static void loadUrl(Activity activity, WebView webView, String url, TitleOnSetListener titleListener) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//调整到适合webview的大小
        webSettings.setDatabaseEnabled(true);//启用数据库存储
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);//启用内置缩放控件
        // Only the class of the new NativeMethod is handed to the chrome client, together with the
        // name "JS". The instance itself is discarded.
        webView.setWebChromeClient(new CustomChromeClient("JS", new NativeMethod(activity).getClass()));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is read once the page has finished loading, so it is the title of the
                // loaded document. Callers that do not need it pass null.
                if (titleListener != null) {
                    titleListener.setWebViewTitle(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // The cookie is set before loadUrl so that the first request already carries it.
        addCookie(activity);
        // This is a plain substring test, so any URL containing "token" or "user_id" anywhere is
        // left unchanged.
        if(!url.contains("token")&&!url.contains("user_id")){
            // Examples: "a?" and "a?x=1&" get no separator, "a?x=1" gets "&", and "a" gets "?".
            String separator = url.endsWith("?") || url.endsWith("&") ? "" : url.contains("?") ? "&" : "?";
            url=url+separator+"user_id="+TzgApplication.getAppInstance().getLoginUserId()+"&token="+TzgApplication.getAppInstance().getToken();
        }
        webView.loadUrl(url);
        // token 不写入日志
        Logger.e("web_url=="+url.replaceAll("token=[^&]*", "token=***"));
        // On releases below Sdk_Version.SDK_17, these three named JavaScript interfaces are
        // removed from the WebView.
        if (Build.VERSION.SDK_INT < Sdk_Version.SDK_17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    public static void clearCookie(Activity activity) {
        // createInstance must run before CookieSyncManager.getInstance(), and sync then writes the
        // change out. This clears the cookies of every site in the shared store, not just this
        // app's host.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    private static void addCookie(Activity activity) {
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("http://merchant.example/", "os=android");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 调用js
     *
     * @param webView
     * @param param
     */
    public static void androidCallJs(WebView webView, String param) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//    允许JavaScript,必须要打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 转义参数，避免破坏 js 字符串
        String escaped = param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Older releases run the call as a javascript: URL. Release 19 and later use
        // evaluateJavascript, whose result is ignored.
        if (android.os.Build.VERSION.SDK_INT <= Sdk_Version.SDK_18) {
            webView.loadUrl("javascript:getScan('" + escaped + "')");
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {//因为该方法在 Android 4.4 版本才可使用，所以使用时需进行版本判断
            webView.evaluateJavascript("javascript:getScan('" + escaped + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //  js 返回的结果，此处不处理
                }
            });
        }
    }

    /**
     * Receives the page title after each page finishes loading.
     */
    public interface TitleOnSetListener {
        void setWebViewTitle(String title);
    }
}
