/*
 * Caches the one text view of a search history row, so binding only needs to set its text.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class SearchItemHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public SearchItemHolder(View itemView) {
        super(itemView);
        text=itemView.findViewById(R.id.textView_search_history_text);
    }
}
