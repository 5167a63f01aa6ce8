package com.drarobex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.adapter.holder.PromotionItemFooterHolder;
import com.drarobex.main.adapter.holder.PromotionItemHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.PromotionItem;
import unnamed.StringDecoder;

public class PromotionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList items = new ArrayList();
    public boolean loading = false;
    public boolean finished = false;
    public boolean footerEnabled;
    public View.OnClickListener footerClickListener;
    public SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("",""));

    public PromotionListAdapter(Context context, ArrayList items, boolean footerEnabled, View.OnClickListener footerClickListener) {
        this.context = context;
        this.items.addAll(items);
        this.footerEnabled = footerEnabled;
        this.footerClickListener = footerClickListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void replacePromotions(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public int getItemCount() {
        if(this.footerEnabled || this.finished || this.loading)
            return items.size() + 1;
        return items.size() ;
    }

    @Override
    public int getItemViewType(int position) {
        if(position < items.size()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof PromotionItemHolder) {
            PromotionItemHolder holder = (PromotionItemHolder) viewHolder;
            PromotionItem item = (PromotionItem) items.get(position);
            holder.title.setText(item.title);
            holder.subtitle.setText(this.dateFormat.format(item.time));
            holder.price.setText(String.valueOf(item.income / 100.0));
            holder.badge.setVisibility(item.withdrawn ? View.VISIBLE : View.GONE);
        } else if (viewHolder instanceof PromotionItemFooterHolder) {
            PromotionItemFooterHolder holder = (PromotionItemFooterHolder) viewHolder;
            if(loading) {
                holder.footerText.setText(R.string.loading);
                if(this.items != null)
                    holder.footerText.setOnClickListener(this.footerClickListener);
            } else {
                holder.footerText.setOnClickListener(null);
                if(finished) {
                    holder.footerText.setText(R.string.loading_last);
                } else {
                    holder.footerText.setText(R.string.loading_more);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            return new PromotionItemHolder(LayoutInflater.from(context).inflate(R.layout.promotion_detail_item_layout, parent, false));
        } else {
            return new PromotionItemFooterHolder(LayoutInflater.from(context).inflate(R.layout.promotion_detail_item_footer_layout, parent, false));
        }
    }
}
