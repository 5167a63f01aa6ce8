/*
 * Looks up a row's name label and image once so an adapter can bind them without repeated
 * findViewById calls.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class AppClassHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    /**
     * The constructor never sets index or checked, so they start as 0 and false until binding code
     * assigns them.
     */
    public int index;
    public boolean checked;

    public AppClassHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.textView_name);
        icon = itemView.findViewById(R.id.imageView_check);
    }

}
