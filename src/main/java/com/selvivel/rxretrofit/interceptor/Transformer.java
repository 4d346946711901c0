/*
 * Gives a reusable transformer for compose(): the subscription, and so the request, runs on
 * RxJava's IO threads, and every callback is delivered on the Android main thread, where views can
 * be touched.
 */
package com.selvivel.rxretrofit.interceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description 线程切换：IO 线程请求，主线程回调
 */
public class Transformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
