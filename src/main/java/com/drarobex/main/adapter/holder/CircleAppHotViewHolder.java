/*
 * Finds the image, title, name line and badge views of one row at construction, so binding code
 * fills them directly. If the inflated layout lacks one of these ids, findViewById returns null
 * and that field stays null.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class CircleAppHotViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView badge;

    public CircleAppHotViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.tv_title);
        icon = itemView.findViewById(R.id.circle_hot_img);
        subtitle = itemView.findViewById(R.id.circle_hot_name);
        badge = itemView.findViewById(R.id.tv_badge);
    }

}
