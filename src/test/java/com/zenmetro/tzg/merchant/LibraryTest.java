/*
 * Tests three library helpers on Robolectric: the download observer's error messages and toasts,
 * the activity stack kept by ActivityManage, and spitString.
 */
package com.zenmetro.tzg.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.selvivel.rxretrofit.download.BaseDownloadObserver;
import com.zenmetro.tzg.merchant.utils.ActivityManage;
import com.zenmetro.tzg.merchant.utils.StrUtils;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void downloadObserverTurnsNetworkErrorsIntoMessages() {
        final List<String> errors = new ArrayList<>();
        BaseDownloadObserver observer = new BaseDownloadObserver() {
            @Override
            protected void doOnError(String error) {
                errors.add(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Each network error type gives its own message; the latest toast is checked after the
        // timeout and again after the unknown host.
        observer.onError(new SocketTimeoutException());
        assertEquals("网络链接超时，请检查您的网络状态，稍后重试！", ShadowToast.getTextOfLatestToast());
        observer.onError(new ConnectException());
        observer.onError(new UnknownHostException());
        assertEquals("网络异常，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        // An exception that is not a network error passes its own message on.
        observer.onError(new IllegalStateException("坏的应答"));
        // Four errors reach doOnError in order, while only three toasts are counted.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(List.of("网络链接超时，请检查您的网络状态，稍后重试！", "网络链接异常，请检查您的网络状态",
                "网络异常，请检查您的网络状态", "坏的应答"), errors);
    }

    @Test
    public void activityManageKeepsTheStackAndFinishesTheApp() {
        ActivityManage manage = ActivityManage.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        manage.addActivityToStack(first);
        manage.addActivityToStack(second);
        // The last activity added is the top of the stack; removing it makes the earlier one the
        // top again.
        assertSame(second, manage.getStackTopActivity());
        manage.removeActivityBackStack(second);
        assertSame(first, manage.getStackTopActivity());
        manage.finishApp();
        assertTrue(first.isFinishing());
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        manage.removeAssignActivity(first);
        // Once removed, the finished first activity is no longer on top.
        assertNotSame(first, manage.getStackTopActivity());
    }

    @Test
    public void spitStringKeepsWhatFollowsTheLastSeparator() {
        // Keeps what follows the last separator, so "a/b/c.png" gives "c.png"; a string without a
        // separator comes back whole.
        assertEquals("c.png", StrUtils.spitString("a/b/c.png", "/"));
        assertEquals("abc", StrUtils.spitString("abc", "/"));
    }
}
