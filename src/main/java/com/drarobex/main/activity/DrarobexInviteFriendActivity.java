/*
 * Runs the invite-friend screen: onCreate shows the cached invite code at once, wires the input,
 * button and three share tiles, and then asks the server for a fresh code. A code the user types
 * goes out through submitInvite, and its reply is routed through onSubmitResult into
 * InviteSubmitCallback, which locks the input on success. The fresh code from requestInviteCode
 * comes back through onCodeResult into InviteRequestCallback, which stores the received values and
 * updates inviteCodeView on the main thread. The nested callbacks hold a reference to the activity
 * and write its public view fields directly, so those fields must be bound in onCreate before
 * either request is sent.
 */
package com.drarobex.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.View.LoopTitleBar;

import org.json.JSONObject;

import java.util.Map;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.NodeRequest;
import unnamed.ResultCallback;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

/**
 * Displays and manages the invite-friend screen.
 */
public class DrarobexInviteFriendActivity extends BaseActivity {
    /**
     * Passed as the second argument of the preference lookup in onCreate that reads the cached
     * invite code.
     */
    public static final String inviteCodeKey = StringDecoder.decode("", "");

    /**
     * These view fields are public because the nested callbacks reach them through their activity
     * reference.
     */
    public TextView inviteCountView, inviteCodeView;
    public EditText inviteCodeInput;
    public View countLayout;
    public ViewGroup shareLayout, posterLayout;
    public Button inviteButton;

    /**
     * Loads the cached invite code and refreshes it from the server.
     *
     * @param savedInstanceState saved UI state from Android, if available
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarobex_act_invite_friend);
        inviteCountView = findViewById(R.id.invite_count_view);
        inviteCodeView = findViewById(R.id.invite_code_view);
        countLayout = findViewById(R.id.count_layout);
        shareLayout = findViewById(R.id.share_layout);
        posterLayout = findViewById(R.id.poster_layout);
        LoopTitleBar titleBar = findViewById(R.id.title_bar);
        // The title bar action button opens the promotion manager screen.
        titleBar.setActionButtonNoDescription(0, 2131558882, this::openPromotionManager);
        inviteCountView.setText(String.format(getString(R.string.up_to_y_orders), AccountManager.getInstance().getLevel()));
        // The cached code is shown right away, so the screen has a value before the server reply
        // in requestInviteCode arrives.
        String cachedCode = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), inviteCodeKey);
        inviteCodeView.setText(cachedCode);

        inviteButton = findViewById(R.id.invite_button);
        inviteCodeInput = findViewById(R.id.invite_code_input);
        inviteCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button turns on only when the input is longer than 8 characters: 8
                // characters keeps it disabled, and 9 enables it.
                boolean enabled = inviteCodeInput.getText().toString().length() > 8;
                inviteButton.setEnabled(enabled);
            }
        });

        inviteCodeInput.setOnEditorActionListener(this::onEditorAction);
        inviteButton.setOnClickListener(this::onInviteClick);

        // When the account check fails, the whole invite entry block is hidden, but the share
        // tiles below it stay usable.
        if (!AccountManager.getInstance().isEnabled()) {
            findViewById(R.id.invite_layout).setVisibility(View.GONE);
        }
        countLayout.setOnClickListener(this::handleClick);
        shareLayout.setOnClickListener(this::handleClick);
        posterLayout.setOnClickListener(this::handleClick);

        // Starts the server refresh last, after every view field the callback writes to has been
        // bound.
        requestInviteCode();
    }

    /**
     * Submits from the keyboard only under the same length rule as the button, and returns false
     * so the key event is not consumed and the IME's default handling still runs.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (inviteButton.isEnabled()) {
            submitInvite();
        }
        return false;
    }

    /**
     * Sends the text to other apps through a chooser-less implicit intent whose action, extra key
     * and MIME type come from decoded constants.
     */
    public final void shareText(String info, View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(StringDecoder.decode("", ""));
        sendIntent.putExtra(StringDecoder.decode("", ""), info);
        sendIntent.setType(StringDecoder.decode("", ""));
        startActivity(sendIntent);
    }

