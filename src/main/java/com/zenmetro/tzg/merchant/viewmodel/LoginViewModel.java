/*
 * Checks the user name and password bound from the login screen, then calls the login API and,
 * when it succeeds, stores the returned LoginModel and opens the web home page. The layout binds
 * its inputs through getPhone and getPassword. login reads those fields, and
 * Transformer.switchSchedulers decides the threads the request and its callbacks run on. The
 * subscription is added to the inherited mDisposables collection, so it is held alongside any
 * other subscriptions the base class keeps.
 */
package com.zenmetro.tzg.merchant.viewmodel;

import android.databinding.ObservableField;
import android.util.Log;

import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.api.ApiService;
import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.base.BaseViewModel;
import com.zenmetro.tzg.merchant.base.BaseWebViewActivity;
import com.zenmetro.tzg.merchant.model.LoginModel;
import com.zenmetro.tzg.merchant.ui.activity.LoginActivity;
import com.zenmetro.tzg.merchant.utils.Constants;
import com.zenmetro.tzg.merchant.utils.EmptyUtils;
import com.zenmetro.tzg.merchant.utils.ToastUtil;
import com.selvivel.rxretrofit.RxRetrofitUtils;
import com.selvivel.rxretrofit.base.BaseModel;
import com.selvivel.rxretrofit.http.CommonObserver;
import com.selvivel.rxretrofit.interceptor.Transformer;
import com.selvivel.rxretrofit.utils.SPUtils;

import io.reactivex.disposables.Disposable;

public class LoginViewModel extends BaseViewModel {
    /**
     * Holds the user name input, but it is exposed through getPhone rather than a getter named
     * after the field.
     */
    private ObservableField<String> mUserName = new ObservableField<>();
    private ObservableField<String> mPassword = new ObservableField<>();
    /**
     * Kept so the success callback can start the web page from this screen and then finish it.
     */
    private LoginActivity mActivity;
    private static final String TAG = LoginViewModel.class.getSimpleName();

    public LoginViewModel(LoginActivity activity) {
        mActivity = activity;
    }


    public ObservableField<String> getPhone() {
        return mUserName;
    }

    public ObservableField<String> getPassword() {
        return mPassword;
    }

    public void login() {
        // The checks run in order, so only the first empty field is reported, and no request is
        // sent until both fields are filled in.
        if (EmptyUtils.isEmpty(mUserName.get())) {
            ToastUtil.showToast(R.string.please_input_user_name);
        } else if (EmptyUtils.isEmpty(mPassword.get())) {
            ToastUtil.showToast(R.string.please_input_password);
        } else {
            RxRetrofitUtils.createApi(ApiService.class)
                    .login(mUserName.get(), mPassword.get())
                    .compose(Transformer.<LoginModel>switchSchedulers())
                    .subscribe(new CommonObserver<LoginModel>() {
                        @Override
                        protected void getDisposable(Disposable d) {
                            // Registering the subscription in the inherited collection lets it be
                            // disposed together with the others held there.
                            mDisposables.add(d);
                        }

                        @Override
                        protected void onError(String errorCode, String msg) {
                            // The server or network message is shown as it is, and no login state
                            // is changed.
                            ToastUtil.showToast(msg);
                        }

                        @Override
                        protected void onSuccess(LoginModel loginModel) {
                            loginSuccess(loginModel);
                        }

                        protected void loginSuccess(LoginModel loginModel) {
                            Log.d(TAG, "success");
                            // This is saved under LOGIN_INFO, the same key that
                            // NativeMethod.logout later overwrites with an empty LoginModel.
                            SPUtils.put(Constants.LOGIN_INFO, loginModel);
                            TzgApplication.getAppInstance().setLogin(true);
                            TzgApplication.getAppInstance().setLoginModel(loginModel);
                            BaseWebViewActivity.start(mActivity, Constants.INDEX_URL, "", false);
                            // Finishing after the web page starts means Back from the home page
                            // does not return to the login form.
                            mActivity.finish();
                        }
                    });

        }
    }
}
