/*
 * Shows a URL in a WebView, reading the URL, a fallback title and a toolbar flag from the intent
 * extras that start writes. Back presses walk the WebView history first. The page title reported
 * by WebViewUtils replaces the toolbar title when it is non-empty.
 */
package com.zenmetro.tzg.merchant.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.databinding.ActivityWebViewBinding;
import com.zenmetro.tzg.merchant.utils.ExtraParams;
import com.zenmetro.tzg.merchant.viewmodel.WebActivityViewModel;
import com.zenmetro.tzg.merchant.webview.WebViewUtils;

public class BaseWebViewActivity extends BaseActivity<ActivityWebViewBinding> implements WebViewUtils.TitleOnSetListener {

    private static final String TAG = BaseWebViewActivity.class.getSimpleName();

    private String mTitle;

    public static void start(Activity activity, String url, String alias, boolean needTolBar) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra(ExtraParams.EXTRA_WEB_URL, url);
        intent.putExtra("need_toolbar", needTolBar);
        intent.putExtra(ExtraParams.EXTRA_TITLE, alias);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initData(getIntent());
        // Swipe-back, which BaseActivity enables, is switched off for this screen.
        setSwipeBackEnable(false);
    }

    private void initData(Intent intent) {
        String url = intent.getStringExtra(ExtraParams.EXTRA_WEB_URL);
        mTitle = intent.getStringExtra(ExtraParams.EXTRA_TITLE);
        // Defaults to false when the extra is absent.
        boolean needTolbar = intent.getBooleanExtra("need_toolbar", false);
        // getBinding().getViewModel() is the WebActivityViewModel that BaseActivity bound from
        // getViewModel.
        getBinding().getViewModel().setIsNeedTooBar(needTolbar);

        WebViewUtils.loadUrl(this, getBinding().webView, url, this);
    }


    @Override
    public void onBackPressed() {
        // Leaves the activity only once the WebView has no page to go back to.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (getBinding().webView != null) {
            // Detaches the WebView from its parent and destroys it before super.onDestroy runs.
            ViewGroup parent = (ViewGroup) getBinding().webView.getParent();

            if (parent != null) {
                parent.removeView(getBinding().webView);
            }
            getBinding().webView.removeAllViews();
            getBinding().webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BaseViewModel getViewModel() {
        return new WebActivityViewModel();
    }

    @Override
    public void setWebViewTitle(String title) {
        // An empty or null page title falls back to the alias passed to start.
        if (!TextUtils.isEmpty(title)) {
            getBinding().commonToolbarInclude.titleTv.setText(title);
        } else {
            getBinding().commonToolbarInclude.titleTv.setText(mTitle);
        }
    }
}
