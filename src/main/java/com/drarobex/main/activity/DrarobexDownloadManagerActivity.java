/*
 * Lists the download tasks held by the DownloadCache singleton and refreshes the visible rows when
 * a progress message arrives. onCreate builds the list only when the cache holds tasks. Otherwise
 * the empty-state view stays shown and downloadRecyclerView stays null. handleMessage matches the
 * message's task to rows on screen by file name.
 */
package com.drarobex.main.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.adapter.DownloadRecyclerAdapter;
import com.drarobex.main.adapter.holder.DownloadViewHolder;
import com.drarobex.main.R;

import unnamed.DownloadCache;
import unnamed.DownloadTask;

public class DrarobexDownloadManagerActivity extends BaseActivity {
    public RecyclerView downloadRecyclerView;

    @Override
    public boolean handleMessage(Message msg) {
        // Only message code 1002 is treated as a task update, with the DownloadTask carried in
        // obj. Every message, this one included, still goes on to the base handler.
        if (msg.what == 1002) {
            DownloadTask task = (DownloadTask) msg.obj;
            // Only the child views currently attached are visited, so rows that are off screen are
            // not touched here. Each row's tag is expected to hold its DownloadViewHolder.
            int childCount = this.downloadRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                DownloadViewHolder holder = (DownloadViewHolder) this.downloadRecyclerView.getChildAt(i).getTag();
                // Rows with no holder tag are skipped. Every row whose file name equals the task's
                // is updated, not just the first one.
                if (holder != null && holder.fileName.equals(task.fileName)) {
                    holder.updateTask(task);
                }
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361799);
        // The empty-state view is hidden only when tasks exist, so with an empty cache it stays
        // visible.
        if (!DownloadCache.getInstance().getTasks().isEmpty()) {
            findViewById(R.id.download_no_task).setVisibility(View.GONE);
            this.downloadRecyclerView = findViewById(R.id.download_list);
            this.downloadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.downloadRecyclerView.setAdapter(new DownloadRecyclerAdapter(this));
        }
    }
}
