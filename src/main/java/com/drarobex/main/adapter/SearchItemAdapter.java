/*
 * Lists string suggestions in which the first occurrence of the current keyword is set in bold.
 * The first row also colors a fixed string resource blue and, when clicked, passes only the text
 * before that string. A click on any row hands its text to SearchView.openInputTarget with the
 * context cast to an Activity.
 */
package com.drarobex.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.View.SearchView;
import com.drarobex.main.adapter.holder.SearchItemHolder;

import java.util.List;

import unnamed.AppGlobals;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemHolder> {

    public Context context;
    /**
     * Raw list whose elements are cast to String when bound.
     */
    public List items;
    public String keyword;
    public LayoutInflater inflater;

    public SearchItemAdapter(Context context, List items, String keyword) {
        this.context = context;
        this.items = items;
        this.keyword = keyword;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Refreshes no rows by itself; the new keyword shows up only when rows are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


//  文字转换
    @Override
    public void onBindViewHolder(SearchItemHolder holder, final int position) {
        String origin = (String) items.get(position);
        SpannableString text = new SpannableString(origin);
        // An empty keyword matches at index 0, which gives a zero-length bold span.
        int index = origin.indexOf(keyword);
        if(index!=-1)
            text.setSpan(new StyleSpan(Typeface.BOLD),index,index+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (position==0){
            // 第一行：高亮固定文字，点击时去掉该部分
            String target = context.getString(R.string.json_data_21);
            index = origin.indexOf(target);
            if(index>-1) {
            text.setSpan(new ForegroundColorSpan(AppGlobals.getColor(R.color.blue)), index, index+target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Spans were already set on the full text, so the row still shows all of it, but a
                // click passes only the prefix: for "abc xyz" with target "xyz", the input is "abc
                // ".
                origin = origin.substring(0, index);
            }

        }
        holder.text.setText(text);

        final String input = origin;
        holder.itemView.setOnClickListener(v -> onItemClick(input,v));
    }

    private void onItemClick(String input, View v) {
        SearchView.openInputTarget((Activity) context, input);
    }

    @Override
    public SearchItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchItemHolder(inflater.inflate(R.layout.item_search_text, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
