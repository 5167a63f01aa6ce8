/*
 * Runs a combined sign-in and sign-up screen whose mode, 1 for login and 2 for register, comes
 * from an intent extra and changes when the user taps a tab. A single text watcher checks the
 * account and password fields, colours their labels and icons, and enables the submit button. The
 * submit button and the keyboard Done action both dispatch on loginMode to login or register,
 * which call AccountManager and show a loading dialog whose cancel aborts that call. On success
 * each callback hides the loading dialog, posts a toast to the activity's handler and finishes the
 * screen, while a failure shows only the server message.
 */
package com.drarobex.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.ResultCallback;
import unnamed.StringDecoder;

public class DrarobexLoginActivity extends BaseActivity {
    /**
     * Intent extra key read in onCreate to pick the starting mode.
     */
    public static final String EXTRA_LOGIN_MODE = StringDecoder.decode("", "");
    /**
     * 1 means login and 2 means register. Any other value makes onSubmitClick, the editor listener
     * and refreshModeViews do nothing.
     */
    public int loginMode = 1;

    public EditText accountInput, registerInput, passwordInput;
    public ViewGroup registerForm;
    public View loginForm, helpButton;
    public TextView accountLabel, loginTab, registerTab, passwordLabel;
    public ImageView accountIcon, passwordIcon, passwordToggle;
    public Button submitButton;
    /**
     * Tracks whether the password is shown in plain text; flipped after each toggle.
     */
    public boolean showPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarobex_login_activity);
        findViewById(R.id.nav_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no extra given, the screen opens in login mode.
        loginMode = getIntent().getIntExtra(EXTRA_LOGIN_MODE, 1);
        accountInput = findViewById(R.id.input_account);
        helpButton = findViewById(R.id.help_button);
        passwordInput = findViewById(R.id.input_password);
        registerInput = findViewById(R.id.input_nick_name);
        registerForm = findViewById(R.id.register_form);
        passwordLabel = findViewById(R.id.label_password);
        accountLabel = findViewById(R.id.label_account);
        passwordIcon = findViewById(R.id.icon_password);
        accountIcon = findViewById(R.id.icon_account);
        loginForm = findViewById(R.id.login_form);
        loginTab = findViewById(R.id.login_tab);
        registerTab = findViewById(R.id.register_tab);

        passwordToggle = findViewById(R.id.password_toggle);
        passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        helpButton.setOnClickListener(this::showHelpDialog);
        submitButton = findViewById(R.id.submit_button);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validity is recomputed from all three fields on every edit, whichever field
                // changed.
                boolean isValidAccount = AppUtils.matchesPattern(accountInput.getText().toString());
                boolean isValidPassword = AppUtils.isLongEnough(passwordInput.getText().toString());
                boolean isValidNickName = AppUtils.isLengthUnder20(registerInput.getText().toString());
                // The nickname fails only when it is 20 or more characters long and the helper
                // also rejects it. For example, 25 characters with a rejecting helper gives false,
                // while 10 characters gives true whatever the helper says.
                if (registerInput.getText().toString().length() >= 20 && !isValidNickName) {
                    isValidNickName = false;
                } else {
                    isValidNickName = true;
                }
                if (isValidAccount) {
                    accountLabel.setTextColor(AppGlobals.getColor(R.color.white));
                    accountIcon.setImageResource(R.drawable.icon_account_focus);
                } else {
                    accountLabel.setTextColor(AppGlobals.getColor(R.color.activityLoginInputLabel));
                    accountIcon.setImageResource(R.drawable.icon_account_normal);
                }
                if (isValidPassword) {
                    passwordLabel.setTextColor(AppGlobals.getColor(R.color.white));
                    // The password row uses the same icon pair as the account row to show its
                    // valid and invalid states.
                    passwordIcon.setImageResource(R.drawable.icon_account_focus);
                } else {
                    passwordLabel.setTextColor(AppGlobals.getColor(R.color.activityLoginInputLabel));
                    passwordIcon.setImageResource(R.drawable.icon_account_normal);
                }
                // Submit is enabled only when all three checks pass, and its text colour follows
                // the enabled state.
                boolean enabled = isValidAccount && isValidPassword && isValidNickName;
                submitButton.setEnabled(enabled);
                if (!enabled) {
                    submitButton.setTextColor(AppGlobals.getColor(R.color.activityLoginInputAction));
                } else {
                    submitButton.setTextColor(Color.WHITE);
                }
            }
        };
        // The watcher is attached to the account and password fields, so it re-runs only when one
        // of those two changes.
        accountInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on IME_ACTION_DONE while submit is enabled, then returns false so the
                // keyboard's default handling still runs.
                if (loginMode == 1) {
                    if (actionId == EditorInfo.IME_ACTION_DONE && submitButton.isEnabled()) {
                        login();
                    }
                } else if (loginMode == 2) {
                    if (actionId == EditorInfo.IME_ACTION_DONE && submitButton.isEnabled()) {
                        register();
                    }
                }
                return false;
            }
        };
        passwordInput.setOnEditorActionListener(editorListener);
        registerInput.setOnEditorActionListener(editorListener);

        submitButton.setOnClickListener(this::onSubmitClick);
        // Both tab handlers skip the call when the mode is already selected, because
        // refreshModeViews clears the account and password text.
        findViewById(R.id.register_to).setOnClickListener(this::switchToRegister);
        findViewById(R.id.login_from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginMode != 1) {
                    loginMode = 1;
                    refreshModeViews();
                }
            }
        });
        // Applies the starting mode's visibility and tab styling once all views are bound.
        refreshModeViews();
        // login_form is visible only in login mode, and a GONE view takes no clicks, so this path
        // to the forgot-password screen works only while logging in.
        findViewById(R.id.login_form).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DrarobexLoginActivity.this, DrarobexForgetPasswordActivity.class));
                overridePendingTransition(R.anim.lv_translate_in_from_right, R.anim.lv_translate_out_to_right);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when request 100 returns result code 1.
        if (requestCode == 100 && resultCode == 1) {
            finish();
        }
    }

    public final void login() {
        // Cancelling the loading dialog aborts the pending login in AccountManager.
        DialogInterface.OnCancelListener listener = (d) -> AccountManager.getInstance().cancelLogin();
        DialogHelper.showLoading(this, getText(R.string.login_logging), listener);
        String account = accountInput.getText().toString(), password = passwordInput.getText().toString();
        AccountManager.getInstance().login(account, password, new ResultCallback() {
            @Override
            public void onSuccess() {
                DialogHelper.hideLoading();
                // The toast and finish are posted to the activity's handler, so they run on its
                // thread whatever thread the callback came from.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DrarobexLoginActivity.this, getText(R.string.login_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int status, String msg) {
                DialogHelper.hideLoading();
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DrarobexLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public final void register() {
        // A nickname longer than 20 characters is stopped here with a toast before any request or
        // loading dialog. Exactly 20 characters passes this check.
        if (registerInput.getText().toString().length() > 20) {
            Toast.makeText(this, getString(R.string.drarobex_nick_name_format_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cancelling this loading dialog calls cancelBind, matching the bindPhone call below.
        DialogInterface.OnCancelListener listener = (d) -> AccountManager.getInstance().cancelBind();
        DialogHelper.showLoading(this, getText(R.string.register_registering), listener);
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        String name = registerInput.getText().toString();
        // Registration passes the account, password and nickname to bindPhone, and its callbacks
        // behave like login's apart from the success text.
        AccountManager.getInstance().bindPhone(account, password, name, new ResultCallback() {
            @Override
            public void onSuccess() {
                DialogHelper.hideLoading();
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DrarobexLoginActivity.this, getText(R.string.register_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int status, String msg) {
                DialogHelper.hideLoading();
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DrarobexLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Changing the transformation method moves the cursor, so the selection is set back to the end
     * in both branches before the flag flips.
     */
    private void togglePasswordVisibility(View v) {
        if (!showPassword) {
            passwordToggle.setImageResource(R.drawable.icon_password_focus);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(passwordInput.getText().length());
        } else {
            passwordToggle.setImageResource(R.drawable.icon_password_normal);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setSelection(passwordInput.getText().length());
        }
        showPassword = !showPassword;
    }

    /**
     * Static listener body that closes the help dialog from its positive button.
     */
    private static void dismissDialog(ConfirmDialog dialog, View v) {
        dialog.dismiss();
    }

    private void showHelpDialog(View v) {
        ConfirmDialog dialog = ConfirmDialog.create(this);
        dialog.setTitle(R.string.register_how_to_title);
        dialog.setContent(getString(R.string.register_how_to_message));
        dialog.setMessage(getString(R.string.ok));
        dialog.setOnPositiveButtonClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    private void onSubmitClick(View v) {
        if (loginMode == 1) {
            login();
        } else if (loginMode == 2) {
            register();
        }
    }

    private void switchToRegister(View v) {
        if (loginMode != 2) {
            loginMode = 2;
            refreshModeViews();
        }
    }

    public final void refreshModeViews() {
        // Only the account and password are cleared; the nickname keeps its text across mode
        // switches. Clearing fires the text watcher, so the submit state is recomputed for the
        // empty fields.
        accountInput.setText(null);
        passwordInput.setText(null);
        switch (loginMode) {
            case 1: {
                // Login mode hides the register form, shows the login form and moves the selected
                // tab styling to the login tab.
                registerForm.setVisibility(View.GONE);
                loginForm.setVisibility(View.VISIBLE);

                loginTab.setTextColor(AppGlobals.getColor(R.color.activityLoginDialogTabTextSelected));
                loginTab.setBackgroundResource(R.drawable.login_tab_text_selector);

                registerTab.setTextColor(AppGlobals.getColor(R.color.activityLoginDialogTabText));
                registerTab.setBackground(null);
                break;
            }
            case 2: {
                // Register mode is the mirror image: it shows the register form, hides the login
                // form and styles the register tab as selected.
                registerForm.setVisibility(View.VISIBLE);
                loginForm.setVisibility(View.GONE);

                registerTab.setTextColor(AppGlobals.getColor(R.color.activityLoginDialogTabTextSelected));
                registerTab.setBackgroundResource(R.drawable.login_tab_text_selector);

                loginTab.setTextColor(AppGlobals.getColor(R.color.activityLoginDialogTabText));
                loginTab.setBackground(null);
                break;
            }
        }
    }
}
