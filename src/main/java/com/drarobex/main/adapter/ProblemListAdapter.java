/*
 * Shows a list of problem titles. A click starts DrarobexProblemActivity with a page name chosen
 * by the row position. The titles list sets the row count, and pages may be shorter than titles.
 */
package com.drarobex.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.activity.DrarobexProblemActivity;
import com.drarobex.main.adapter.holder.ProblemHolder;

import java.util.ArrayList;

/**
 * 常见问题列表：点击打开问题页面，页面名取 pages 中同位置的值，没有时取序号
 */
public class ProblemListAdapter extends RecyclerView.Adapter<ProblemHolder> {

    public Activity activity;
    public ArrayList<String> titles;
    public ArrayList<String> pages;

    public ProblemListAdapter(Activity activity, ArrayList<String> titles, ArrayList<String> pages) {
        this.activity = activity;
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public ProblemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProblemHolder(LayoutInflater.from(activity).inflate(R.layout.problem_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ProblemHolder holder, int position) {
        holder.title.setText(titles.get(position));
        // The listener holds the position from bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position));
    }

    public final void onItemClick(int position) {
        // The page name comes from pages when it has an entry at this position, and falls back to
        // the position's decimal text. For example, with three pages, row 1 uses pages.get(1) and
        // row 5 uses "5".
        String page = position < pages.size() ? pages.get(position) : String.valueOf(position);
        activity.startActivity(new Intent(activity, DrarobexProblemActivity.class)
                .putExtra(DrarobexProblemActivity.extraPageKey, page));
    }
}
