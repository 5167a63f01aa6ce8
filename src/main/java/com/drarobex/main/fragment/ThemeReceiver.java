package com.drarobex.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.drarobex.main.R;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.StringDecoder;

public class ThemeReceiver extends BroadcastReceiver {
    private final WebFragment fragment;
    private final ViewGroup group;

    public ThemeReceiver(WebFragment fragment, ViewGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StringDecoder.decode("","").equals(intent.getAction())) {
            if (group != null && group.isShown()) {
                if (AppGlobals.isRunning()) {
                    group.setBackgroundResource(R.drawable.coolfusion_pm_start);
                    group.findViewById(R.id.cfpm_model_point).animate().translationX(AppUtils.dpToPxApplication(18)).setDuration(400).start();
                } else {
                    group.setBackgroundResource(R.drawable.coolfusion_pm_stop);
                    group.findViewById(R.id.cfpm_model_point).animate().translationX(0).setDuration(400).start();
                }
            }
        }
    }
}
