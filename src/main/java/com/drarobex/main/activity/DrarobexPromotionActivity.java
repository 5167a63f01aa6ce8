/*
 * Displays an invite URL, made of UrlConfig's invite URL followed by the account level, and offers
 * copy, open and save-as-image actions. onCreate builds the URL once and captures it in a single
 * listener, shared by the three buttons and the title bar's action button. onActionClick branches
 * on the clicked view's id. The save action inflates a separate layout off-screen, fills it with
 * the level and a QR code of the URL, draws it into a bitmap and hands that bitmap to
 * AppUtils.saveBitmapToCache.
 */
package com.drarobex.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.R;
import com.drarobex.main.BaseActivity;
import com.drarobex.main.View.LoopTitleBar;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

public class DrarobexPromotionActivity extends BaseActivity
    {
    public LoopTitleBar titleBar;
    public TextView     inviteCodeView;
    public View         saveButton;
    public View         copyButton;
    public View         linkButton;

    public final void onActionClick(String inviteUrl, View v)
        {
        switch (v.getId())
            {
            // Puts the invite URL on the clipboard, using a system service and a label looked up
            // by decoded names, then confirms with a toast.
            case R.id.copy_link:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecoder.decode("",
                        ""));
                clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("",
                        ""), inviteUrl));
                Toast.makeText(this, getString(R.string.copy_ok), Toast.LENGTH_SHORT)
                        .show();
                return;
            case R.id.open_link:
                // Starts an implicit intent with a decoded action and the invite URL as its data.
                Uri linkUri = Uri.parse(inviteUrl);
                startActivity(new Intent(StringDecoder.decode("", ""), linkUri));
                return;
            case R.id.save_img:
                // Render the promotion card off-screen and save it as an image
                ViewGroup qrLayout = (ViewGroup) LayoutInflater.from(this)
                        .inflate(R.layout.promotion, null);
                ImageView avatarView = qrLayout.findViewById(R.id.promotion_qr_pic);
                // The cash bonus panel is hidden so it does not appear in the saved image.
                qrLayout.findViewById(R.id.cash_bonus_panel).setVisibility(View.GONE);
                ((TextView) qrLayout.findViewById(R.id.promotion_user_name)).setText(String.valueOf(AccountManager.getInstance()
                        .getLevel()));
                // The QR size argument is 156 (312 / 2), converted by AppUtils.dpToPxApplication.
                avatarView.setImageBitmap(BitmapUtils.createQrCode(inviteUrl, AppUtils.dpToPxApplication(312 / 2),
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_192)));
                // The inflated layout is never attached to a window, so measure and layout must
                // run here. layout sets the width and height that createBitmap reads; without it
                // they stay 0. The bounds are at most the converted 360 by 640 (720 / 2 by 1280 /
                // 2).
                qrLayout.measure(View.MeasureSpec.makeMeasureSpec(AppUtils.dpToPxApplication(720 / 2),
                        View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(AppUtils.dpToPxApplication(1280 / 2),
                                View.MeasureSpec.AT_MOST));
                qrLayout.layout(0, 0, qrLayout.getMeasuredWidth(), qrLayout.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(qrLayout.getWidth(), qrLayout.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                qrLayout.draw(canvas);
                // The file name is the absolute value of the level plus the URL's hash code, so
                // the same level and URL produce the same name.
                AppUtils.saveBitmapToCache(bitmap,
                        String.valueOf(Math.abs(AccountManager.getInstance().getLevel() + inviteUrl.hashCode())));
                // The pixel memory is freed right after the save call, so the bitmap must not be
                // touched afterwards.
                bitmap.recycle();
                return;
            // Opens the template manager screen; the other cases stay on this screen.
            case R.id.template_manager:
                startActivity(new Intent(this, DrarobexPromotionManagerActivity.class));
                return;
            default:
                return;
            }
        }


    @Override
    public void onCreate(Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        // Built here so the click listener can capture it; the invite-code text below recomputes
        // the same string.
        String inviteUrl = UrlConfig.getInviteUrl() + AccountManager.getInstance().getLevel();
        setContentView(R.layout.promo);
        titleBar = findViewById(R.id.title_bar);
        copyButton = findViewById(R.id.copy_link);
        linkButton = findViewById(R.id.open_link);
        saveButton = findViewById(R.id.save_img);
        inviteCodeView = findViewById(R.id.invite_code);
        inviteCodeView.setText(UrlConfig.getInviteUrl() + AccountManager.getInstance()
                .getLevel());
        View.OnClickListener listener = v -> onActionClick(inviteUrl, v);
        // The title bar's action button gets the icon_hongbao4 drawable and the same listener as
        // the buttons.
        titleBar.setActionButtonNoDescription(R.drawable.icon_hongbao4, 0, listener);
        copyButton.setOnClickListener(listener);
        linkButton.setOnClickListener(listener);
        saveButton.setOnClickListener(listener);
        }


    }
