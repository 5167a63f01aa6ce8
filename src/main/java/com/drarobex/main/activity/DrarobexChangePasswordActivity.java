/*
 * Lets the user change their password through AccountManager. onCreate binds three password
 * fields, a visibility toggle and a submit button, and one TextWatcher on all three fields enables
 * the button only while the input passes its checks. submitPasswordChange runs from the button or
 * the keyboard's done action. It shows a cancellable loading dialog and sends the old and new
 * passwords to AccountManager.resetPassword. The callback hides the dialog, then shows a toast,
 * and on success also finishes the activity.
 */
package com.drarobex.main.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.ResultCallback;

public class DrarobexChangePasswordActivity extends BaseActivity {
    
    public EditText oldPassword;
    public EditText newPassword;
    public EditText confirmPassword;
    public ImageView toggleIcon;
    public Button submitButton;
    /**
     * Starts false, so the first toggle reveals the text.
     */
    public boolean passwordVisible = false; // 控制密码可见性
    /**
     * Switches all three fields together between plain and masked text. Changing the
     * transformation method can move the cursor, so each field's selection is set back to the end
     * of its text. The icon shows look while the text is revealed and lookclose while it is
     * masked.
     */
    private void togglePasswordVisibility(View view) {
        if (!passwordVisible) {

            oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            oldPassword.setSelection(oldPassword.getText().length());
            newPassword.setSelection(newPassword.getText().length());
            confirmPassword.setSelection(confirmPassword.getText().length());
            toggleIcon.setImageResource(R.drawable.look);
        } else {
            oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            oldPassword.setSelection(oldPassword.getText().length());
            newPassword.setSelection(newPassword.getText().length());
            confirmPassword.setSelection(confirmPassword.getText().length());
            toggleIcon.setImageResource(R.drawable.lookclose);
        }
        passwordVisible = !passwordVisible; // 切换状态

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.reset_password_activity);

        oldPassword = this.findViewById(R.id.oldPassword);
        newPassword = this.findViewById(R.id.password);
        confirmPassword = this.findViewById(R.id.confirmPassword);
        toggleIcon = findViewById(R.id.eyeIcon);
        toggleIcon.setOnClickListener(view -> togglePasswordVisibility(view));

        submitButton = this.findViewById(R.id.register_button);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only when old and new both pass AppUtils.isLongEnough and the
                // confirmation equals the new password exactly, case included.
                boolean enable = AppUtils.isLongEnough(oldPassword.getText().toString()) &&
                        AppUtils.isLongEnough(newPassword.getText().toString()) &&
                        newPassword.getText().toString().equals(confirmPassword.getText().toString());
                submitButton.setEnabled(enable);
                if(!enable){
                    submitButton.setTextColor(AppGlobals.getColor(R.color.seal_unnecessary));
                }else {
                    submitButton.setTextColor(AppGlobals.getColor(R.color.white));
                }
            }
        };
        oldPassword.addTextChangedListener(textWatcher);
        newPassword.addTextChangedListener(textWatcher);
        confirmPassword.addTextChangedListener(textWatcher);
        
        // The done key submits only when the watcher has enabled the button, so it cannot get past
        // the length and match checks. Returning false lets the keyboard still do its default done
        // handling.
        confirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE && submitButton.isEnabled()) {
                    submitPasswordChange();
                }
                return false;
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPasswordChange();
            }
        });
    }
    
    /**
     * Cancelling the loading dialog calls AccountManager.cancelCheck. The old and new passwords
     * are read at call time; the confirmation is not sent, because the watcher already required it
     * to equal the new password.
     */
    public final void submitPasswordChange() {
        DialogHelper.showLoading(
                DrarobexChangePasswordActivity.this,
                getText(R.string.updating_password),
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        //取消请求
                        AccountManager.getInstance().cancelCheck();
                    }
                });

        AccountManager.getInstance().resetPassword(oldPassword.getText().toString(), newPassword.getText().toString(), new ResultCallback() {
            @Override
            public void onSuccess() {
                // The dialog is hidden directly, while the toast and finish are posted to the
                // activity's handler, so they run on that handler's thread whichever thread calls
                // back.
                DialogHelper.hideLoading();
                DrarobexChangePasswordActivity.this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DrarobexChangePasswordActivity.this, DrarobexChangePasswordActivity.this.getText(R.string.update_password_successfully), Toast.LENGTH_SHORT).show();
                        DrarobexChangePasswordActivity.this.finish();
                    }
                });
            }
            
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the screen stays open, and the errorMessage from AccountManager is
                // shown as given.
                DialogHelper.hideLoading();
                DrarobexChangePasswordActivity.this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DrarobexChangePasswordActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
