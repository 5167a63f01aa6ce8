/*
 * Entry screen that applies its theme, layout and status bar style, then either forwards once to
 * MainActivity or, if AppGlobals.ready is already set, finishes and kills the process after 100
 * ms.
 */
package com.drarobex.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppGlobals;
import unnamed.StatusBarHelper;

public class WelcomeActivity extends Activity {
    public boolean canNavigate = true;

    public void proceedToMain() {
        navigateToMain();
    }

    public final void navigateToMain() {
        // canNavigate is cleared after the first call, so repeated calls start MainActivity only
        // once.
        if (canNavigate) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            canNavigate = false;
        }
    }

    public static void killProcessOnLaunch() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(2131623950);
        super.onCreate(savedInstanceState);
        setContentView(2131361870);
        StatusBarHelper.apply(this, true);
        if (AppGlobals.ready) {
            finish();
            AppGlobals.getMainHandler().postDelayed(() -> killProcessOnLaunch(), 100L);
        } else {
            proceedToMain();
        }
    }
}
