/*
 * Checks three screens under Robolectric's paused main looper. The splash screen hands over to the
 * launch screen only after 1500 ms of looper time. The launch screen sends the user either to
 * login or to the web home page, depending on the login flag. A left-edge swipe closes a screen
 * that keeps swipe-back, but not the login screen. swipe() builds the gesture from raw touch
 * events.
 */
package com.zenmetro.tzg.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.base.BaseWebViewActivity;
import com.zenmetro.tzg.merchant.ui.activity.LaunchActivity;
import com.zenmetro.tzg.merchant.ui.activity.LoginActivity;
import com.zenmetro.tzg.merchant.ui.activity.SplashActivity;
import com.zenmetro.tzg.merchant.utils.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashStartsLaunchAfterOneAndAHalfSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1400 ms of looper time is too little; the next 100 ms reaches 1500, when the launch
        // screen starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LaunchActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchRoutesByLogin() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // With the flag set, a fresh launch screen opens the home page; getBooleanExtra's true
        // default makes the last check fail unless need_toolbar really arrives as false.
        TzgApplication.getAppInstance().setLogin(true);
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent web = shadowOf(launch).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.INDEX_URL, web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("need_toolbar", true));
    }

    @Test
    public void leftEdgeSwipeClosesOnlyWhereSwipeBackStaysOn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Starting 100 px in is no edge swipe; starting 2 px in closes the splash, while the same
        // gesture leaves the login screen open.
        swipe(splash, 100);
        assertFalse("a swipe that does not start at the edge", splash.isFinishing());
        swipe(splash, 2);
        assertTrue(splash.isFinishing());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        swipe(login, 2);
        assertFalse(login.isFinishing());
    }

    /**
     * All three events share one down time, so they form one gesture: down at startX, a move to
     * half the width 200 ms later, and up at 90% of the width at 300 ms, all at y = 300.
     */
    private static void swipe(Activity activity, float startX) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, startX, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, width * 0.5f, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, width * 0.9f, 300, 0));
    }
}
