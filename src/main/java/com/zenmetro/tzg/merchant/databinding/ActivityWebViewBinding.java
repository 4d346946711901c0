/*
 * Binds the web-view screen: a root LinearLayout holding an included toolbar binding and a
 * WebView. Two fields are watched: the view model's isNeedTooBar ObservableBoolean as local id 0,
 * and the toolbar binding itself as local id 1. Setting titleBar or viewModel, or a change in
 * isNeedTooBar, sets a dirty bit. executeBindings then shows or hides the toolbar root from
 * isNeedTooBar and forwards titleBar, before running the toolbar's own pending bindings. Bit map:
 * 0x1 isNeedTooBar, 0x2 toolbar, 0x8 titleBar, 0x10 viewModel, 0x20 full rebind.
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

public class ActivityWebViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes common_toolbar, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by its id and placed in slot 2.
        sViewsWithIds.put(R.id.webView, 2);
    }
    private final android.widget.LinearLayout mboundView0;
    public final com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding commonToolbarInclude;
    private com.zenmetro.tzg.merchant.listener.OnViewClickListener mListener;
    private com.zenmetro.tzg.merchant.listener.TitleBarListener mTitleBar;
    private com.zenmetro.tzg.merchant.viewmodel.WebActivityViewModel mViewModel;
    public final android.webkit.WebView webView;

    /**
     * The 2 passed to super reserves the two watched local field ids that onFieldChange dispatches
     * on.
     */
    public ActivityWebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commonToolbarInclude = (com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding) bindings[1];
        // Makes the toolbar's rebind requests run through this binding.
        setContainedBinding(this.commonToolbarInclude);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView = (android.webkit.WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x20, which lies inside both masks 0x31 and 0x28, so the next pass recomputes
     * visibility and forwards titleBar; the toolbar is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        commonToolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * True if own bits remain or the toolbar still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonToolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids: 1 listener, 3 titleBar, 4 viewModel; any other id returns false, and a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((com.zenmetro.tzg.merchant.listener.OnViewClickListener) variable);
        }
        else if (3 == variableId) {
            setTitleBar((com.zenmetro.tzg.merchant.listener.TitleBarListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.zenmetro.tzg.merchant.viewmodel.WebActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener without setting a dirty bit or requesting a rebind, unlike the other two
     * setters.
     */
    public void setListener(com.zenmetro.tzg.merchant.listener.OnViewClickListener Listener) {
        this.mListener = Listener;
    }
    public com.zenmetro.tzg.merchant.listener.OnViewClickListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x8 feeds mask 0x28, which forwards titleBar to the toolbar.
     */
    public void setTitleBar(com.zenmetro.tzg.merchant.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.zenmetro.tzg.merchant.listener.TitleBarListener getTitleBar() {
        return mTitleBar;
    }
    /**
     * Bit 0x10 lies in mask 0x31, so a new view model makes the next pass read its isNeedTooBar,
     * move the observer onto it and recompute visibility.
     */
    public void setViewModel(com.zenmetro.tzg.merchant.viewmodel.WebActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.zenmetro.tzg.merchant.viewmodel.WebActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returning true tells the framework to schedule a rebind; local id 0 is isNeedTooBar and 1 is
     * the toolbar binding, and other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNeedTooBar((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCommonToolbarInclude((com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change an ObservableBoolean reports when set; it marks 0x1 so
     * the toolbar visibility is recomputed, and other field ids are ignored.
     */
    private boolean onChangeViewModelIsNeedTooBar(android.databinding.ObservableBoolean ViewModelIsNeedTooBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x2 on a whole-object change of the toolbar binding; neither mask below tests 0x2, so
     * the pass it triggers reaches the include only through executeBindingsOn.
     */
    private boolean onChangeCommonToolbarInclude(com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding CommonToolbarInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
            // titleBar
        com.zenmetro.tzg.merchant.listener.TitleBarListener titleBar = mTitleBar;
            // viewModel.isNeedTooBar
        android.databinding.ObservableBoolean viewModelIsNeedTooBar = null;
        // viewModel.isNeedTooBar.get()
        boolean viewModelIsNeedTooBarGet = false;
        // viewModel
        com.zenmetro.tzg.merchant.viewmodel.WebActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.isNeedTooBar.get() ? android.view.View.VISIBLE : android.view.View.GONE
        int viewModelIsNeedTooBarViewVISIBLEViewGONE = 0;

        // Mask 0x31 covers isNeedTooBar (0x1), viewModel (0x10) and full rebind (0x20).
        if ((dirtyFlags & 0x31L) != 0) {



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelIsNeedTooBar = viewModel.getIsNeedTooBar();
                }
                // Registers local field 0 on the current ObservableBoolean and drops the observer
                // on any earlier one; with no view model this passes null and stops watching.
                updateRegistration(0, viewModelIsNeedTooBar);


                // With no view model or a null isNeedTooBar the value stays false, giving GONE:
                // viewModel null hides the toolbar, while isNeedTooBar true yields VISIBLE.
                if (viewModelIsNeedTooBar != null) {
                    // read viewModel.isNeedTooBar.get()
                    viewModelIsNeedTooBarGet = viewModelIsNeedTooBar.get();
                }
            // The 0x80 and 0x40 bits go only into the local copy, recording which branch was
            // taken; mDirtyFlags is not touched.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsNeedTooBarGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isNeedTooBar.get() ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelIsNeedTooBarViewVISIBLEViewGONE = ((viewModelIsNeedTooBarGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x31L) != 0) {

            // Hides or shows the whole included toolbar through its root view.
            this.commonToolbarInclude.getRoot().setVisibility(viewModelIsNeedTooBarViewVISIBLEViewGONE);
        }
        // Mask 0x28 covers titleBar (0x8) and full rebind (0x20).
        if ((dirtyFlags & 0x28L) != 0) {

            this.commonToolbarInclude.setTitleBar(titleBar);
        }
        // Runs the toolbar's pending bindings now, so the forwarded titleBar reaches its views in
        // this pass.
        executeBindingsOn(commonToolbarInclude);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityWebViewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web_view, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_web_view, null, false), bindingComponent);
    }

    public static ActivityWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null or foreign tag fails the equals check and throws RuntimeException.
     */
    public static ActivityWebViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebViewBinding(bindingComponent, view);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
