/*
 * Sets up process-wide state for the app. The instance is published statically and to AppGlobals
 * as soon as the base context is attached, before onCreate runs. onCreate then compares the
 * current process name with the package name. A secondary process initialises reporting, gives
 * WebView a per-process data directory suffix on Android P and later, and initialises components;
 * the main process initialises components and runs the startup check.
 */
package com.drarobex.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import java.util.List;

import unnamed.AppGlobals;
import unnamed.ReportInit;
import unnamed.StringDecoder;

public class DrarobexApplication extends Application {

    public static Application instance;

    /**
     * Matches this process's pid against the running app processes and returns that entry's name,
     * or null for a null context or when no entry matches.
     */
    public String getCurrentProcessName(Context base) {
        if (base == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) base.getSystemService(StringDecoder.decode("", ""));
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        AppGlobals.attachApplication(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String processName = getCurrentProcessName(DrarobexApplication.this);
        if (!getPackageName().equals(processName)) {
            ReportInit.init(this, getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebView.setDataDirectorySuffix(processName);
            }
            AppGlobals.initComponents(this);
        } else {
            AppGlobals.initComponents(this);
            AppGlobals.checkStartup();
        }

    }
}
