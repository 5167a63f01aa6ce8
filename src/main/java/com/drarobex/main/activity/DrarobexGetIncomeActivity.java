package com.drarobex.main.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.NodeRequest;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

public class DrarobexGetIncomeActivity extends BaseActivity {
    public static final String EXTRA_MODE = StringDecoder.decode("", "");
    public static final String EXTRA_BALANCE = StringDecoder.decode("", "");
    public static final String EXTRA_AMOUNT = StringDecoder.decode("", "");
    public EditText accountInput;
    public int amountCents;
    public String amountText;
    public double balance;
    public TextView headerView;
    public TextView incomeView;
    public int mode;
    public EditText nameInput;
    public NodeRequest pendingRequest;
    public TextView resultView;
    public Button submitButton;
    public EditText amountInput;

    public static void dismissDialog(ConfirmDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissLoading() {
        DialogHelper.hideLoading();
    }

    private void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.get_income_account_help:
            case R.id.get_income_type_help:
                int title;
                int message;
                ConfirmDialog dlgExplain = ConfirmDialog.create(this);
                switch (view.getId()) {
                    case R.id.get_income_account_help:
                        if (this.mode == 1) {
                            title = 2131558961;
                            message = 2131558960;
                        } else {
                            title = 2131558412;
                            message = 2131558411;
                        }
                        dlgExplain.setTitle(title);
                        dlgExplain.setMessage(message);
                        break;
                    case R.id.get_income_type_help:
                        if (this.mode == 1) {
                            title = 2131558971;
                            message = 2131558970;
                        } else {
                            title = 2131558418;
                            message = 2131558417;
                        }
                        dlgExplain.setTitle(title);
                        dlgExplain.setMessage(message);
                        break;
                }
                dlgExplain.setPositiveText(getString(2131558451));
                dlgExplain.setOnPositiveButtonClickListener(v -> dismissDialog(dlgExplain, v));
                dlgExplain.show();
                return;
            case R.id.get_income_button:
                ConfirmDialog dialog = ConfirmDialog.create(this);
                dialog.setTitle(2131558998);
                dialog.setMessage(2131558999);
                dialog.setPositiveText(2131558429);
                dialog.setNegativeText(2131558451);
                // The cancel button of this dialog confirms the submission
                dialog.setOnCancelButtonClickListener(v -> onConfirmAndSubmit(dialog, v));
                dialog.show();
                return;
            default:
                return;
        }
    }

    // A blank text, or one such as "." or "-", is no number yet
    private static boolean isAmount(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void fillMaxAmount(View view) {
        this.amountInput.setText(String.valueOf(amountCents / 100));
    }

    public final void onConfirmAndSubmit(ConfirmDialog dialog, View view) {
        dialog.dismiss();

        submitProxy(mode, accountInput.getText().toString(), nameInput.getText().toString(),
                amountInput.getText().toString(), amountText, balance);
    }

    public final void onSubmitResult(int funType, String account, String nodeName, HttpRequest request, int result,
            Object data) {
        switch (result) {
            case 0://Url request failed
                pendingRequest = null;
                AppGlobals.runOnMainThread(() -> onSubmitFailed());
                return;
            case 5://Url request success
                pendingRequest = null;
                AppGlobals.runOnMainThread(() -> dismissLoading());
                try {
                    int success;
                    JSONObject jsonResp = new JSONObject((String) data);
                    success = jsonResp.optInt(StringDecoder.decode("", ""), -1);
                    String strResult = jsonResp.optString(StringDecoder.decode("", ""));
                    if (success != 1) {
                        AppGlobals.runOnMainThread(() -> showMessage(strResult));
                        return;
                    }
                    AppGlobals.runOnMainThread(() -> onSubmitSuccess(strResult));
                    if (funType == 1) {
                        if (!account.equals(SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), ""))) {
                            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), account);
                        }
                    } else {
                        if (!account.equals(SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), ""))) {
                            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), account);
                        }
                        if (!nodeName.equals(SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), ""))) {
                            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), nodeName);
                        }
                    }
                } catch (Throwable th) {
                    AppGlobals.runOnMainThread(() -> showGenericError());
                    th.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    public final void onLoadingCancel(DialogInterface dialog) {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    public final void onSubmitFailed() {
        DialogHelper.hideLoading();
        Toast.makeText(this, getString(2131558990), Toast.LENGTH_SHORT).show();
    }

    public final void onSubmitSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    public final void showMessage(String errMsg) {
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    public final void showGenericError() {
        Toast.makeText(this, getString(2131558990), Toast.LENGTH_SHORT).show();
    }

    public final void submitProxy(int type, String account, String nodeName, String amount, String amountText, double balance) {
        DialogHelper.showLoading(this, getString(2131558933), dialog -> onLoadingCancel(dialog));

        ArrayMap<String, String> dataMap = new ArrayMap<>();
        dataMap.put(StringDecoder.decode("", ""), String.valueOf(type));
        dataMap.put(StringDecoder.decode("", ""), account);
        dataMap.put(EXTRA_AMOUNT, amount);
        if (type == 2) {
            dataMap.put(StringDecoder.decode("", ""), nodeName);
        } else {
            dataMap.put(StringDecoder.decode("", ""), amountText);
            dataMap.put(StringDecoder.decode("", ""), String.valueOf(balance));
            dataMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        pendingRequest = new NodeRequest();
        pendingRequest.setListener((request, result, data) -> onSubmitResult(type, account, nodeName, request, result, data));
        pendingRequest.post(UrlConfig.getSyncUrl(), UrlConfig.buildSignedParams(dataMap));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361803);
        this.mode = getIntent().getIntExtra(EXTRA_MODE, 1);
        this.headerView = findViewById(R.id.get_income_current_hit);
        this.amountCents = getIntent().getIntExtra(EXTRA_AMOUNT, 0);
        this.incomeView = findViewById(R.id.get_income_total_money);
        this.incomeView.setText(String.format(getString(2131558711), new Object[]{Double.valueOf(((double) amountCents) / 100.0d)}));
        this.resultView = findViewById(R.id.get_income_current_money);
        this.accountInput = findViewById(R.id.get_income_account);
        this.nameInput = findViewById(R.id.get_income_name_edit);
        this.amountInput = findViewById(R.id.get_income_number);
        this.submitButton = findViewById(R.id.get_income_button);
        if (this.mode == 1) {
            this.balance = getIntent().getDoubleExtra(EXTRA_BALANCE, 0.0d);
            if (this.balance <= 0.0d) {
                Toast.makeText(this, getString(2131558990), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            this.headerView.setText(String.format(getString(2131558964), new Object[]{Double.valueOf(this.balance)}));
            String accountInfo = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
            if (!AppUtils.isBlank(accountInfo)) {
                    this.accountInput.setText(accountInfo);
                }
        } else {
            TextView idName = findViewById(R.id.get_income_account_text);
            idName.setText(2131558410);

            TextView itemName = findViewById(R.id.get_income_type);
            itemName.setText(2131558413);

            TextView explain = findViewById(R.id.get_income_handling_fee);
            explain.setText(StringDecoder.decode("", ""));

            String savedAccount = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
            if (!AppUtils.isBlank(savedAccount)) {
                this.accountInput.setText(savedAccount);
            }
            this.headerView.setText(2131558854);
            this.resultView.setText(StringDecoder.decode("", ""));
            String savedName = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
            if (AppUtils.isBlank(savedName)) {
                this.nameInput.setText(null);
            } else {
                this.nameInput.setText(savedName);
            }
            this.nameInput.setFocusable(true);
            this.nameInput.setFocusableInTouchMode(true);
        }
        TextWatcher watcher = new TextWatcher() {


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //Enable OR  disable submit button
            public void afterTextChanged(Editable s) {
                if (AppUtils.matchesPattern(accountInput.getText().toString()) && AppUtils.isLengthUnder50(nameInput.getText().toString()) && isAmount(amountInput.getText().toString())) {
                    if (Double.parseDouble(amountInput.getText().toString()) * 100d <= ((double) amountCents)) {
                        submitButton.setEnabled(true);
                        submitButton.setTextColor(AppGlobals.getColor(R.color.white_color));
                    } else {
                        //Amount exceed income
                        submitButton.setEnabled(false);
                        submitButton.setTextColor(AppGlobals.getColor(R.color.prom_hit));
                    }
                } else {
                    //Either account, name or amount Not valid
                    submitButton.setEnabled(false);
                    submitButton.setTextColor(AppGlobals.getColor(R.color.prom_hit));
                }

                if (isAmount(amountInput.getText().toString())) { //Refresh result view
                    double amount = Double.parseDouble(amountInput.getText().toString());
                    if (mode == 1) {
                        amountText = String.format(StringDecoder.decode("", ""), new Object[]{Double.valueOf(amount / balance)});
                        resultView.setText(amountText + StringDecoder.decode("", ""));
                    } else {
                        resultView.setText(amount + StringDecoder.decode("", ""));
                    }
                }
            }
        };
        accountInput.addTextChangedListener(watcher);
        nameInput.addTextChangedListener(watcher);
        amountInput.addTextChangedListener(watcher);

        View.OnClickListener listener = new View.OnClickListener() {


            public void onClick(View v) {
                onButtonClick(v);
            }
        };
        findViewById(R.id.get_income_account_help).setOnClickListener(listener);
        findViewById(R.id.get_income_type_help).setOnClickListener(listener);
        submitButton.setOnClickListener(listener);

        listener = new View.OnClickListener() {


            public void onClick(View v) {
                fillMaxAmount(v);
            }
        };
        findViewById(R.id.get_income_all).setOnClickListener(listener);
    }
}
