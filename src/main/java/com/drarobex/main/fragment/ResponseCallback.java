/*
 * Handles the parsed response to CircleFragment's fetch. It stores the returned version string and
 * the data object as JSON in SharedPrefs, then parses the data into the fragment's lists. Finally
 * it rebinds the fragment's view on the main thread.
 */
package com.drarobex.main.fragment;

import android.view.ViewGroup;

import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.JsonCallback;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;

public class ResponseCallback implements  JsonCallback {


    public final CircleFragment owner;


    public ResponseCallback(CircleFragment fragment) {
        owner = fragment;
    }

    /**
     * Failures are ignored, leaving the fragment with its cached items.
     */
    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void onSuccess(JSONObject json) {

        String version = json.optString(StringDecoder.decode("", ""));
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), version);
        JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
        // Without a data object only the version is saved, and the fragment is left untouched.
        if (data == null) {
            return;
        }
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), data.toString());

        CircleFragment.applyResponse(owner, data);
        AppGlobals.runOnMainThread(() -> refreshView());
    }

    private void refreshView() {
        CircleFragment.refreshViews(owner, (ViewGroup) owner.getView());
    }
    
}
