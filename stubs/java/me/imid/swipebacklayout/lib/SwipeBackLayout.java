/*
 * Stand-in for me.imid.swipebacklayout, which no registry serves: written for this app from its
 * callers. It tracks the touches its SwipeBackActivity hands it; a swipe that starts at a tracked
 * edge and crosses the screen closes the activity, unless swipe-back is off.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Not a view here, unlike the library's SwipeBackLayout, which is a FrameLayout that drags the
 * content with the finger; this one only calls finish when the finger lifts.
 */
public class SwipeBackLayout {

    public static final int EDGE_LEFT = 1;

    /** 起点距左边缘多少 dp 内才算边缘滑动 */
    private static final int EDGE_SIZE_DP = 20;

    /** 滑过屏幕宽度的这一比例即关闭 */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final Activity mActivity;
    private int mEdgeFlags;
    private boolean mEnable = true;
    private float mDownX = -1;

    public SwipeBackLayout(Activity activity) {
        mActivity = activity;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float density = mActivity.getResources().getDisplayMetrics().density;
                boolean atEdge = (mEdgeFlags & EDGE_LEFT) != 0 && event.getX() <= EDGE_SIZE_DP * density;
                mDownX = mEnable && atEdge ? event.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                int width = mActivity.getResources().getDisplayMetrics().widthPixels;
                if (mDownX >= 0 && event.getX() - mDownX > width * SCROLL_THRESHOLD) {
                    mActivity.finish();
                }
                mDownX = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownX = -1;
                break;
        }
    }
}
