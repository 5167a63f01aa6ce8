/*
 * Builds the account settings screen. onCreate inflates the layout, attaches one shared click
 * listener to the buttons, and hides the logout button when AccountManager reports no bound phone.
 * onSettingClick sends each button id to its screen, and applies the same phone-bound check to
 * both password screens and to logout. Logout goes through a confirmation dialog whose positive
 * button logs out and hides the button. onResume refreshes the user-group label from NodeSelector
 * each time the screen comes to the front, so textView must already have been found in onCreate.
 */
package com.drarobex.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import unnamed.AccountManager;
import unnamed.ConfirmDialog;
import unnamed.NodeSelector;

public class DrarobexSettingActivity extends BaseActivity {


    public TextView textView;
    public View.OnClickListener onClickListener;
    public void initClickListeners(){
        // This must run before the setOnClickListener calls in onCreate, otherwise they would
        // register a null listener and the buttons would do nothing.
        onClickListener = v -> onSettingClick(v);
    }

    public final void onSettingClick(View v) {
        switch (v.getId()){

            case R.id.btn_drarobex_setting_preference:
                Intent preferenceIntent = new Intent(DrarobexSettingActivity.this, NodePreferenceSettingActivity.class);
                startActivity(preferenceIntent);
                break;

            case R.id.btn_drarobex_setting_forget_password:
                // Both password entries use this check: without a bound phone a toast is shown,
                // and the break leaves the switch before any activity starts.
                if (!AccountManager.getInstance().isPhoneBound()){
                    Toast.makeText(this,getString(R.string.please_bind_phone), Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent forgetIntent = new Intent(DrarobexSettingActivity.this, DrarobexForgetPasswordActivity.class);
                // The flag is stored under the target activity's own public key constant, so both
                // sides use the same extra name.
                forgetIntent.putExtra(DrarobexForgetPasswordActivity.modeExtraKey, true);
                startActivity(forgetIntent);
                break;

            case R.id.btn_drarobex_setting_change_password:
                if (!AccountManager.getInstance().isPhoneBound()){
                    Toast.makeText(this,getString(R.string.please_bind_phone), Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent changeIntent = new Intent(DrarobexSettingActivity.this, DrarobexChangePasswordActivity.class);
                startActivity(changeIntent);
                break;

            case R.id.btn_drarobex_setting_about_me:
                Intent aboutIntent = new Intent(DrarobexSettingActivity.this, DrarobexAboutActivity.class);
                startActivity(aboutIntent);
                break;

            case R.id.btn_drarobex_setting_logout:
                // This repeats the onCreate check at click time; when no phone is bound, the click
                // does nothing.
                if (AccountManager.getInstance().isPhoneBound()){
                    showLogoutDialog();
                }
                break;

            default:
                break;
        }
    }

    public final void showLogoutDialog() {
        ConfirmDialog confirmDialog = ConfirmDialog.create(this);
        confirmDialog.setTitle(R.string.logout);
        confirmDialog.setMessage(getString(R.string.logout_prompt));
        confirmDialog.setPositiveText(R.string.yes);
        confirmDialog.setOnPositiveButtonClickListener(v -> onLogoutConfirmed(confirmDialog, v));
        confirmDialog.show();
    }

    public final void onLogoutConfirmed(ConfirmDialog confirmDialog, View v){
        // The dialog is dismissed first, then the account is logged out, then the logout button is
        // hidden so it cannot be pressed again on this screen; the other buttons are left
        // unchanged.
        confirmDialog.dismiss();
        AccountManager.getInstance().logout();
        findViewById(R.id.btn_drarobex_setting_logout).setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drarobex_setting);
        initClickListeners();
        findViewById(R.id.btn_drarobex_setting_preference).setOnClickListener(onClickListener);
        findViewById(R.id.btn_drarobex_setting_forget_password).setOnClickListener(onClickListener);
        findViewById(R.id.btn_drarobex_setting_change_password).setOnClickListener(onClickListener);
        findViewById(R.id.btn_drarobex_setting_about_me).setOnClickListener(onClickListener);
        if (!AccountManager.getInstance().isPhoneBound()){
            findViewById(R.id.btn_drarobex_setting_logout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.btn_drarobex_setting_logout).setOnClickListener(onClickListener);
        }

        textView = findViewById(R.id.tv_drarobex_setting_user_type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, group 1 shows the VIP label and group 2 the exclusive label. Any other
        // value, including 0 or a negative number, falls through to the common label.
        if (NodeSelector.getInstance().getUserGroup()==1){
            textView.setText(R.string.user_group_vip);
        }else if (NodeSelector.getInstance().getUserGroup()==2){
            textView.setText(R.string.user_group_exclusive);
        }else {
            textView.setText(R.string.user_group_common);
        }
    }
}
