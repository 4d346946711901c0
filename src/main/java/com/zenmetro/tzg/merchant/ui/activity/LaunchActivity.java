/*
 * Routing screen with no layout of its own. On each resume it registers itself with
 * ActivityManage, then opens the index web page when the user is logged in or the login screen
 * otherwise, and finishes. onDestroy takes it off the ActivityManage stack again.
 */
package com.zenmetro.tzg.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.base.BaseWebViewActivity;
import com.zenmetro.tzg.merchant.utils.ActivityManage;
import com.zenmetro.tzg.merchant.utils.Constants;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManage.getInstance()
                .addActivityToStack(this);
        if (TzgApplication.getAppInstance()
                .isLogin()) {
            BaseWebViewActivity.start(this, Constants.INDEX_URL, "", false);
        } else {
            LoginActivity.start(this);
        }
        // Finishing right after routing means pressing back on the next screen does not land on
        // this empty screen.
        finish();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LaunchActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.getInstance()
                .removeAssignActivity(this);
    }
}
