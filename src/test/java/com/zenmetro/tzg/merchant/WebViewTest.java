/*
 * Exercises the web page screen through Robolectric's WebView shadow. open() starts the screen
 * with a URL, a toolbar flag and a fallback title. The tests read back the URLs loaded, the cookie
 * set, the toolbar state and the activities started. prompt() stands in for the page's JavaScript
 * bridge: it passes a JSON call of method, argument types and arguments to the chrome client's
 * onJsPrompt, and returns the JSON reply, code 200 when handled and 500 when refused. The last
 * test forces an old SDK level to reach the loadUrl path of WebViewUtils.
 */
package com.zenmetro.tzg.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.selvivel.rxretrofit.utils.SPUtils;
import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.base.BaseWebViewActivity;
import com.zenmetro.tzg.merchant.databinding.ActivityWebViewBinding;
import com.zenmetro.tzg.merchant.model.LoginModel;
import com.zenmetro.tzg.merchant.ui.activity.LoginActivity;
import com.zenmetro.tzg.merchant.ui.activity.ScanPutStorageActivity;
import com.zenmetro.tzg.merchant.webview.WebViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private BaseWebViewActivity mActivity;
    private ActivityWebViewBinding mBinding;

    /**
     * Each call builds a new activity and replaces mActivity and mBinding; the earlier activity is
     * left as it was.
     */
    private void open(String url, boolean needToolbar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("url", url).putExtra("need_toolbar", needToolbar).putExtra("title", "样品");
        mActivity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        mBinding = TestServer.binding(mActivity);
    }

    /** What the page's JS.method(...) hands the chrome client through prompt(), as the WebView would. */
    private String prompt(String message) {
        // The receiver does nothing; the reply the chrome client passes to confirm is read back
        // from the result.
        JsPromptResult result = new JsPromptResult(r -> { });
        // onJsPrompt must return true, meaning the client took the prompt itself instead of
        // showing a dialog.
        assertTrue(shadowOf(mBinding.webView).getWebChromeClient().onJsPrompt(mBinding.webView, "", message, "", result));
        return result.getStringResult();
    }

    @Test
    public void loadsUrlWithUserAndShowsToolbarAndTitle() {
        // The login model must be set before open(), since the user is added when the first URL is
        // built.
        TzgApplication.getAppInstance().setLoginModel(new Gson().fromJson("{\"user_id\":\"7\",\"token\":\"t9\"}", LoginModel.class));
        open("http://merchant.example/a?", true);
        // A URL ending in ? gets user_id=7&token=t9 appended as it is.
        assertEquals("http://merchant.example/a?user_id=7&token=t9", shadowOf(mBinding.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("http://merchant.example/").contains("os=android"));
        assertTrue(mBinding.webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, mBinding.commonToolbarInclude.getRoot().getVisibility());

        // Finishing the page copies the WebView's title into the toolbar; an empty title then
        // falls back to the title extra.
        shadowOf(mBinding.webView).getWebViewClient().onPageFinished(mBinding.webView, "");
        assertEquals(mBinding.webView.getTitle(), mBinding.commonToolbarInclude.titleTv.getText().toString());
        mActivity.setWebViewTitle("");
        assertEquals("样品", mBinding.commonToolbarInclude.titleTv.getText().toString());

        // A URL that already holds token= loads unchanged; b with no query gets
        // ?user_id=7&token=t9, and b?c=1 gets &user_id=7&token=t9, as the checks below trace.
        open("http://merchant.example/a?token=x", false);
        assertEquals("http://merchant.example/a?token=x", shadowOf(mBinding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, mBinding.commonToolbarInclude.getRoot().getVisibility());
        open("http://merchant.example/b", false);
        assertEquals("http://merchant.example/b?user_id=7&token=t9", shadowOf(mBinding.webView).getLastLoadedUrl());
        open("http://merchant.example/b?c=1", false);
        assertEquals("http://merchant.example/b?c=1&user_id=7&token=t9", shadowOf(mBinding.webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksWebHistoryBeforeClosing() {
        open("http://merchant.example/a?", false);
        // With history, back only calls goBack, once, and the screen stays; without it, the screen
        // finishes.
        shadowOf(mBinding.webView).setCanGoBack(true);
        mActivity.onBackPressed();
        assertEquals(1, shadowOf(mBinding.webView).getGoBackInvocations());
        assertFalse(mActivity.isFinishing());
        shadowOf(mBinding.webView).setCanGoBack(false);
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void pageGetsBridgeScriptAndUnknownCallsAreRefused() {
        open("http://merchant.example/a?", false);
        WebView webView = mBinding.webView;
        // After progress reports of 10 and 80, the last loaded URL is expected to be the
        // javascript: bridge script defining window["JS"] with logout and scanCodeSendGoods.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 80);
        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("window[\"JS\"]"));
        assertTrue(script.contains("logout:function") && script.contains("scanCodeSendGoods:function"));

        // An unknown method, and a known one given a string where an object is expected, both get
        // code 500 and start nothing.
        assertTrue(prompt("{\"method\":\"pay\",\"types\":[],\"args\":[]}").contains("\"code\":500"));
        assertTrue(prompt("{\"method\":\"scanCodeSendGoods\",\"types\":[\"string\"],\"args\":[\"x\"]}").contains("\"code\":500"));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void pageLogoutClearsLoginAndOpensLogin() {
        TzgApplication.getAppInstance().setLogin(true);
        open("http://merchant.example/a?", false);
        // Logout is expected to clear the flag, the stored user id and the site cookie, then open
        // login and finish this screen.
        assertTrue(prompt("{\"method\":\"logout\",\"types\":[],\"args\":[]}").contains("\"code\":200"));
        assertFalse(TzgApplication.getAppInstance().isLogin());
        assertNull(((LoginModel) SPUtils.get(mActivity, "login_info")).getUserId());
        assertNull(CookieManager.getInstance().getCookie("http://merchant.example/"));
        assertEquals(LoginActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void pageScanOpensScannerWithItsValues() {
        open("http://merchant.example/a?", false);
        // The page's goods_no key reaches the scanner as the goods_number extra; the other values
        // keep their names.
        prompt("{\"method\":\"scanCodeSendGoods\",\"types\":[\"object\"],\"args\":[{\"url\":\"http://merchant.example/d\","
                + "\"barcode\":\"B1,B2\",\"goods_no\":\"G1\",\"demand_no\":\"D1\"}]}");
        Intent scan = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ScanPutStorageActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("http://merchant.example/d", scan.getStringExtra("url"));
        assertEquals("B1,B2", scan.getStringExtra("barcode"));
        assertEquals("G1", scan.getStringExtra("goods_number"));
        assertEquals("D1", scan.getStringExtra("demand_no"));
    }

    @Test
    public void androidCallJsEscapesTheParameter() {
        open("http://merchant.example/a?", false);
        WebViewUtils.androidCallJs(mBinding.webView, "it's\n");
        // The apostrophe becomes \' and the newline \n, keeping the argument one single-quoted
        // JavaScript string; on the current SDK the call goes through evaluateJavascript.
        assertEquals("javascript:getScan('it\\'s\\n')", shadowOf(mBinding.webView).getLastEvaluatedJavascript());
        int sdk = Build.VERSION.SDK_INT;
        // SDK 18 is below 19, where evaluateJavascript first appeared, so the call is expected to
        // use loadUrl; finally restores the real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            WebViewUtils.androidCallJs(mBinding.webView, "B1");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("javascript:getScan('B1')", shadowOf(mBinding.webView).getLastLoadedUrl());
    }
}
