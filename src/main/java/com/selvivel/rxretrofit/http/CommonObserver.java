/*
 * Observer for responses of type BaseModel. It shows an optional progress dialog when it is built
 * and hides it on error or completion. Each response is routed to onSuccess or onError according
 * to the model's own success flag.
 */
package com.selvivel.rxretrofit.http;

import android.app.Dialog;

import com.selvivel.rxretrofit.base.BaseModel;
import com.selvivel.rxretrofit.base.BaseObserver;

import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T extends BaseModel>extends BaseObserver<T>{

    private Dialog mProgressDialog;

    public CommonObserver() {
    }
    protected abstract void onSuccess(T t) ;
    protected abstract void onError(String code, String msg) ;
    public CommonObserver(Dialog mProgressDialog) {
        this.mProgressDialog = mProgressDialog;
        if (mProgressDialog != null)
            mProgressDialog.show();
    }

    @Override
    public void doOnSubscribe(Disposable d) {
        // Passes the subscription on to the subclass so that it can keep the Disposable and cancel
        // it later.
        getDisposable(d);
    }

    @Override
    public void doOnError(String s) {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        // Failures from the transport carry the fixed code "1004". Failures reported by the model
        // use the model's own code.
        onError("1004", s);
    }

    @Override
    public void doOnNext(T t) {
        if (t.success()) {
            onSuccess(t);
        } else {
            onError(t.getCode(), t.getMessage ());
        }
    }

    @Override
    public void doOnCompleted() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    protected abstract void getDisposable(Disposable d) ;
}
