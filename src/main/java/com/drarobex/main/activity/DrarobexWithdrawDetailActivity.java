/*
 * Displays one withdrawal record passed in as a serializable intent extra. onCreate fills in the
 * amount, type, status, order and trade numbers and time, then wires copy icons that put the order
 * or trade number on the clipboard. The two record types get different layouts: type 1 shows a
 * cash amount with fee and rate, and any other type shows a whole-unit amount and hides the bank
 * rows. The back and close buttons both call the same AppGlobals method.
 */
package com.drarobex.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.View.LoopTitleBar;

import java.text.SimpleDateFormat;

import unnamed.AppGlobals;
import unnamed.StringDecoder;
import unnamed.WithdrawRecord;

public class DrarobexWithdrawDetailActivity extends BaseActivity {
    public WithdrawRecord withdrawRecord;
    /**
     * The format is created once per activity and used only for createTime, a long that
     * DateFormat.format(Object) treats as epoch milliseconds.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""));

    private void onBackClick(View v) {
        AppGlobals.showUrlAndDisable(this);
    }

    private void onCloseClick(View v) {
        AppGlobals.showUrlAndDisable(this);
    }

    private void copyOrderNumber(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode("", ""));
        // String.valueOf puts the order number on the clip exactly as it is stored in the record,
        // and the toast is shown after setPrimaryClip returns.
        ClipData clip = ClipData.newPlainText(StringDecoder.decode("", ""), String.valueOf(withdrawRecord.orderNumber));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }

    private void copyTradeNumber(View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode("", ""));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode("", ""), String.valueOf(withdrawRecord.tradeNumber));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.copy_account_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_drarobex_withdraw_detail);
        // The record is required: every line below reads its fields, and the copy handlers read it
        // later.
        withdrawRecord = (WithdrawRecord) getIntent().getSerializableExtra(StringDecoder.decode("", ""));

        LoopTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setActionButtonNoDescription(0, R.string.withdraw_detail_title, this::onBackClick);

        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        // Type 1 example: amountCents 1250 with fee 2.0 prints 12.5 in the cash format. The other
        // branch uses integer division, so 1250 shows as 12 followed by a fixed suffix.
        if (withdrawRecord.type == 1) {
            ((TextView) findViewById(R.id.text_amount)).setText(String.format(getString(R.string.format_cash_amount),
                    withdrawRecord.amountCents / 100.0, withdrawRecord.fee));
            ((TextView) findViewById(R.id.text_bank_type)).setText(withdrawRecord.rate + StringDecoder.decode("", ""));

        } else {
            ((TextView) findViewById(R.id.text_bank_type)).setText(withdrawRecord.amountCents / 100 + StringDecoder.decode("", ""));
            ((TextView) findViewById(R.id.text_bank)).setText(R.string.withdraw_gold_title);
            findViewById(R.id.bank_type_line).setVisibility(View.GONE);
            findViewById(R.id.bank_amount_line).setVisibility(View.GONE);
        }

        // Only statuses 2, 3 and 4 change the views. Statuses 3 and 4 share the success icon but
        // use different text, and any other status keeps whatever the layout shows by default.
        switch (withdrawRecord.status) {
            case 2: {
                ((TextView) findViewById(R.id.text_withdraw_status)).setText(R.string.checking);
                break;
            }
            case 3: {
                ((ImageView) findViewById(R.id.image_withdraw_status)).setImageResource(R.drawable.ic_success);
                ((TextView) findViewById(R.id.text_withdraw_status)).setText(R.string.withdraw_amount_issued);
                break;
            }
            case 4: {
                ((ImageView) findViewById(R.id.image_withdraw_status)).setImageResource(R.drawable.ic_success);
                ((TextView) findViewById(R.id.text_withdraw_status)).setText(R.string.withdraw_amount_success);
                break;
            }
        }

        ((TextView) findViewById(R.id.text_withdraw_id)).setText(withdrawRecord.orderNumber);
        ((TextView) findViewById(R.id.text_withdraw_account)).setText(withdrawRecord.tradeNumber);
        ((TextView) findViewById(R.id.text_withdraw_time)).setText(dateFormat.format(withdrawRecord.createTime));
        // The copy listeners are attached last, after withdrawRecord has been assigned, because
        // their handlers read it.
        findViewById(R.id.image_copy_order_number).setOnClickListener(this::copyOrderNumber);
        findViewById(R.id.image_copy_trade_number).setOnClickListener(this::copyTradeNumber);

    }
}
