/*
 * Shows the region groups from NodeSelector as a RecyclerView list, with an optional header row at
 * position 0 that stands for automatic selection. The left-side list reads the fallback group ids
 * and the other list reads the main group ids; whether the header appears depends on the side and
 * on whether the AccountManager session is valid. Binding marks the row whose id matches
 * NodeSelector's current group, and remembers its position in selectedPosition. A click stores the
 * new group in NodeSelector, restarts the VPN if it is running, and moves the check mark from the
 * remembered row to the clicked one.
 */
package com.drarobex.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

import java.util.List;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import com.bumptech.glide.Glide;
import unnamed.NodeSelector;
import unnamed.StringDecoder;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    /**
     * Group ids read once in the constructor; later changes in NodeSelector are not seen here.
     */
    public Integer[] items;
    public boolean showPrice = false;
    /**
     * Adapter position of the row currently drawn as selected, or -1 before any row has been
     * marked.
     */
    public int selectedPosition = -1;
    public boolean leftSide = false;

    public RegionAdapter(Context context, RecyclerView recyclerView, boolean showPrice, boolean leftSide) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        if(leftSide)
            items = NodeSelector.getInstance().getFallbackGroupIds();
        else
            items = NodeSelector.getInstance().getGroupIds();
        this.showPrice = showPrice;
        this.leftSide = leftSide;
    }

    public int getHeaderCount() {
        return this.hasHeader() ? 1 : 0;
    }

    /**
     * True for the left list only while the session is not valid, and for the other list only
     * while it is valid, so exactly one of the two lists shows a header at a time.
     */
    public boolean hasHeader() {
        return leftSide && !AccountManager.getInstance().isSessionValid()
                || !leftSide && AccountManager.getInstance().isSessionValid() ;
    }

    /**
     * With a header every item index shifts down by one: 3 ids give 4 rows, and row 2 shows
     * items[1].
     */
    @Override
    public int getItemCount() {
        if(!this.hasHeader()) {
            return items == null ? 0 : items.length;
        }
        return items == null ? 1 : (items.length + 1);
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegionViewHolder(inflater.inflate(R.layout.layout_region_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload Bundle is
        // read.
        if (payloads.isEmpty()) {
            // 全量绑定（例如第一次加载时）
            onBindViewHolder(holder, position);
        } else {
            // 增量绑定（只更新变化的部分）
            Bundle bundle = (Bundle) payloads.get(0);
            // Only a boolean under the decoded key is applied, and it changes just the check
            // icon's selected state, leaving text and images as they are.
            if(bundle.containsKey(StringDecoder.decode("","")))
            {
                boolean selected = bundle.getBoolean(StringDecoder.decode("",""));
                holder.ivSelected.setSelected(selected);
            }
        }
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, final int position) {
        // Stays 0 for the header row, so the header counts as selected when NodeSelector's current
        // group is 0.
        int regionId = 0;
        if(position == 0 && this.hasHeader()) {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(String.format(AppGlobals.getString(R.string.region_header), NodeSelector.getInstance().getCurrentNodeName()));
            holder.ivBackground.setImageResource(R.drawable.mode_auto);
            // Holders are recycled, so a price label left visible by an item row is hidden here;
            // INVISIBLE keeps its layout space.
            if(holder.tvPrice.getVisibility() == View.VISIBLE) {
                holder.tvPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            // Also undoes a header that was shown earlier on this recycled holder.
            holder.tvHeader.setVisibility(View.GONE);
            regionId = items[position - this.getHeaderCount()];
            if (showPrice) {
                if(holder.tvPrice.getVisibility() != View.VISIBLE)
                    holder.tvPrice.setVisibility(View.VISIBLE);
                // Latency 0 shows the error text and -1 shows the testing text; any other value is
                // printed, yellow above 200 and green up to 200, so 150 is green and 201 is
                // yellow.
                long delay = NodeSelector.getInstance().getLatency(regionId, leftSide);
                if(delay == 0) {
                    holder.tvPrice.setText(R.string.group_delay_error);
                    holder.tvPrice.setTextColor(AppGlobals.getColor(R.color.gray));
                } else if(delay == -1) {
                    holder.tvPrice.setText(R.string.group_delay_testing);
                    holder.tvPrice.setTextColor(AppGlobals.getColor(R.color.gray));
                } else if(delay > 200) {
                    holder.tvPrice.setText(String.format(AppGlobals.getString(R.string.group_delay), delay));
                    holder.tvPrice.setTextColor(AppGlobals.getColor(R.color.yellow));
                } else {
                    holder.tvPrice.setText(String.format(AppGlobals.getString(R.string.group_delay), delay));
                    holder.tvPrice.setTextColor(AppGlobals.getColor(R.color.green));
                }
            }
        }
        // Rows are marked selected only while a header is shown; without one every row is drawn
        // unselected.
        if(regionId == NodeSelector.getInstance().getGroup() && this.hasHeader()) {
            holder.ivSelected.setImageResource(R.drawable.appicon_checked_select);
            holder.ivBackground.setBackgroundResource(R.drawable.mode_select);
            holder.selected = true;
            // Lets a later click find and clear this row.
            selectedPosition = position;
        } else {
            holder.ivSelected.setImageResource(R.drawable.appicon_checked_unselect);
            holder.ivBackground.setBackgroundResource(R.drawable.mode_unselect);
            holder.selected = false;
        }

        // The header keeps the drawable set above; item rows load their image from the value
        // getGroupName returns, with a placeholder while it loads.
        if(position != 0 || !this.hasHeader()) {
            Glide
                    .with(holder.ivBackground)
                    .load(NodeSelector.getInstance().getGroupName(regionId))
                    .placeholder(R.drawable.region_placeholder)
                    .into(holder.ivBackground);
        }
        holder.tvTitle.setText(NodeSelector.getInstance().getNodeName(regionId));
        // The click handler reads the position back from this tag.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the left list, a click goes ahead only when getLoginType() is 2 and the
                // remaining valid time is above zero; otherwise the login prompt is shown instead.
                if(!(AccountManager.getInstance().getLoginType() == 2 && AccountManager.getInstance().getRemainingValidMillis() > 0) && !leftSide) {
                    AppGlobals.showLoginPrompt((Activity) context);
                    return;
                }

                if(holder.selected)
                    return;

                int pos = (int) v.getTag();
                // The same index shift as in binding; the header row maps to group id 0.
                int regionId = (pos == 0 && RegionAdapter.this.hasHeader()) ? 0 : items[pos - RegionAdapter.this.getHeaderCount()];

                NodeSelector.getInstance().setSelectedGroup(regionId);
                // A running VPN is stopped and started again so the new group takes effect.
                if(AppGlobals.isRunning()) {
                    // 服务运行中时先停止再启动
                    AppGlobals.vpnService.stopVpn();
                    AppGlobals.vpnService.startVpn();
                }

                holder.ivSelected.setImageResource(R.drawable.appicon_checked_select);
                holder.ivBackground.setBackgroundResource(R.drawable.mode_select);
                holder.selected = true;

                // The old selection is cleared directly if its holder is laid out; otherwise the
                // row is rebound, and binding then draws it from NodeSelector's new group.
                RegionViewHolder itemHolder = (RegionViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                if(itemHolder != null) {
                    itemHolder.ivSelected.setImageResource(R.drawable.appicon_checked_unselect);
                    itemHolder.ivBackground.setBackgroundResource(R.drawable.mode_unselect);
                    itemHolder.selected = false;
                } else {
                    RegionAdapter.this.notifyItemChanged(selectedPosition);
                }
                selectedPosition = pos;
            }
        });
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tvTitle;
        public TextView tvHeader;
        public TextView tvPrice;
        public ImageView ivSelected;
        public ImageView ivBackground;
        public ImageView ivArrow;
        public boolean selected;

        public RegionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivSelected = itemView.findViewById(R.id.selected);
            ivBackground = itemView.findViewById(R.id.background);
            tvTitle = itemView.findViewById(R.id.label);
            tvHeader = itemView.findViewById(R.id.header);
            tvPrice = itemView.findViewById(R.id.price);
            ivArrow = itemView.findViewById(R.id.arrow);
        }
    }
}
