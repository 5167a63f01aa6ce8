/*
 * Lists the download tasks held in DownloadCache. Each row is bound through its holder's
 * updateTask, and a click on a row pauses or resumes that task based on its status. Each row view
 * carries its holder as a tag so that progress updates can find it.
 */
package com.drarobex.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.activity.DrarobexDownloadManagerActivity;
import com.drarobex.main.adapter.holder.DownloadViewHolder;

import java.util.ArrayList;

import unnamed.DownloadCache;
import unnamed.DownloadTask;

/**
 * 下载管理列表：点击下载中的任务暂停，其它未完成的任务继续下载
 */
public class DownloadRecyclerAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

    public DrarobexDownloadManagerActivity activity;
    public ArrayList<DownloadTask> tasks;

    public DownloadRecyclerAdapter(DrarobexDownloadManagerActivity activity) {
        this.activity = activity;
        // A copy of the cache's tasks, taken when the adapter is built, in the map's value order.
        // Tasks added to the cache later do not appear until a new adapter is created.
        this.tasks = new ArrayList<>(DownloadCache.getInstance().getTasks().values());
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadViewHolder holder = new DownloadViewHolder(LayoutInflater.from(activity).inflate(R.layout.download_task_item_layout, parent, false));
        // 进度消息按 tag 找到对应的 holder
        holder.itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        DownloadTask task = tasks.get(position);
        holder.fileName = task.fileName;
        holder.title.setText(task.fileName);
        holder.updateTask(task);
        // The listener captures this row's task object, not its position.
        holder.itemView.setOnClickListener(v -> onItemClick(task));
    }

    public final void onItemClick(DownloadTask task) {
        // Status 1 pauses the task, and status 4 is ignored. Any other status is re-added under
        // the task's id with the listener it already has.
        if (task.status == 1) {
            task.pause();
        } else if (task.status != 4) {
            DownloadCache.getInstance().addTask(task.id, false, task.listener);
        }
    }
}
