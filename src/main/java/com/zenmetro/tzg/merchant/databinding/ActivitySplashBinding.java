/*
 * Binds the splash layout, a single root LinearLayout with no included or id-mapped views. The
 * three variables are kept by plain setters and read back by getters, and none of those setters
 * sets a dirty bit or requests a rebind. executeBindings only copies and clears the flags, without
 * touching any view. The full-rebind bit set by the constructor is therefore the only pending
 * work, and the first pass clears it.
 */
package com.zenmetro.tzg.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetro.tzg.merchant.R;

public class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Both tables are null because the layout has no includes and no views bound by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;
    private com.zenmetro.tzg.merchant.viewmodel.SplashViewModel mViewModel;
    private com.zenmetro.tzg.merchant.listener.OnViewClickListener mListener;
    private com.zenmetro.tzg.merchant.listener.TitleBarListener mTitBar;

    /**
     * One slot, the root, and 0 watched fields.
     */
    public ActivitySplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout marker tag; setRootTag then links this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single full-rebind bit; hasPendingBindings stays true until a pass clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is listener, 2 titBar and 4 viewModel; titBar is accepted under id 2, so a
     * TitleBarListener passed with id 3 returns false here, as does any other id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((com.zenmetro.tzg.merchant.listener.OnViewClickListener) variable);
        }
        else if (2 == variableId) {
            setTitBar((com.zenmetro.tzg.merchant.listener.TitleBarListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.zenmetro.tzg.merchant.viewmodel.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores only, with no dirty bit, notification or rebind; setTitBar and setViewModel behave
     * the same.
     */
    public void setListener(com.zenmetro.tzg.merchant.listener.OnViewClickListener Listener) {
        this.mListener = Listener;
    }
    public com.zenmetro.tzg.merchant.listener.OnViewClickListener getListener() {
        return mListener;
    }
    public void setTitBar(com.zenmetro.tzg.merchant.listener.TitleBarListener TitBar) {
        this.mTitBar = TitBar;
    }
    public com.zenmetro.tzg.merchant.listener.TitleBarListener getTitBar() {
        return mTitBar;
    }
    public void setViewModel(com.zenmetro.tzg.merchant.viewmodel.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public com.zenmetro.tzg.merchant.viewmodel.SplashViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view depends on a variable here, so the pass only takes and clears the pending flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding) DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot,
                bindingComponent);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then binds through the tag check.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }

    public static ActivitySplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null or foreign tag makes equals false, so the view is rejected with RuntimeException.
     */
    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
