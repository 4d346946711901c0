/*
 * Application entry point that runs three steps on start: it records the singleton instance,
 * restores a saved login from shared preferences, and then configures the HTTP clients. The
 * RxRetrofit config gets the base URL, timeouts, a dynamic parameter interceptor and a fixed map
 * of common parameters. The held LoginModel and login flag are the session state that other code
 * reads through getAppInstance.
 */
package com.zenmetro.tzg.merchant.app;

import com.zenmetro.tzg.merchant.interceptor.ParameterInterceptor;
import com.zenmetro.tzg.merchant.model.LoginModel;
import com.zenmetro.tzg.merchant.utils.Constants;
import com.zenmetro.tzg.merchant.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.selvivel.rxretrofit.RxRetrofitUtils;
import com.selvivel.rxretrofit.base.BaseRxHttpApplication;
import com.selvivel.rxretrofit.utils.AppUtils;
import com.selvivel.rxretrofit.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Description 应用
 */
public class TzgApplication extends BaseRxHttpApplication {


    /**
     * Assigned in init during onCreate, and null before the application has been created.
     */
    private static TzgApplication sInstance;

    private boolean mIsLogin;

    private LoginModel mLoginModel;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        // Runs after init, so the instance and any restored session are in place before the HTTP
        // setup.
        initHttpClient();
    }

    /**
     * 初始化网络客户端
     */
    private void initHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        OkHttpUtils.initClient(okHttpClient);

        RxRetrofitUtils.getInstance()
                .config()
                .setBaseUrl("http://api.example/")
                .setCache()
                .addDynamicParameterInterceptor(new ParameterInterceptor())
                .setParameter(getCommonParameters())
                .setCookie(false)
                .setSslSocketFactory()
                .setReadTimeout(Constants.REQUEST_TIME_OUT)
                .setWriteTimeout(Constants.REQUEST_TIME_OUT)
                .setConnectTimeout(Constants.REQUEST_TIME_OUT)
                .setLog(false);
    }

    /**
     * 获取公共参数
     */
    private Map<String, String> getCommonParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("os", Constants.OS);
        //客户端版本
        map.put("version", AppUtils.getAppVersion());
        //版本对应的接口版本
        map.put("g", "Api" + AppUtils.getAppVersion().replace(".", "_"));
        //设备ID
        map.put("uuid", AppUtils.getDeviceId(this));
        return map;
    }

    public LoginModel getLoginModel() {
        return mLoginModel;
    }

    public void setLoginModel(LoginModel loginModel) {
        mLoginModel = loginModel;
    }

    public String getLoginUserId() {
        // Returns an empty string rather than null when nobody is logged in, and getToken does the
        // same.
        return getLoginModel() == null ? "" : getLoginModel().getUserId();
    }

    public String getToken() {
        return getLoginModel() == null ? "" : getLoginModel().getToken();
    }

    public static TzgApplication getAppInstance() {
        return sInstance;
    }

    /**
     * 初始化
     */
    private void init() {
        sInstance = this;
        ToastUtil.init(sInstance);
        // Reads the stored login object; a missing entry, or one without a user id, leaves the
        // session logged out.
        LoginModel loginModel = (LoginModel) SPUtils.get(this, Constants.LOGIN_INFO);

        if (loginModel != null && loginModel.getUserId() != null) {
            Logger.e(loginModel.toString());
            setLoginModel(loginModel);
            setLogin(true);
        }
    }

    public void setLogin(boolean login) {
        mIsLogin = login;
    }

    public boolean isLogin() {
        return mIsLogin;
    }
}
