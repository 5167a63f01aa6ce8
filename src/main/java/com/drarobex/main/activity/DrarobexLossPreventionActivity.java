/*
 * Shows a screen with four link items, a server-info item and a QR code built from the string
 * AccountManager returns from getRealName. onCreate inflates the layout, draws the QR code with
 * the icon_192 drawable embedded, and sends clicks from all five items through one listener to
 * onItemClick. onItemClick either opens a URL or, for the server-info item, hands loadNotice to
 * TaskRunner; loadNotice refreshes server info and then posts the toast back to the main thread.
 */
package com.drarobex.main.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarobex.main.R;
import com.drarobex.main.BaseActivity;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.StringDecoder;
import unnamed.TaskRunner;

public class DrarobexLossPreventionActivity extends BaseActivity
{
    /**
     * Each link target comes from StringDecoder when the class loads, and onItemClick reads it on
     * every click.
     */
    public static String firstPageUrl = StringDecoder.decode("", "");
    public static String secondPageUrl = StringDecoder.decode("", "");
    public static String thirdPageUrl = StringDecoder.decode("", "");
    public static String contactUrl = StringDecoder.decode("", "");
    /**
     * Holds the fully qualified class name.
     */
    public static String PAGE_KEY = DrarobexLossPreventionActivity.class.getName();

    private void showNotice()
    {
        Toast.makeText(this, getString(R.string.server_info), Toast.LENGTH_SHORT).show();
    }

    private void loadNotice()
    {
        // The refresh runs inside the TaskRunner job queued by onItemClick, and the toast is
        // posted to the main thread only after the refresh returns.
        AppUtils.refreshServerInfo();
        AppGlobals.runOnMainThread(() -> showNotice());
    }

    private void onItemClick(View v)
    {
        switch (v.getId())
        {
            // Each link case passes a decoded third argument to openUrl, except the
            // customer-service case, which passes null.
            case R.id.ln_security_fx:
                AppUtils.openUrl(this, firstPageUrl, StringDecoder.decode("", ""));
                return;
            case R.id.demo_trading:
                AppUtils.openUrl(this, secondPageUrl, StringDecoder.decode("", ""));
                return;
            case R.id.services_and_safety:
                AppUtils.openUrl(this, thirdPageUrl, StringDecoder.decode("", ""));
                return;
            case R.id.customer_service:
                AppUtils.openUrl(this, contactUrl, null);
                return;
            case R.id.server_info:
                // Unlike the link items, this item does its work through TaskRunner rather than
                // calling it directly.
                TaskRunner.execute(() -> loadNotice());
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The QR size argument is 156 (312 / 2), converted by AppUtils.dpToPxApplication before
        // the bitmap is built.
        setContentView(R.layout.tr);
        ((ImageView) findViewById(R.id.qr_code)).setImageBitmap(
                BitmapUtils.createQrCode(AccountManager.getInstance().getRealName(),
                        AppUtils.dpToPxApplication(312 / 2),
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_192)));
        // One listener serves all five views; onItemClick tells them apart by view id and ignores
        // any other id.
        View.OnClickListener listener = v -> onItemClick(v);
        findViewById(R.id.ln_security_fx).setOnClickListener(listener);
        findViewById(R.id.demo_trading).setOnClickListener(listener);
        findViewById(R.id.services_and_safety).setOnClickListener(listener);
        findViewById(R.id.customer_service).setOnClickListener(listener);
        findViewById(R.id.server_info).setOnClickListener(listener);
    }
}
