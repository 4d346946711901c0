/*
 * Splash screen that supplies only its layout and a SplashViewModel built from the binding and
 * this activity, with no logic of its own beyond these two hooks.
 */
package com.zenmetro.tzg.merchant.ui.activity;

import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.base.BaseActivity;
import com.zenmetro.tzg.merchant.base.BaseViewModel;
import com.zenmetro.tzg.merchant.databinding.ActivitySplashBinding;
import com.zenmetro.tzg.merchant.viewmodel.SplashViewModel;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public BaseViewModel getViewModel() {
        return new SplashViewModel(getBinding(), this);
    }
}
