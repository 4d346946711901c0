/*
 * Binds the scan-to-storage screen: a root LinearLayout holding an included toolbar binding and a
 * ZBarView, with the toolbar's views driven through that included binding. Setting listener or
 * titleBar records a dirty bit and requests a rebind. executeBindings later copies and clears the
 * bits under the lock, forwards the changed values to the toolbar binding, and then runs that
 * binding's pending work at once. invalidateAll marks everything dirty here and in the toolbar,
 * and the constructor calls it so the first pass forwards both values.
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
 * Binding for activity_scan_put_storage. Slot 0 is the root LinearLayout, slot 1 the included
 * common_toolbar and slot 2 the ZBarView. Of the three variables titleBar and listener reach the
 * toolbar, by being forwarded to it.
 */
public class ActivityScanPutStorageBinding extends ViewDataBinding {
    /**
     * The root (slot 0) holds one include, common_toolbar, whose binding is placed in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id_z_bar view to slot 2 so mapBindings can find it by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_z_bar, 2);
    }
    public final cn.bingoogolapple.qrcode.zbar.ZBarView idZBar;
    private final com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding mboundView0;
    private com.zenmetro.tzg.merchant.viewmodel.ScanPutStorageViewModel mViewModel;
    private final android.widget.LinearLayout mboundView01;
    private com.zenmetro.tzg.merchant.listener.OnViewClickListener mListener;
    private com.zenmetro.tzg.merchant.listener.TitleBarListener mTitleBar;

    /**
     * mapBindings walks the root once and fills 3 slots; the 0 passed to super means no observable
     * fields are watched, which is why onFieldChange returns false.
     */
    public ActivityScanPutStorageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.idZBar = (cn.bingoogolapple.qrcode.zbar.ZBarView) bindings[2];
        this.mboundView0 = (com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding) bindings[1];
        // Makes the toolbar's rebind requests run through this binding instead of on their own.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag once the slots are mapped; setRootTag then links this
        // binding to the root view.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with the full-rebind bit alone, invalidates the toolbar as well, and
     * schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It covers titleBar through the 0xa mask and
                // listener through the 0x9 mask in
                // executeBindings.
                mDirtyFlags = 8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * True while any own bit is set or the toolbar still has work, so an empty own mask is not
     * enough to report false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes by generated variable id: 1 listener, 3 titleBar, 4 viewModel; any other id returns
     * false and changes nothing, and a value of the wrong type throws ClassCastException from the
     * cast.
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
            setViewModel((com.zenmetro.tzg.merchant.viewmodel.ScanPutStorageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before setting bit 0x1 under the lock, so any pass that snapshots the flags
     * afterwards reads the new listener.
     */
    public void setListener(com.zenmetro.tzg.merchant.listener.OnViewClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 marks listener as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.zenmetro.tzg.merchant.listener.OnViewClickListener getListener() {
        return mListener;
    }
    /**
     * Same pattern as setListener, with bit 0x2 and property id 3.
     */
    public void setTitleBar(com.zenmetro.tzg.merchant.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            // Bit 0x2 marks titleBar as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.zenmetro.tzg.merchant.listener.TitleBarListener getTitleBar() {
        return mTitleBar;
    }
    /**
     * Only stores the reference: no dirty bit, notification or rebind follows.
     */
    public void setViewModel(com.zenmetro.tzg.merchant.viewmodel.ScanPutStorageViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public com.zenmetro.tzg.merchant.viewmodel.ScanPutStorageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With no watched fields nothing can report a change here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter running during this pass sets
        // fresh bits that wait for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
            // titleBar
        com.zenmetro.tzg.merchant.listener.TitleBarListener titleBar = mTitleBar;

        // Example: after only setTitleBar the flags are 0x2; 0x2 & 0xa is nonzero, so titleBar
        // goes to the toolbar, while 0x2 & 0x9 is zero, so the listener is not forwarded again.
        if ((dirtyFlags & 0xaL) != 0) {
                this.mboundView0.setTitleBar(titleBar);
        }
        // 0x9 = listener (0x1) | full rebind (0x8). Handed over the same way, for the back arrow.
        if ((dirtyFlags & 0x9L) != 0) {
                this.mboundView0.setListener(mListener);
        }
        // Runs the toolbar's pending bindings now, so the forwarded values reach its views in this
        // same pass.
        executeBindingsOn(mboundView0);
    }

    /**
     * Uses the default component, and attaches to root only when attachToRoot is true.
     */
    public static ActivityScanPutStorageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScanPutStorageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityScanPutStorageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_scan_put_storage,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityScanPutStorageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, then checks the tag and binds the new view.
     */
    public static ActivityScanPutStorageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_scan_put_storage, null, false), bindingComponent);
    }

    public static ActivityScanPutStorageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not this layout's marker, including a null tag, makes equals false and
     * throws RuntimeException.
     */
    public static ActivityScanPutStorageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_scan_put_storage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScanPutStorageBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x8 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
