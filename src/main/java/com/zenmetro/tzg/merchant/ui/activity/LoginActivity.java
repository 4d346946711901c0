/*
 * Login screen built on BaseActivity. It supplies the activity_login layout and a LoginViewModel,
 * and forwards taps on the login view to the view model held by the generated binding. Swipe-back
 * is turned off when the view is set up.
 */
package com.zenmetro.tzg.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.base.BaseActivity;
import com.zenmetro.tzg.merchant.base.BaseViewModel;
import com.zenmetro.tzg.merchant.databinding.ActivityLoginBinding;
import com.zenmetro.tzg.merchant.viewmodel.LoginViewModel;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public BaseViewModel getViewModel() {
        // A new LoginViewModel is built on each call, and onClick reads whatever view model the
        // binding currently holds.
        return new LoginViewModel(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first so its shared click handling still applies before the login
        // case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login:
                getBinding().getViewModel()
                        .login();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Turned off so the login screen cannot be dismissed with a swipe gesture.
        setSwipeBackEnable(false);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
