/*
 * Caches the title label and icon image of one list row for an adapter to fill on binding,
 * avoiding a view lookup per bind.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

public class ProblemHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public ProblemHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.problem_title);
        icon = itemView.findViewById(R.id.imageView_page_problem_container_icon);
    }

}
