/*
 * Continues an invite action once MyFragment's login check finishes: success starts the
 * invite-friend activity from the fragment, and failure shows a short string-resource toast on the
 * fragment's activity.
 */
package com.drarobex.main.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.drarobex.main.activity.DrarobexInviteFriendActivity;

import unnamed.AppGlobals;
import unnamed.ResultCallback;

public class InviteCallback implements ResultCallback {

    private final MyFragment fragment;

    public InviteCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String message) {
        // The failure code and message are ignored, and the toast is posted through the
        // main-thread runner so it can be shown whichever thread reports the failure.
        AppGlobals.runOnMainThread(() -> showInviteToast());
    }

    public final void showInviteToast() {
        Toast.makeText(fragment.getActivity(), fragment.getString(2131558822), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        fragment.startActivity(new Intent(fragment.getActivity(), DrarobexInviteFriendActivity.class));
    }
}
