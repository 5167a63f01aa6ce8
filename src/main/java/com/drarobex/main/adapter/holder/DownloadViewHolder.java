/*
 * Binds one download list row from a DownloadTask. updateTask sets the horizontal bar to the
 * task's progress, chooses a status label from task.status and builds an info line of sizes and
 * speed. Status 4 is treated as finished: the bar is hidden and only the total size is shown. Any
 * other status shows the bar again.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;

import unnamed.AppUtils;
import unnamed.DownloadTask;
import unnamed.FormatUtils;
import unnamed.AppGlobals;
import unnamed.StringCipher;

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView statusText;
    public TextView info;
    public ProgressBar progressBar;
    public String fileName;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.img_category);
        title = itemView.findViewById(R.id.tv_name);
        info = itemView.findViewById(R.id.tv_url);
        progressBar = itemView.findViewById(R.id.horizontalProgressbar);
        statusText = itemView.findViewById(R.id.tv_status);
    }

    /**
     * The task must not be null, because getProgress is called on it before any check.
     */
    public void updateTask(DownloadTask task) {
        // The fraction becomes a whole percent with truncation: 0.42 gives 42, and 0.999 gives 99.
        progressBar.setProgress((int) (task.getProgress() * 100f));
        StringBuilder builder = new StringBuilder();

        // A recycled holder may carry a bar hidden by an earlier status-4 binding, so every other
        // status makes it visible again.
        if (task.status != 4 && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        switch (task.status) {
            case 1: {
                statusText.setText(2131558462);
                break;
            }
            // Statuses -1 and 2 set the same label and start the info line with another string
            // resource and a space.
            case -1: {
                statusText.setText(2131558434);
                builder.append(AppGlobals.getString(2131558463)).append(" ");
                break;
            }
            case 2: {
                statusText.setText(2131558434);
                builder.append(AppGlobals.getString(2131558463)).append(" ");
                break;
            }
            case 3: {
                statusText.setText(2131558472);
                break;
            }
            case 4: {
                statusText.setText(2131558461);
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                statusText.setText(2131558437);
            }
        }

        if (task.status != 4) {
            // The info line reads downloaded size, a string from StringCipher.decode, total size
            // and a space. The transfer speed is appended only while status is 1.
            builder.append(AppUtils.formatByteSize(task.downloadedSize)).append(StringCipher.decode("", ""));
            builder.append(AppUtils.formatByteSize(task.totalSize)).append(" ");
            if (task.status == 1) {
                builder.append(FormatUtils.formatSpeed(task.speed));
            }

            info.setText(builder.toString());
        } else {
            info.setText(AppUtils.formatByteSize(task.totalSize));
        }
    }
}
