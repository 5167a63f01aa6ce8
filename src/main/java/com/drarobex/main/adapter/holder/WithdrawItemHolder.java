/*
 * Caches the four text views of one withdrawal row for binding. The time field is filled from the
 * view with id tv_order_no, so whatever is written to time appears there.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class WithdrawItemHolder  extends RecyclerView.ViewHolder {
    public TextView time;
    public TextView amount;
    public TextView state;
    public TextView account;

    public WithdrawItemHolder(View itemView) {
        super(itemView);
        amount = itemView.findViewById(R.id.tv_amount);
        time = itemView.findViewById(R.id.tv_order_no);
        account = itemView.findViewById(R.id.tv_payee_account);
        state = itemView.findViewById(R.id.textView_page_withdraw_pager_state);
    }

}
