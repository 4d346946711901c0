/*
 * Binds the shared toolbar layout: a root LinearLayout with a back ImageView, a title TextView and
 * a right TextView. Setters mark bit 0x1 for listener and 0x2 for titleBar, and invalidateAll
 * marks the full-rebind bit 0x4. Under mask 0x6, executeBindings turns the titleBar's three values
 * into visibilities and texts. Under mask 0x5, it wraps the listener in a cached
 * OnClickListenerImpl that both clickable views share. The outer screen bindings push values in
 * through setListener and setTitleBar, and then run this binding's pass directly.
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

/**
 * Binding for common_toolbar. Slot 0 is the root, 1 backIv, 2 titleTv and 3 rightTv. titleBar
 * drives the texts and visibility, and listener handles clicks on backIv and rightTv.
 */
public class CommonToolbarBinding extends ViewDataBinding {
    /**
     * Both tables are null: there are no includes, and all four slots come from tagged views whose
     * tags the constructor clears.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final android.widget.ImageView backIv;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView rightTv;
    public final android.widget.TextView titleTv;
    private com.zenmetro.tzg.merchant.listener.OnViewClickListener mListener;
    /**
     * Kept across passes, so a rebind repoints this one instance with setValue instead of
     * allocating a new adapter.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    private com.zenmetro.tzg.merchant.listener.TitleBarListener mTitleBar;

    /**
     * 4 slots and no watched fields; each bound view's marker tag is cleared after mapping.
     */
    public CommonToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backIv = (android.widget.ImageView) bindings[1];
        this.backIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightTv = (android.widget.TextView) bindings[3];
        this.rightTv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4, which lies in both 0x5 and 0x6, so the next pass rebuilds the texts, the
     * visibilities and the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; there are no child bindings to consult.
     */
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
     * Only ids 1 (listener) and 3 (titleBar) are taken; id 4 and any other id return false.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 lies only in mask 0x5, so a new listener rebuilds the click handlers and leaves
     * texts alone.
     */
    public void setListener(com.zenmetro.tzg.merchant.listener.OnViewClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.zenmetro.tzg.merchant.listener.OnViewClickListener getListener() {
        return mListener;
    }
    /**
     * Bit 0x2 lies only in mask 0x6, so a new titleBar re-reads texts and visibility and leaves
     * click handlers alone.
     */
    public void setTitleBar(com.zenmetro.tzg.merchant.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.zenmetro.tzg.merchant.listener.TitleBarListener getTitleBar() {
        return mTitleBar;
    }

    /**
     * No watched fields, so nothing can report a change here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter running during the pass leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
            // listener
        com.zenmetro.tzg.merchant.listener.OnViewClickListener listener = mListener;
            // listener::onClick
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
            // titleBar
        com.zenmetro.tzg.merchant.listener.TitleBarListener titleBar = mTitleBar;
            // titleBar.getRightName() == null
        boolean titleBarRightNameNull = false;
            // titleBar.getRightName()
        String titleBarRightName = null;
            // titleBar.getTitleName()
        String titleBarTitleName = null;
            // titleBar.backViewVisible() ? View.VISIBLE : View.GONE
        int titleBarBackViewVisibleViewVISIBLEViewGONE = 0;
            // titleBar.getRightName() == null ? View.GONE : View.VISIBLE
        int titleBarRightNameNullViewGONEViewVISIBLE = 0;
            // titleBar.backViewVisible()
        boolean titleBarBackViewVisible = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null listener the handler stays null, and the click listeners of backIv
                // and rightTv are cleared below.
                if (listener != null) {
                    // read listener::onClick, reusing the cached click listener
                    listenerOnClickAndroidViewViewOnClickListener = ((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener);
                }
        }
        // With a null titleBar every read keeps its default: back arrow GONE, right text null and
        // GONE, title null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (titleBar != null) {
                    // read titleBar.backViewVisible()
                    titleBarBackViewVisible = titleBar.backViewVisible();
                    // read titleBar.getRightName()
                    titleBarRightName = titleBar.getRightName();
                    // read titleBar.getTitleName()
                    titleBarTitleName = titleBar.getTitleName();
                }
            // The 0x40/0x20 and 0x10/0x8 branch bits go only into the local copy; mDirtyFlags is
            // not touched.
            if((dirtyFlags & 0x6L) != 0) {
                if(titleBarBackViewVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read titleBar.backViewVisible() ? View.VISIBLE : View.GONE
                titleBarBackViewVisibleViewVISIBLEViewGONE = ((titleBarBackViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read titleBar.getRightName() == null
                titleBarRightNameNull = (titleBarRightName) == (null);
            // Only a null right name hides rightTv; an empty string is not null, so rightTv stays
            // VISIBLE with no text.
            if((dirtyFlags & 0x6L) != 0) {
                if(titleBarRightNameNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read titleBar.getRightName() == null ? View.GONE : View.VISIBLE
                titleBarRightNameNullViewGONEViewVISIBLE = ((titleBarRightNameNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: backViewVisible() false, getRightName() "A" and getTitleName() "B" give backIv
        // GONE, rightTv showing "A" and VISIBLE, and titleTv showing "B".
        if ((dirtyFlags & 0x6L) != 0) {

            this.backIv.setVisibility(titleBarBackViewVisibleViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightTv, titleBarRightName);
            this.rightTv.setVisibility(titleBarRightNameNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleBarTitleName);
        }
        // Both views get the same handler, so one OnViewClickListener receives clicks from both
        // and can tell them apart only by the View argument.
        if ((dirtyFlags & 0x5L) != 0) {

            this.backIv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.rightTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }

    public static CommonToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommonToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (CommonToolbarBinding) DataBindingUtil.inflate(inflater, R.layout.common_toolbar, root, attachToRoot,
                bindingComponent);
    }

    public static CommonToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommonToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.common_toolbar, null, false), bindingComponent);
    }

    public static CommonToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null or foreign tag fails the equals check and throws RuntimeException.
     */
    public static CommonToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/common_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonToolbarBinding(bindingComponent, view);
    }

    /**
     * setValue repoints the cached instance to the current listener and returns it, or returns
     * null when the value is null.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenmetro.tzg.merchant.listener.OnViewClickListener value;
        public OnClickListenerImpl setValue(com.zenmetro.tzg.merchant.listener.OnViewClickListener value) { this.value = value; return value == null ? null : this; }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged to the stored OnViewClickListener.
            this.value.onClick(arg0); 
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
