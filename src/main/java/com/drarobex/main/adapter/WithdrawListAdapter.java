/*
 * Shows withdrawal records in a RecyclerView, followed by one footer row while a footer is
 * requested, more items are loading, or the end of the list has been reached. View type 1 is a
 * record row and type 2 is the footer; getItemViewType and onCreateViewHolder must keep the same
 * mapping. The footer text reflects the loading and noMore flags, which callers set through the
 * setters and then refresh the list themselves. Clicking a record opens
 * DrarobexWithdrawDetailActivity with that record passed as an intent extra.
 */
package com.drarobex.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.activity.DrarobexWithdrawDetailActivity;
import com.drarobex.main.adapter.holder.PromotionItemFooterHolder;
import com.drarobex.main.adapter.holder.WithdrawItemHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.StringDecoder;
import unnamed.WithdrawRecord;

public class WithdrawListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The adapter's own list: the constructor and setItems copy elements into it, so clearing it
     * never touches the caller's list.
     */
    public ArrayList items = new ArrayList();
    public boolean loading = false;
    public boolean noMore = false;
    public boolean showFooter;
    public View.OnClickListener footerClickListener;
    /**
     * Date pattern comes from a decoded string and is used for every record's creation time.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("",""));

    public WithdrawListAdapter(Context context, ArrayList items, boolean showFooter, View.OnClickListener footerClickListener) {
        this.context = context;
        this.items.addAll(items);
        this.showFooter = showFooter;
        this.footerClickListener = footerClickListener;
    }

    /**
     * Like setItems and setNoMore, this only changes state; the caller must notify the adapter for
     * the rows to change.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public int getItemCount() {
        // Any one of the three flags adds one footer row after the records, so 5 records with
        // loading set give 6 rows.
        if(this.showFooter || this.noMore || this.loading)
            return items.size() + 1;
        return items.size() ;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the records, which is only the footer, gets type 2.
        if(position < items.size()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof WithdrawItemHolder) {
            WithdrawItemHolder holder = (WithdrawItemHolder) viewHolder;
            WithdrawRecord item = (WithdrawRecord) items.get(position);
            // Type 1 gets its own title text; every other type shows the profit text.
            if(item.type == 1)
                holder.amount.setText(R.string.withdraw_title_military);
            else
                holder.amount.setText(R.string.profit);
            // Converts cents to a decimal string: 1250 becomes "12.5".
            holder.account.setText(String.valueOf(item.amountCents / 100.0));
            // Only statuses 1 to 4 set text; any other value leaves whatever this recycled holder
            // showed before.
            switch(item.status) {
                case 4: holder.time.setText(R.string.withdraw_success); break;
                case 3: holder.time.setText(R.string.withdraw_denied); break;
                case 2: holder.time.setText(R.string.withdraw_processing3); break;
                case 1: holder.time.setText(R.string.withdraw_processing2); break;
            }
            holder.state.setText(this.dateFormat.format(item.createTime));

            // The tag carries the record to the click handler.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(v -> onItemClick(v));

        } else if (viewHolder instanceof PromotionItemFooterHolder) {
            PromotionItemFooterHolder holder = (PromotionItemFooterHolder) viewHolder;
            // While loading the footer shows the loading text; otherwise it shows the end-of-list
            // text when noMore is set, or the load-more text.
            if(loading) {
                holder.footerText.setText(R.string.loading);
                if(this.items != null)
                    holder.footerText.setOnClickListener(this.footerClickListener);
            } else {
                holder.footerText.setOnClickListener(null);
                if(noMore) {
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
            return new WithdrawItemHolder(LayoutInflater.from(context).inflate(R.layout.item_withdraw, parent, false));
        } else {
            return new PromotionItemFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_promotion_footer, parent, false));
        }
    }

    private void onItemClick(View v) {
        // Reads the record that binding stored in the view's tag.
        WithdrawRecord record = (WithdrawRecord) v.getTag();
        Intent it = new Intent(context, DrarobexWithdrawDetailActivity.class);
        // The record type must be Parcelable or Serializable for this putExtra overload to apply.
        it.putExtra(StringDecoder.decode("",""), record);
        context.startActivity(it);
    }
}
