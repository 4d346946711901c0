/*
 * Holds one shared OkHttp client builder and a lazily built Retrofit. Callers start with config(),
 * chain setters that add to the builder, and then call createApi, which builds the client and
 * Retrofit on first use and reuses them afterwards. Because the Retrofit is cached, setters called
 * after the first createApi have no effect until config() is called again and the chain is
 * repeated. Interceptors run in the order they are added, so a logging interceptor added before
 * setParameter logs URLs without the common parameters.
 */
package com.selvivel.rxretrofit;

import com.selvivel.rxretrofit.base.BaseRxHttpApplication;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description 网络请求配置：config() 之后链式设置，createApi 按此配置创建接口
 */
public class RxRetrofitUtils {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the most the response cache may hold on disk.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static final RxRetrofitUtils sInstance = new RxRetrofitUtils();

    private OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder();

    private String mBaseUrl;

    private Retrofit mRetrofit;

    public static RxRetrofitUtils getInstance() {
        return sInstance;
    }

    /**
     * 重新开始配置，之前的配置与已创建的 Retrofit 作废
     */
    public RxRetrofitUtils config() {
        // A fresh builder drops every earlier interceptor, timeout, cookie jar and cache. Clearing
        // mRetrofit forces the next createApi to build from the new builder; the base URL is kept.
        mClientBuilder = new OkHttpClient.Builder();
        mRetrofit = null;
        return this;
    }

    public RxRetrofitUtils setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public RxRetrofitUtils setCache() {
        // Needs BaseRxHttpApplication.onCreate to have run, since the context comes from it.
        File cacheDir = new File(BaseRxHttpApplication.getContext().getCacheDir(), "rx_http_cache");
        mClientBuilder.cache(new Cache(cacheDir, CACHE_SIZE));
        return this;
    }

    /**
     * 动态参数拦截器，每次请求时取值（如登录后的 user_id、token）
     */
    public RxRetrofitUtils addDynamicParameterInterceptor(Interceptor interceptor) {
        mClientBuilder.addInterceptor(interceptor);
        return this;
    }

    /**
     * 公共参数，加在每个请求的查询参数中
     */
    public RxRetrofitUtils setParameter(final Map<String, String> parameters) {
        mClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                HttpUrl.Builder url = chain.request().url().newBuilder();
                // The map is read on every request, so entries changed after this call show up in
                // later requests. addQueryParameter appends, so a key already in the URL appears
                // twice.
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    url.addQueryParameter(parameter.getKey(), parameter.getValue());
                }
                return chain.proceed(chain.request().newBuilder().url(url.build()).build());
            }
        });
        return this;
    }

    public RxRetrofitUtils setCookie(boolean saveCookie) {
        // The CookieManager keeps cookies in memory only, so they are gone after the process
        // restarts.
        mClientBuilder.cookieJar(saveCookie ? new JavaNetCookieJar(new java.net.CookieManager()) : CookieJar.NO_COOKIES);
        return this;
    }

    /**
     * 使用系统信任的证书
     */
    public RxRetrofitUtils setSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            // The first manager is taken as the X509 one that OkHttp needs alongside the socket
            // factory.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            mClientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Setup failures are rethrown unchecked, so the chain keeps its fluent signature.
            throw new IllegalStateException(e);
        }
        return this;
    }

    public RxRetrofitUtils setReadTimeout(long seconds) {
        mClientBuilder.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public RxRetrofitUtils setWriteTimeout(long seconds) {
        mClientBuilder.writeTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public RxRetrofitUtils setConnectTimeout(long seconds) {
        mClientBuilder.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public RxRetrofitUtils setLog(boolean log) {
        if (log) {
            // BODY level writes the headers and full bodies of every request and response. With
            // false nothing is added, and an interceptor added earlier stays in place.
            mClientBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return this;
    }

    public static <T> T createApi(Class<T> cls) {
        return sInstance.getRetrofit().create(cls);
    }

    /**
     * Synchronized so that two threads calling createApi at the same time build only one Retrofit.
     * Retrofit rejects a null base URL, so setBaseUrl must come before the first createApi.
     */
    private synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(mClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
