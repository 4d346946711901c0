/*
 * Injects the bridge script once per page load and answers the page's prompt() calls with the
 * bridge's JSON reply.
 */
package com.zenmetro.tzg.merchant.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 页面加载时注入 JsCallJava 的脚本，并通过 onJsPrompt 应答页面的调用
 */
public class InjectedChromeClient extends WebChromeClient {
    private static final int INJECT_PROGRESS = 25;
    private final JsCallJava mJsCallJava;
    private boolean mIsInjected;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this(new JsCallJava(injectedName, injectedCls));
    }

    public InjectedChromeClient(JsCallJava jsCallJava) {
        mJsCallJava = jsCallJava;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 进度较低时视为新页面开始加载，超过后每个页面只注入一次
        if (newProgress <= INJECT_PROGRESS) {
            mIsInjected = false;
        } else if (!mIsInjected) {
            // Example: progress reports of 10, 30, 70 and 100 inject once, at 30; the next page's
            // report of 10 clears the flag again.
            view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
            mIsInjected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.confirm(mJsCallJava.call(view, message));
        // Every prompt from the page is taken as a bridge call. Returning true tells the WebView
        // the prompt is handled, so no dialog appears.
        return true;
    }
}
