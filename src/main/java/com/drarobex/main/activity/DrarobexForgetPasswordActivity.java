/*
 * Runs a password screen in one of two modes, chosen by a boolean intent extra: a forgot form
 * (account, code, password) and a reset form (password, new password, confirmation). onCreate
 * hides the fields of the unused mode. One TextWatcher is shared by the visible fields, so the
 * submit button is enabled only when that mode's checks pass. The keyboard Done action and the
 * button are both bound to that mode's submit method. Each submit shows a cancellable loading
 * dialog and calls AccountManager with the field texts. A ResultCallback then hides the dialog and
 * posts a toast through the activity handler, finishing the activity on success.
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
import unnamed.StringDecoder;

public class DrarobexForgetPasswordActivity extends BaseActivity {
    /**
     * accountEdit and codeEdit are shown only in forgot mode, and newPasswordEdit and
     * confirmPasswordEdit only in reset mode. passwordEdit is used in both modes.
     */
    public EditText accountEdit;
    public EditText codeEdit;
    public EditText confirmPasswordEdit;
    public EditText newPasswordEdit;
    public EditText passwordEdit;
    /**
     * Tapping eyeIcon toggles the masking of passwordEdit only, never the other fields.
     */
    public ImageView eyeIcon;
    public Button submitButton;
    /**
     * True while passwordEdit shows plain text. It starts false (masked) and flips after each
     * toggle.
     */
    public boolean passwordVisible = false;
    /**
     * Read once in onCreate. It decides which fields are hidden and which submit path runs.
     */
    public boolean isResetMode = false;
    /**
     * Intent extra key for the mode flag. If the extra is missing, the screen opens in forgot
     * mode.
     */
    public static String modeExtraKey = StringDecoder.decode("", "");

    /**
     * Switches passwordEdit between plain and masked display and sets the matching eye icon. The
     * cursor is put back at the end of the text after each switch, so typing continues where it
     * left off.
     */
    private void togglePasswordVisibility(View v) {
        if (!this.passwordVisible) {
            this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.passwordEdit.setSelection(this.passwordEdit.getText().length());
            this.eyeIcon.setImageResource(R.drawable.login_activity_hide_password_icon);
        } else {
            this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.passwordEdit.setSelection(this.passwordEdit.getText().length());
            this.eyeIcon.setImageResource(R.drawable.login_activity_show_password_icon);
        }
        // Flipped last, so the branch above tests the state from before this tap.
        this.passwordVisible = !this.passwordVisible;
    }

    private void onResetClick(View v) {
        submitNewPassword();
    }

    /**
     * Submits the forgot form only for the Done action and only while the button is enabled, so
     * the keyboard obeys the same validation as the button. It returns false in every case, so the
     * event is never reported as consumed.
     */
    public final boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE || !this.submitButton.isEnabled()) {
            return false;
        }
        submitForgotPassword();
        return false;
    }

    public final void onSubmitClick(View v) {
        submitForgotPassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361802);
        this.isResetMode = getIntent().getBooleanExtra(modeExtraKey, false);
        this.accountEdit = findViewById(R.id.forget_password_activity_user_name);
        this.codeEdit = findViewById(R.id.forget_password_activity_pwd_tip);
        this.newPasswordEdit = findViewById(R.id.forget_password_activity_pwd_tip1);
        this.confirmPasswordEdit = findViewById(R.id.forget_password_activity_pwd_tip2);
        this.passwordEdit = findViewById(R.id.forget_password_activity_new_password);
        this.eyeIcon = findViewById(R.id.forget_activity_show_password);
        this.submitButton = findViewById(R.id.forget_password_activity_confirm);
        // Hides the two fields that belong to the other mode.
        if (this.isResetMode) {
            this.accountEdit.setVisibility(View.GONE);
            this.codeEdit.setVisibility(View.GONE);
        } else {
            this.newPasswordEdit.setVisibility(View.GONE);
            this.confirmPasswordEdit.setVisibility(View.GONE);
        }
        this.eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrarobexForgetPasswordActivity.this.togglePasswordVisibility(v);
            }
        });
        // The one watcher serves every visible field and re-checks the whole form on each edit.
        // Whichever field changes, the button state reflects all of them. Until the first edit
        // fires it, the button keeps the state given by the layout.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enabled = false;
                // passwordEdit must pass the length check in both modes.
                boolean passwordValid = AppUtils.isLongEnough(DrarobexForgetPasswordActivity.this.passwordEdit.getText().toString());
                if (DrarobexForgetPasswordActivity.this.isResetMode) {
                    // In reset mode the new password must also pass the length check and equal the
                    // confirmation exactly. For example, "abc12345" against "abc1234" keeps the
                    // button disabled.
                    enabled = passwordValid && AppUtils.isLongEnough(DrarobexForgetPasswordActivity.this.newPasswordEdit.getText().toString()) && DrarobexForgetPasswordActivity.this.newPasswordEdit.getText().toString().equals(DrarobexForgetPasswordActivity.this.confirmPasswordEdit.getText().toString());
                } else {
                    // In forgot mode the account must match AppUtils' pattern and the code must
                    // not be blank.
                    enabled = passwordValid && AppUtils.matchesPattern(DrarobexForgetPasswordActivity.this.accountEdit.getText().toString()) && !AppUtils.isBlank(DrarobexForgetPasswordActivity.this.codeEdit.getText().toString());
                }
                DrarobexForgetPasswordActivity.this.submitButton.setEnabled(enabled);
                if (!enabled) {
                    DrarobexForgetPasswordActivity.this.submitButton.setTextColor(AppGlobals.getColor(R.color.grey1_color));
                } else {
                    DrarobexForgetPasswordActivity.this.submitButton.setTextColor(AppGlobals.getColor(R.color.white_color));
                }
            }
        };
        // passwordEdit gets the watcher in both modes. The mode-specific fields are added below.
        this.passwordEdit.addTextChangedListener(watcher);
        // In reset mode the title text and password hint change, and the watcher is added to the
        // two new fields. Done on the confirmation field and button taps both go to
        // submitNewPassword. The return skips the forgot-mode wiring below.
        if (this.isResetMode) {
            ((TextView) findViewById(R.id.forget_password_activity_name)).setText(2131558796);
            this.passwordEdit.setHint(2131558506);
            this.newPasswordEdit.addTextChangedListener(watcher);
            this.confirmPasswordEdit.addTextChangedListener(watcher);
            this.confirmPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Done submits only while the button is enabled. The method returns false
                    // either way.
                    if (actionId == EditorInfo.IME_ACTION_DONE && DrarobexForgetPasswordActivity.this.submitButton.isEnabled()) {
                        DrarobexForgetPasswordActivity.this.submitNewPassword();
                        return false;
                    }
                    return false;
                }
            });
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrarobexForgetPasswordActivity.this.onResetClick(v);
                }
            });
            return;
        }
        // In forgot mode the account and code fields drive validation, and Done on passwordEdit
        // submits.
        this.accountEdit.addTextChangedListener(watcher);
        this.codeEdit.addTextChangedListener(watcher);
        this.passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return DrarobexForgetPasswordActivity.this.onPasswordEditorAction(textView, actionId, keyEvent);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrarobexForgetPasswordActivity.this.onSubmitClick(v);
            }
        });
    }

    /**
     * Shows a loading dialog whose cancel calls cancelReset, then sends the account, code and
     * password to updateProfile. The callback hides the dialog, then posts the toast through
     * getHandler(), so the UI work runs on that handler's thread even if the callback arrives
     * elsewhere.
     */
    public final void submitForgotPassword() {
        DialogHelper.showLoading(this, getText(2131558501), new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                AccountManager.getInstance().cancelReset();
            }
        });
        AccountManager.getInstance().updateProfile(this.accountEdit.getText().toString(), this.codeEdit.getText().toString(), this.passwordEdit.getText().toString(), new ResultCallback() {
            private void showMessage(String message) {
                Toast.makeText(DrarobexForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            private void showSuccessAndFinish() {
                Toast.makeText(DrarobexForgetPasswordActivity.this, DrarobexForgetPasswordActivity.this.getText(2131558502), Toast.LENGTH_SHORT).show();
                DrarobexForgetPasswordActivity.this.finish();
            }

            @Override
            public void onSuccess() {
                DialogHelper.hideLoading();
                DrarobexForgetPasswordActivity.this.getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        showSuccessAndFinish();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                DialogHelper.hideLoading();
                DrarobexForgetPasswordActivity.this.getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        showMessage(message);
                    }
                });
            }
        });
    }

    /**
     * Follows the same flow as submitForgotPassword but for reset mode. Cancelling calls
     * cancelUpdate, and the three password fields go to requestUpdate in the order password, new
     * password, confirmation.
     */
    public final void submitNewPassword() {
        DialogHelper.showLoading(this, getText(2131558501), new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                AccountManager.getInstance().cancelUpdate();
            }
        });
        AccountManager.getInstance().requestUpdate(this.passwordEdit.getText().toString(), this.newPasswordEdit.getText().toString(), this.confirmPasswordEdit.getText().toString(), new ResultCallback() {
            private void showMessage(String message) {
                Toast.makeText(DrarobexForgetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            private void showSuccessAndFinish() {
                Toast.makeText(DrarobexForgetPasswordActivity.this, DrarobexForgetPasswordActivity.this.getText(2131558502), Toast.LENGTH_SHORT).show();
                DrarobexForgetPasswordActivity.this.finish();
            }

            @Override
            public void onSuccess() {
                DialogHelper.hideLoading();
                DrarobexForgetPasswordActivity.this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessAndFinish();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                DialogHelper.hideLoading();
                DrarobexForgetPasswordActivity.this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(message);
                    }
                });
            }
        });
    }
}
