/*
 * Looks up the icon, title and flag image of one favorite row once, so binding code can set them
 * directly. The row's image and the separate flag image are held in distinct fields.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public ImageView favoriteIcon;

    public FavoriteViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.iv_favorite_icon);
        title = itemView.findViewById(R.id.tv_favorite_title);
        favoriteIcon = itemView.findViewById(R.id.iv_favorite_icon_flag);
    }

}
