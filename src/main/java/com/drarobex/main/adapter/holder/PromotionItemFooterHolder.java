/*
 * Caches the single footer text view of a promotion list, so the adapter can set its text when
 * binding that row.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class PromotionItemFooterHolder extends RecyclerView.ViewHolder {
    public TextView footerText;

    public PromotionItemFooterHolder(View itemView) {
        super(itemView);
        footerText= itemView.findViewById(R.id.textView_promotion_pager_footer);
    }
}
