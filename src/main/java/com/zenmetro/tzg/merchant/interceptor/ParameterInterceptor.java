/*
 * OkHttp interceptor that rebuilds every outgoing request URL. While the application reports a
 * logged-in user, it appends user_id and, if a login model exists, token as query parameters.
 * Otherwise the request goes on with its URL unchanged.
 */
package com.zenmetro.tzg.merchant.interceptor;

import com.zenmetro.tzg.merchant.app.TzgApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共参数字段
 */

public class ParameterInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder builder = request.url()
                .newBuilder();
        if (TzgApplication.getAppInstance().isLogin()) {
            builder.addQueryParameter("user_id", TzgApplication.getAppInstance().getLoginUserId());
            // isLogin alone does not guarantee a login model, so the token is added only when one
            // exists. addQueryParameter appends, so any user_id already in the URL stays alongside
            // the new one.
            if (TzgApplication.getAppInstance().getLoginModel() != null) {
                builder.addQueryParameter("token", TzgApplication.getAppInstance().getLoginModel().getToken());
            }
        }
        Request newRequest = request.newBuilder()
                .url(builder.build())
                .build();
        return chain.proceed(newRequest);
    }
}
