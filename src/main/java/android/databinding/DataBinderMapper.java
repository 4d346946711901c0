/*
 * Maps each generated layout to its binding class: getLayoutId turns a root view's layout tag into
 * a layout id, and getDataBinder turns that id plus the inflated root view into the matching
 * binding object. Both return 0 or null for anything they do not know, so callers must check the
 * result. convertBrIdToString turns a bindable-property id back into its name.
 */
package android.databinding;

import android.view.View;

import com.zenmetro.tzg.merchant.R;
import com.zenmetro.tzg.merchant.databinding.ActivityLoginBinding;
import com.zenmetro.tzg.merchant.databinding.ActivityScanPutStorageBinding;
import com.zenmetro.tzg.merchant.databinding.ActivitySplashBinding;
import com.zenmetro.tzg.merchant.databinding.ActivityWebViewBinding;
import com.zenmetro.tzg.merchant.databinding.CommonToolbarBinding;

/**
 * 数据绑定编译器生成的映射：布局 id、布局标签与绑定类一一对应，DataBindingUtil 经它创建绑定。
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    /**
     * Indexed by bindable-property id, so id 0 gives "_all" and id 4 gives "viewModel".
     */
    private static final String[] BR_NAMES = {"_all", "listener", "titBar", "titleBar", "viewModel"};

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_scan_put_storage:
                return ActivityScanPutStorageBinding.bind(view, bindingComponent);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, bindingComponent);
            case R.layout.activity_web_view:
                return ActivityWebViewBinding.bind(view, bindingComponent);
            case R.layout.common_toolbar:
                return CommonToolbarBinding.bind(view, bindingComponent);
        }
        // A layout id with no case here gives null rather than an exception.
        return null;
    }

    /**
     * 仅 merge 根布局会以多个根视图绑定，本应用没有这样的布局。
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            // A view without a tag has no binding layout. 0 serves as the "not found" id, the same
            // value returned for an unknown tag below.
            return 0;
        }
        switch (tag) {
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_scan_put_storage_0":
                return R.layout.activity_scan_put_storage;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_web_view_0":
                return R.layout.activity_web_view;
            case "layout/common_toolbar_0":
                return R.layout.common_toolbar;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Guards both ends of the array: with five names, ids 0 to 4 give a name, while -1 or 5
        // give null.
        return id < 0 || id >= BR_NAMES.length ? null : BR_NAMES[id];
    }
}
