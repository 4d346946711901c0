/*
 * Base for view models, holding a list of RxJava Disposables that starts empty and is exposed to
 * subclasses and callers.
 */
package com.zenmetro.tzg.merchant.base;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModel<T> {

    protected List<Disposable> mDisposables;

    public BaseViewModel() {
        this.mDisposables = new ArrayList<>();
    }

    public List<Disposable> getDisposables() {
        return mDisposables;
    }
}
