/*
 * A WebView chrome client that passes every overridden callback unchanged to InjectedChromeClient.
 * It is built either from an injected name and class or from a ready JsCallJava, both of which go
 * straight to the superclass. Alert, confirm, prompt and progress events therefore behave exactly
 * as the superclass handles them.
 */
package com.zenmetro.tzg.merchant.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

public class CustomChromeClient extends InjectedChromeClient {
    public CustomChromeClient(String injectedName, Class injectedCls) {
        super(injectedName, injectedCls);
    }

    /**
     * An alternative to the name-and-class constructor: a JsCallJava the caller already has is
     * handed to the superclass.
     */
    public CustomChromeClient(JsCallJava jsCallJava) {
        super(jsCallJava);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
