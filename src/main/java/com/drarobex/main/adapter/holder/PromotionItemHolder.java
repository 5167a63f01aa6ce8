/*
 * Looks up the icon, title, subtitle, price and badge views of one promotion row once at
 * construction. Binding code then sets each through these public fields instead of searching the
 * row's view tree on every bind.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class PromotionItemHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView price;
    public TextView badge;
    public ImageView icon;

    public PromotionItemHolder(View itemView) {
        super(itemView);
        icon= itemView.findViewById(R.id.imageView_promotion_pager_icon);
        title= itemView.findViewById(R.id.textView_promotion_pager_title);
        subtitle= itemView.findViewById(R.id.textView_promotion_pager_subtitle);
        price= itemView.findViewById(R.id.textView_promotion_pager_price);
        badge= itemView.findViewById(R.id.textView_promotion_pager_badge);
    }
}
