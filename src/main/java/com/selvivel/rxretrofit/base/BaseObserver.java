/*
 * Adapts an RxJava Observer to four abstract callbacks. Subscription, item and completion pass
 * straight through. Errors go through a BaseDownloadObserver, so every request shows the same
 * message text and reaches doOnError as a string instead of a Throwable.
 */
package com.selvivel.rxretrofit.base;

import com.selvivel.rxretrofit.download.BaseDownloadObserver;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * Description 请求观察者：把订阅、数据、异常与完成交给子类；
 * 网络异常与下载观察者一样转成提示文字并 toast
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Only its onError is used. Its other callbacks stay empty because this observer handles them
     * itself.
     */
    private final BaseDownloadObserver mErrorHandler = new BaseDownloadObserver() {
        @Override
        protected void doOnError(String error) {
            BaseObserver.this.doOnError(error);
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onNext(@NonNull ResponseBody responseBody) {
        }

        @Override
        public void onComplete() {
        }
    };

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(@NonNull T t) {
        doOnNext(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        mErrorHandler.onError(e);
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnNext(T t);

    public abstract void doOnCompleted();
}
