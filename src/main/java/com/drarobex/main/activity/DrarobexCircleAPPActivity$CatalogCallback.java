package com.drarobex.main.activity;

import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.JsonCallback;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;

public class DrarobexCircleAPPActivity$CatalogCallback implements JsonCallback {
    public final DrarobexCircleAPPActivity activity;

    public DrarobexCircleAPPActivity$CatalogCallback(DrarobexCircleAPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        String version = response.optString(StringDecoder.decode("", ""));
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), version);
        JSONObject catalog = response.optJSONObject(StringDecoder.decode("", ""));
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), catalog.toString());
        DrarobexCircleAPPActivity.applyCatalog(this.activity, catalog);
        AppGlobals.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                refreshAppList();
            }
        });
    }

    public final void refreshAppList() {
        DrarobexCircleAPPActivity.refreshPages(this.activity);
    }
}
