/*
 * Stand-in for me.imid.swipebacklayout, which no registry serves: written for this app from its
 * callers. A support-library AppCompatActivity that hands every touch to its SwipeBackLayout.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {

    private final SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout(this);

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    /**
     * Touches reach the layout through this override, not through a layout view wrapped around the
     * content as in the library.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mSwipeBackLayout.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
