package com.drarobex.main.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.drarobex.main.activity.DrarobexInviteFriendActivity;

import unnamed.AppGlobals;
import unnamed.ResultCallback;

public class InviteCallback implements ResultCallback {

    private final MyFragment f;

    public InviteCallback(MyFragment f) {
        this.f = f;
    }

    @Override
    public void onFailure(int code, String message) {
        AppGlobals.runOnMainThread(() -> showInviteToast());
    }

    public final void showInviteToast() {
        Toast.makeText(f.getActivity(), f.getString(2131558822), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        f.startActivity(new Intent(f.getActivity(), DrarobexInviteFriendActivity.class));
    }
}
