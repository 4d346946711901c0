/*
 * Base RxJava observer for downloads of a ResponseBody. onError turns timeout, connection and
 * unknown-host failures into fixed messages, which it shows as a toast and passes to doOnError.
 * The other observer callbacks are left to subclasses.
 */
package com.selvivel.rxretrofit.download;

import android.widget.Toast;

import com.selvivel.rxretrofit.base.BaseRxHttpApplication;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

 public abstract  class BaseDownloadObserver implements Observer<ResponseBody> {
    private Toast mToast;

    //----------------------------异常处理-------------------------------
    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof SocketTimeoutException) {//请求超时
            setError("网络链接超时，请检查您的网络状态，稍后重试！");
        } else if (e instanceof ConnectException) {//连接异常
            setError("网络链接异常，请检查您的网络状态");
        } else if (e instanceof UnknownHostException) {
            setError("网络异常，请检查您的网络状态");
        } else {
            // Any other error skips the toast, and e.getMessage() is passed on as it is, so
            // subclasses may receive null.
            doOnError(e.getMessage());
        }
    }

    private void setError(String error) {
        showToast(error);
        doOnError(error);
    }

    /**
     * 处理失败
     * @param error
     */
    protected abstract void doOnError(String error);

    //-----------------------------异常处理结束---------------------------------

    /**
     * toast提示
     */
    protected void showToast(String toast) {
        // One Toast per observer is created lazily and then reused through setText, so a new
        // message replaces the text of the current toast instead of queuing another one.
        if (mToast == null) {
            mToast = Toast.makeText(BaseRxHttpApplication.getContext(), toast, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(toast);
        }
        mToast.show();
    }
}
