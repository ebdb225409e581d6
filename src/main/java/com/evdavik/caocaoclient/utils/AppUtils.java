package com.evdavik.caocaoclient.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用进程
 */
public class AppUtils {

    /**
     * True when a process of this name is running (the app's main process has the package name).
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // A null list counts as not running.
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // An exact, case-sensitive match; a secondary process named with a ":" suffix has its
            // own full name.
            if (info.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }
}
