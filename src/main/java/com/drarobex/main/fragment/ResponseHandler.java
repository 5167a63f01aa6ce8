/*
 * Handles the parsed notice response for MyFragment. A blank value in the first decoded field
 * shows an error dialog; otherwise an announcement dialog is built from further decoded fields. A
 * failure shows its message as a toast. UI steps are posted to the main thread, and the
 * announcement dialog attaches to the top activity rather than the fragment's.
 */
package com.drarobex.main.fragment;

import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.JsonCallback;
import unnamed.StringDecoder;

public class ResponseHandler implements JsonCallback {
    private final MyFragment fragment;

    public ResponseHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // This value both chooses the branch and is appended to the announcement title.
        final String titleSuffix = jsonObject.optString(StringDecoder.decode("", ""));
        if (AppUtils.isBlank(titleSuffix)) {
            AppGlobals.runOnMainThread(this::showErrorDialog);
        } else {
            AppGlobals.runOnMainThread(() -> showAnnouncement(jsonObject, titleSuffix));
        }
    }

    public static void showAnnouncement(JSONObject jsonObject, final String titleSuffix) {
        String message = jsonObject.optString(StringDecoder.decode("", ""));
        // A missing force flag counts as false.
        boolean isForce = jsonObject.optBoolean(StringDecoder.decode("", ""), false);
        String url = jsonObject.optString(StringDecoder.decode("", ""));

        AppGlobals.runOnMainThread(() -> showNoticeDialog(titleSuffix, message, isForce, url));
    }

    public static void showNoticeDialog(final String titleSuffix, String message, boolean isForce, String url) {
        String title = AppGlobals.getResources().getString(2131558956) + titleSuffix;
        final ConfirmDialog dialog = ConfirmDialog.create(AppGlobals.getTopActivity());
        dialog.titleView.setText(title);
        dialog.setNegativeText(AppGlobals.getApplication().getString(2131558954));
        dialog.setPositiveText(AppGlobals.getApplication().getString(2131558955));
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        // A forced notice hides the cancel button and cannot be cancelled by back or outside
        // touch, leaving only the positive button, which opens the URL.
        if (isForce) {
            dialog.cancelButton.setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setPositiveText(AppGlobals.getApplication().getString(2131558955));
        }
        // 取消
        dialog.setOnCancelButtonClickListener(v -> dismissOnCancel(dialog, v));
        // 确认
        dialog.setOnPositiveButtonClickListener(v -> openUrl(url, v));
        // The positive button opens the URL without dismissing the dialog; only the cancel button
        // dismisses it.
        dialog.show();
    }

    public static void openUrl(String url, View view) {
        AppUtils.openUri(url);
    }

    public static void dismissOnCancel(ConfirmDialog dialog, View view) {
        dialog.dismiss();
    }

    // 返回字段为空时弹出提示
    public final void showErrorDialog() {
        // Skipped when the fragment has no activity, because the dialog is created on that
        // activity.
        if (fragment.getActivity() != null) {
            ConfirmDialog confirmDialog = ConfirmDialog.create(fragment.getActivity());
            confirmDialog.setTitle(2131558842);
            confirmDialog.setMessage(StringDecoder.decode("", ""));
            confirmDialog.setPositiveText(AppGlobals.getString(2131558451));
            confirmDialog.setOnPositiveButtonClickListener(view -> confirmDialog.dismiss());
            confirmDialog.show();
        }
    }

    /**
     * The code is ignored; only the message is shown.
     */
    @Override
    public void onFailure(int code, String message) {
        AppGlobals.runOnMainThread(() -> showToast(message));
    }

    public static void showToast(String message) {
        Toast.makeText(AppGlobals.getTopActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
