/*
 * Shows the splash screen for DELAYED_TIME, then opens LaunchActivity and closes the splash. The
 * delay is posted from the constructor through a Handler bound to the looper of the thread that
 * builds this view model.
 */
package com.zenmetro.tzg.merchant.viewmodel;

import android.os.Handler;

import com.zenmetro.tzg.merchant.base.BaseViewModel;
import com.zenmetro.tzg.merchant.databinding.ActivitySplashBinding;
import com.zenmetro.tzg.merchant.ui.activity.LaunchActivity;
import com.zenmetro.tzg.merchant.ui.activity.SplashActivity;

public class SplashViewModel extends BaseViewModel {

    /**
     * Passed to postDelayed, so it is 1500 milliseconds.
     */
    private static final int DELAYED_TIME = 1500;
    private SplashActivity mActivity;
    private ActivitySplashBinding mBinding;

    public SplashViewModel(ActivitySplashBinding binding, SplashActivity activity) {
        mActivity = activity;
        mBinding = binding;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity.isFinishing()) {
                    return; // 用户已离开启动页
                }
                LaunchActivity.launch(mActivity);
                // Finishing after the launch keeps the splash screen out of the back stack.
                mActivity.finish();
            }
        }, DELAYED_TIME);
    }

}
