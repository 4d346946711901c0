/*
 * Process-wide record of activities kept in a static Stack and reached through a lazily created
 * singleton. Activities add themselves (LaunchActivity does so in onResume) and remove themselves
 * when destroyed. finishApp finishes every recorded activity and then kills the process.
 * getStackTopActivity returns the most recently added entry, or null.
 */
package com.zenmetro.tzg.merchant.utils;

import android.app.Activity;
import android.os.Process;

import java.util.Stack;

/**
 * 功能描述：Activity管理器
 */
public class ActivityManage {

    private static ActivityManage sInstanceManage;

    //activity 堆栈
    private static Stack<Activity> sArrays = new Stack<>();

    private ActivityManage() {
    }

    /**
     * 添加到栈顶
     *
     * @param activity
     */
    public void addActivityToStack(Activity activity) {
        // Stack.add allows duplicates, so an activity added on each onResume appears once per
        // resume.
        if (activity != null) sArrays.add(activity);
    }

    /**
     * 移除堆栈
     */

    public void removeActivityBackStack(Activity activity) {
        if (activity != null && sArrays.contains(activity))
            sArrays.remove(activity);
    }

    /**
     * 仅移除指定的activity
     *
     * @param activity
     */
    public void removeAssignActivity(Activity activity) {
        if (EmptyUtils.isNotEmpty(sArrays) && EmptyUtils.isNotEmpty(activity)) {
            // Stack.remove(Object) drops only the first matching entry, and the activity is then
            // also finished, unlike removeActivityBackStack.
            sArrays.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束App
     */

    public void finishApp() {
        for (Activity activity : sArrays) {
            if (activity != null)
                activity.finish();
        }
        // The process is killed right after the finish calls, so the activities may never get to
        // run their own teardown.
        Process.killProcess(Process.myPid());
    }

    public Activity getStackTopActivity() {
        // lastElement is the newest addition; an empty stack yields null instead of throwing.
        return !sArrays.isEmpty() ? sArrays.lastElement() : null;
    }


    public static ActivityManage getInstance() {

        if (EmptyUtils.isEmpty(sInstanceManage)) {

            synchronized (ActivityManage.class) {
                if (EmptyUtils.isEmpty(sInstanceManage))
                    sInstanceManage = new ActivityManage();
            }
        }
        return sInstanceManage;
    }
 
}
