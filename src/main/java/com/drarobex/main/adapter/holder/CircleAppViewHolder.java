/*
 * Holds the views of one download row and repaints them from a DownloadTask. updateTask moves the
 * progress view to the task's fraction, hides the percent label once the task is effectively
 * complete, and picks status text by task.status. The filePath, url, paused, status and cancelled
 * fields are per-row slots for binding code, and updateTask reads none of them. A null task is
 * drawn like an unknown status: hidden percent label, the same text resource and progress status
 * -1.
 */
package com.drarobex.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.View.UIDownloadView;

import unnamed.DownloadTask;
import unnamed.StringCipher;

public class CircleAppViewHolder extends RecyclerView.ViewHolder {

    public String filePath;
    public String url;
    public boolean paused = false;
    public int status = 0;
    public boolean cancelled = false;

    public ImageView icon;
    public TextView title;
    public TextView size;

    public UIDownloadView progressView;
    public TextView percentText;
    public TextView statusText;

    public ImageView actionIcon;

    public CircleAppViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.iv_app_downloading_icon);
        title = itemView.findViewById(R.id.tv_app_downloading_title);
        size = itemView.findViewById(R.id.tv_app_downloading_size);
        progressView = itemView.findViewById(R.id.progress_view);
        percentText = itemView.findViewById(R.id.tv_percent);
        statusText = itemView.findViewById(R.id.circle_app_go_front);
        actionIcon = itemView.findViewById(R.id.iv_action);
    }

    public void updateTask(DownloadTask task) {
        if (task != null) {
            double progress = task.getProgress();
            // Status 1 is set on every non-null call, so only the default branch below leaves the
            // view at -1.
            progressView.setStatus(1);
            // Progress is a fraction, and anything above 0.9999 counts as done. For example,
            // 0.99995 draws a full bar clamped to 1.0 and hides the percent label.
            if (progress > 0.9999f) {
                if (percentText.getVisibility() == View.VISIBLE) {
                    percentText.setVisibility(View.INVISIBLE);
                }
                progressView.setProgress(1.0);
            } else {
                if (percentText.getVisibility() != View.VISIBLE) {
                    percentText.setVisibility(View.VISIBLE);
                }

                progressView.setProgress(progress);
            }
            // Statuses -1 and 2 share one text resource. Any value other than 1, -1, 2 or 3 falls
            // to the default branch.
            switch (task.status) {
                case 1: {
                    // Progress is scaled to a percentage before formatting, so 0.25 passes 25 to
                    // the pattern from StringCipher.decode, and another decoded string is
                    // appended. Both labels receive the same text.
                    if (task.getProgress() < 0.1) {
                        statusText.setText(String.format(StringCipher.decode("", ""), task.getProgress() * 100) + StringCipher.decode("", ""));
                        percentText.setText(String.format(StringCipher.decode("", ""), task.getProgress() * 100) + StringCipher.decode("", ""));
                    } else {
                        statusText.setText(String.format(StringCipher.decode("", ""), task.getProgress() * 100) + StringCipher.decode("", ""));
                        percentText.setText(String.format(StringCipher.decode("", ""), task.getProgress() * 100) + StringCipher.decode("", ""));
                    }
                    break;
                }
                case -1:
                case 2: {
                    statusText.setText(2131558463);
                    percentText.setText(2131558463);
                    break;
                }
                case 3: {
                    statusText.setText(2131558472);
                    percentText.setText(2131558472);
                    break;
                }
                default: {
                    // The percent label is hidden here, but its text is still set so it is current
                    // if a later call shows it again.
                    progressView.setStatus(-1);
                    percentText.setVisibility(View.INVISIBLE);
                    statusText.setText(2131558450);
                    percentText.setText(2131558450);
                    break;
                }
            }
        } else {
            // Unlike the default branch, this path leaves percentText's text unchanged.
            percentText.setVisibility(View.INVISIBLE);
            statusText.setText(2131558450);
            progressView.setStatus(-1);
        }
    }

}
