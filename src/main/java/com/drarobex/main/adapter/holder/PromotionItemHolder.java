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
        icon= (ImageView) itemView.findViewById(R.id.imageView_promotion_pager_icon);
        title= (TextView) itemView.findViewById(R.id.textView_promotion_pager_title);
        subtitle= (TextView) itemView.findViewById(R.id.textView_promotion_pager_subtitle);
        price= (TextView) itemView.findViewById(R.id.textView_promotion_pager_price);
        badge= (TextView) itemView.findViewById(R.id.textView_promotion_pager_badge);
    }
}