    /**
     * Copies the given text to the clipboard, closes the share dialog that offered this choice,
     * and then confirms with a toast.
     */
    public final void copyToClipboard(String info, ConfirmDialog dialog, View v) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecoder.decode("", ""));
        clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("", ""), info));
        dialog.dismiss();
        Toast.makeText(this, getString(R.string.referral_code_sharing_clipboard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches share and copy actions for invite content.
     *
     * @param v clicked invite action
     */
    public final void handleClick(View v) {
        // Each tile leads to a different action: the count tile copies the level, the share tile
        // opens a share-or-copy dialog, and the poster tile renders a poster image to the cache.
        switch (v.getId()) {
            case R.id.count_layout:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecoder.decode("", ""));
                // The copied value is the account level turned into a string, the same value shown
                // in inviteCountView.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("", ""), String.valueOf(AccountManager.getInstance().getLevel())));
                Toast.makeText(this, getString(R.string.up_to_copied), Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_layout:
                String info = AccountManager.getInstance().getDisplayName();
                // The dialog's positive button shares the display name through shareText, while
                // its cancel button copies it through copyToClipboard, which also dismisses the
                // dialog.
                ConfirmDialog dialog = ConfirmDialog.create(this);
                dialog.setTitle(R.string.referral_code_sharing_title);
                dialog.setMessage(getString(R.string.referral_code_sharing_action));
                dialog.setContent(info);
                dialog.setContentColor(AppGlobals.getColor(R.color.invite_friend_dialog_content_color));
                dialog.setNegativeText(getString(R.string.referral_code_sharing_clipboard_action));
                dialog.setOnPositiveButtonClickListener(v2 -> shareText(info, v2));
                dialog.setOnCancelButtonClickListener(v2 -> copyToClipboard(info, dialog, v2));
                dialog.show();
                break;
            case R.id.poster_layout: {
                // 生成分享的View
                ViewGroup content = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.drarobex_share_poster_view, null);
                ImageView qrImageView = content.findViewById(R.id.qr_image_view);
                TextView infoView = content.findViewById(R.id.info_view);
                infoView.setText(String.valueOf(AccountManager.getInstance().getLevel()));
                // 填充内容
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                String text = AccountManager.getInstance().getRealName();
                // The QR code encodes the account's real name, is 156dp on a side, and carries the
                // launcher icon as its logo.
                Bitmap bitmap = BitmapUtils.createQrCode(text, AppUtils.dpToPxApplication(156), logo);
                qrImageView.setImageBitmap(bitmap);

                // 生成View为Bitmap
                int width = AppUtils.dpToPxApplication(360), height = AppUtils.dpToPxApplication(640);
                // AT_MOST lets the poster take its natural size but caps it at 360 by 640 dp.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                content.measure(widthSpec, heightSpec);
                // Without this layout call the detached view keeps a width and height of 0, and
                // Bitmap.createBitmap would throw for a zero size.
                content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());

                Bitmap shareBitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(shareBitmap);
                content.draw(canvas);

                // The cache file name is the absolute value of the level plus the real name's
                // hash, so the same account always writes to the same name.
                String fileName = String.valueOf(Math.abs(AccountManager.getInstance().getLevel() + AccountManager.getInstance().getRealName().hashCode()));
                AppUtils.saveBitmapToCache(shareBitmap, fileName);
                // The bitmap is recycled right after saving, so nothing may go on drawing from it
                // after this call returns.
                shareBitmap.recycle();
                break;
            }
        }
    }

    private void onInviteClick(View v) {
        submitInvite();
    }

    private void openPromotionManager(View v) {
        startActivity(new Intent(this, DrarobexPromotionManagerActivity.class));
    }

    /**
     * A new request is made on each submit, and cancelling the loading dialog cancels that request
     * through cancelRequest.
     */
    public final void submitInvite() {
        NodeRequest request = new NodeRequest();
        DialogHelper.showLoading(this, getText(R.string.up_to_processing), d -> cancelRequest(request, d));

        Map<String, String> params = new ArrayMap<>();
        // The one parameter is the raw text of the input, sent without trimming, then signed with
        // the rest of the map before posting.
        params.put(StringDecoder.decode("", ""), inviteCodeInput.getText().toString());
        request.setListener(this::onSubmitResult);
        request.post(UrlConfig.getUserUrl(), UrlConfig.buildSignedParams(params));
    }

    /**
     * Status 0 only shows the added toast on the main thread. Status 5 hides the loading dialog
     * and passes the response string to the account parser. Any other status leaves the loading
     * dialog showing.
     */
    public final void onSubmitResult(HttpRequest request, int what, Object result) {
        if (what == 0) {
            AppGlobals.runOnMainThread(this::showInviteSuccess);
        } else if (what == 5) {
            try {
                DialogHelper.hideLoading();
                // Anything thrown while casting or parsing the reply is printed and ignored, so
                // the screen stays as it was.
                AccountManager.getInstance().parseLoginResponse((String) result, new InviteSubmitCallback(this));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public final void showInviteSuccess() {
        DialogHelper.hideLoading();
        Toast.makeText(this, getString(R.string.referral_code_added), Toast.LENGTH_SHORT).show();
    }

    /**
     * Static so it can serve as the loading dialog's cancel handler; the dialog argument is not
     * used.
     */
    public static void cancelRequest(NodeRequest request, DialogInterface dialog) {
        request.cancel();
    }

    public final void requestInviteCode() {
        // Reads a stored number with "2" as the fallback. A stored "1" is below 2, so it is
        // replaced by "2" and written back. A value that does not parse, such as "abc", only
        // prints a trace and is sent unchanged.
        String version = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), String.valueOf(2));
        try {
            int number = Integer.parseInt(version);
            if (number < 2) { // 版本号存在问题, 取默认值
                version = String.valueOf(2);
                SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), version);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        NodeRequest request = new NodeRequest();
        request.setListener(this::onCodeResult);
        request.addParam(StringDecoder.decode("", ""), version);
        // The version travels as a request parameter, while the signed map posted with it is
        // empty.
        request.post(UrlConfig.getConfigUrl(), UrlConfig.buildSignedParams(new ArrayMap<>()));
    }

    /**
     * Only status 5 is parsed; any other status leaves the cached code on screen.
     */
    public final void onCodeResult(HttpRequest request, int what, Object result) {
        if (what == 5) {
            AppUtils.parseResponse((String) result, new InviteRequestCallback(this));
        }
    }

    /**
     * Handles the parsed reply to an invite submission and moves its UI work onto the main thread.
     */
    private static class InviteSubmitCallback implements ResultCallback {
        private final DrarobexInviteFriendActivity activity;

        private InviteSubmitCallback(DrarobexInviteFriendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            AppGlobals.runOnMainThread(this::lockInviteInput);
        }

        @Override
        public void onFailure(int status, String msg) {
            AppGlobals.runOnMainThread(() -> showToast(msg));
        }

        private void showToast(String msg) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }

        /**
         * After a successful invite, the input is cleared, given the lock hint and made
         * unfocusable, and the button is disabled with new text, so a second code cannot be
         * entered on this screen.
         */
        private void lockInviteInput() {
            Toast.makeText(activity, activity.getString(R.string.invite_success), Toast.LENGTH_SHORT).show();
            activity.inviteCodeInput.setHint(R.string.invite_lock_tip);
            activity.inviteCodeInput.setText("");
            activity.inviteCodeInput.setEnabled(false);
            activity.inviteCodeInput.setFocusable(false);
            activity.inviteCodeInput.setFocusableInTouchMode(false);

            activity.inviteButton.setEnabled(false);
            activity.inviteButton.setText(2131558650);
        }
    }

    /**
     * Receives the parsed config reply from requestInviteCode.
     */
    private static class InviteRequestCallback implements JsonCallback {
        private final DrarobexInviteFriendActivity activity;

        private InviteRequestCallback(DrarobexInviteFriendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject json) {
            // Stores the two fields of the reply in preferences before touching the UI, so the
            // next onCreate shows the new code even if this screen closes first.
            String time = json.optString(StringDecoder.decode("", ""));
            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), time);

            String inviteCode = json.optString(StringDecoder.decode("", ""));
            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), inviteCode);

            AppGlobals.runOnMainThread(new InviteCodeUpdater(this, inviteCode));
        }

        /**
         * A failed reply changes nothing, so the cached code set in onCreate stays visible.
         */
        @Override
        public void onFailure(int status, String msg) {

        }

        /**
         * Carries the new code to the main thread and writes it into the activity's code view
         * through the outer callback's activity reference.
         */
        private static class InviteCodeUpdater implements Runnable {
            private final InviteRequestCallback callback;
            private final String inviteCode;

            private InviteCodeUpdater(InviteRequestCallback callback, String inviteCode) {
                this.callback = callback;
                this.inviteCode = inviteCode;
            }

            @Override
            public void run() {
                callback.activity.inviteCodeView.setText(inviteCode);
            }
        }
    }
}
