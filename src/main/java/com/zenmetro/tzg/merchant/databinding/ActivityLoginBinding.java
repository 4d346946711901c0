/*
 * Data-binding class for the login layout. It maps the scroll view, two EditTexts and the login
 * button, and keeps them in step with a LoginViewModel and an OnViewClickListener. Setters and
 * observable-field callbacks set bits in mDirtyFlags and request a rebind; executeBindings then
 * takes and clears those bits and touches only the views whose bits are set. Text typed into the
 * two fields flows back into the view model's phone and password through inverse-binding
 * listeners, and the login button forwards clicks to the listener. The titleBar variable is stored
 * but never bound.
 */
package com.zenmetro.tzg.merchant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenmetro.tzg.merchant.BR;
import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.listener.OnViewClickListener;
import com.zenmetro.tzg.merchant.listener.TitleBarListener;
import com.zenmetro.tzg.merchant.viewmodel.LoginViewModel;

public class ActivityLoginBinding extends ViewDataBinding {
    private final ScrollView rootScrollView;
    private OnViewClickListener mListener;
    /**
     * Reused click adapter, created on the first bind with a non-null listener and repointed on
     * later binds.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    private TitleBarListener mTitleBar;
    private LoginViewModel mViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final TextView login;
    public final EditText userName;
    public final EditText userPsw;

    private static final SparseIntArray sViewsWithIds = null;

    // Inverse binding of viewModel.phone
    private InverseBindingListener userNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of userName once executeBindings attaches it, and copies
            // the text into viewModel.phone; a null view model or field drops the change.
            String callbackArg = TextViewBindingAdapter.getTextString(userName);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.set(callbackArg);
                }
            }
        }
    };

    // Inverse binding of viewModel.password
    private InverseBindingListener userPswandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the userPsw text into viewModel.password, and drops it when either the view
            // model or the field is null.
            String callbackArg = TextViewBindingAdapter.getTextString(userPsw);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg);
                }
            }
        }
    };

    /**
     * Bits: 0x1 phone field changed, 0x2 password field changed, 0x4 listener set, 0x10 view model
     * set, 0x20 full rebind. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 tells the base class this binding watches two observable fields: local id 0 for
        // phone and 1 for password.
        super(bindingComponent, root, 2);
        // Collects the layout's 4 views by index: 0 scroll view, 1 user name, 2 password, 3 login
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.login = (TextView) bindings[3];
        // Clears the binding tags on the views once they are mapped.
        this.login.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.userName = (EditText) bindings[1];
        this.userName.setTag(null);
        this.userPsw = (EditText) bindings[2];
        this.userPsw.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them: 0x20 alone matches every mask in
            // executeBindings, so everything rebinds.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was ignored.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((OnViewClickListener) variable);
        }
        else if (BR.titleBar == variableId) {
            setTitleBar((TitleBarListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(OnViewClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public OnViewClickListener getListener() {
        return mListener;
    }
    public void setTitleBar(TitleBarListener TitleBar) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mTitleBar = TitleBar;
    }
    public TitleBarListener getTitleBar() {
        return mTitleBar;
    }
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 makes the next executeBindings re-read both phone and password and reset both
            // EditTexts, but it leaves the click listener alone because 0x10 & 0x24 is 0.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes; local id 0 is the phone field and 1 the
        // password field, matching the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            // Any change to the phone field marks bit 0x1, so only userName is refreshed on the
            // next pass.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 refreshes only userPsw.
            case BR._all: {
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
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so changes that arrive during this
            // pass schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelPassword = null;
        ObservableField<String> viewModelPhone = null;
        OnViewClickListener listener = mListener;
        LoginViewModel viewModel = mViewModel;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        String viewModelPhoneGet = null;

        // 0x24 means the listener changed or a full rebind is due.
        if ((dirtyFlags & 0x24L) != 0) {
            // When the listener is null the local stays null, so the button's click handler is
            // cleared below.
            if (listener != null) {
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }

        if (((dirtyFlags & 0x33L) != 0)) {

                if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                // Re-registers on the current phone field, which moves the observation when the
                // view model or its field changed and drops it when the field is null.
                updateRegistration(0, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }

                if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // Same registration for the password field, under local id 1.
                updateRegistration(1, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            this.login.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.userName, viewModelPhoneGet);
        }
        // Text watchers are attached only when 0x20 is set, that is after invalidateAll, and not
        // on ordinary field or view-model changes.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.userName, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    userNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userPsw, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    userPswandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.userPsw, viewModelPasswordGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OnViewClickListener value;
        /**
         * Returns null for a null value, so the caller installs no click handler.
         */
        public OnClickListenerImpl setValue(OnViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings only hands this object to a view
            // after setValue with a non-null listener.
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // These inflate and bind overloads fill in the default DataBindingComponent and route to
        // DataBindingUtil or to bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityLoginBinding)DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), component);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Rejects a view whose tag is not this layout's root tag, so a view from another layout
        // cannot be bound here.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(component, view);
    }
}
