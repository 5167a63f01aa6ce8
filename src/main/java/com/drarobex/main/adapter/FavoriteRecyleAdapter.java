/*
 * Lists saved favourite pages. In normal mode a row click opens the page's URL, and in edit mode
 * it removes that entry, persists through FavoriteManager and redraws. The editMode flag is read
 * both when binding, for the icon, and when clicking.
 */
package com.drarobex.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.adapter.holder.FavoriteViewHolder;

import java.util.List;

import unnamed.AppUtils;
import unnamed.FavoriteManager;

/**
 * 首页收藏的网页：点击打开；编辑模式下显示删除标记，点击删除
 */
public class FavoriteRecyleAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {

    public FragmentActivity activity;
    /**
     * A raw list shared with the caller. Each element is cast to FavoriteManager.Favorite when it
     * is bound.
     */
    public List favorites;
    public boolean editMode = false;

    public FavoriteRecyleAdapter(FragmentActivity activity, List favorites) {
        this.activity = activity;
        this.favorites = favorites;
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Does not refresh the list. The caller must call notifyDataSetChanged so that rows
        // already bound show or hide the delete icon.
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(activity).inflate(R.layout.favorite_website_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        FavoriteManager.Favorite favorite = (FavoriteManager.Favorite) favorites.get(position);
        holder.title.setText(favorite.title);
        holder.favoriteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> onItemClick(favorite));
    }

    public final void onItemClick(FavoriteManager.Favorite favorite) {
        if (editMode) {
            // The entry is removed by object match, then persisted, and the whole list is redrawn
            // so that the rows after it bind to their new positions.
            favorites.remove(favorite);
            FavoriteManager.getInstance().persist();
            notifyDataSetChanged();
        } else {
            AppUtils.openUrlWithoutFlagNoSource(activity, favorite.url);
        }
    }
}
