/*
 * Base activity that registers itself with ActivityManage for its lifetime, enables left-edge
 * swipe-back and inflates the subclass layout through data binding. The binding receives the
 * subclass view model, plus this activity as both title bar and click listener, and then initView
 * runs for subclass setup. Subclasses supply getLayoutId and getViewModel.
 */
package com.zenmetro.tzg.merchant.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.zenmetro.tzg.merchant.BR;
import com.zenmetro.tzg.merchant.listener.OnViewClickListener;
import com.zenmetro.tzg.merchant.listener.TitleBarListener;
import com.zenmetro.tzg.merchant.utils.ActivityManage;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Description 基类
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends SwipeBackActivity implements OnViewClickListener, TitleBarListener {


    /**
     * Stays null when the layout has no data binding, in which case getBinding returns null.
     */
    private ViewDataBinding mBinding;
    private View mRootView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.getInstance().addActivityToStack(this);
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        initBinding();
        // Called after initBinding, so subclasses can already use getBinding and the views here.
        initView(savedInstanceState);
    }

    /**
     * 绑定布局并设置绑定变量
     * 抛NoClassDefFoundError，则用以下方式ContentView
     */
    private void initBinding() {
        int id = getLayoutId();
        try {
            mBinding = DataBindingUtil.setContentView(this, id);
            if (mBinding != null) {
                mRootView = mBinding.getRoot();
                // getViewModel is called once here, so a subclass that returns a new instance on
                // each call gets exactly this one bound.
                mBinding.setVariable(BR.viewModel, getViewModel());
                mBinding.setVariable(BR.titleBar, this);
                mBinding.setVariable(BR.listener, this);
                mBinding.executePendingBindings();
            } else {
                // Falls back to plain inflation when the layout yields no binding, and no
                // variables are set.
                mRootView = LayoutInflater.from(this).inflate(id, null);
                setContentView(mRootView);
            }
        } catch (NoClassDefFoundError e) {
            mRootView = LayoutInflater.from(this).inflate(id, null);
            setContentView(mRootView);
        }
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected T getBinding() {
        return (T) mBinding;
    }

    public abstract int getLayoutId();

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public String getRightName() {
        return null;
    }

    @Override
    public boolean backViewVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    public abstract BaseViewModel getViewModel();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the stack it joined in onCreate.
        ActivityManage.getInstance().removeAssignActivity(this);
    }
}
