package com.drarobex.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarobex.main.adapter.holder.CircleAppViewHolder;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.DownloadCache;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.NetworkUtils;
import unnamed.PromptDialogFactory;
import unnamed.StringDecoder;

public class DrarobexCircleAPPActivity$PackageReceiver extends BroadcastReceiver {
    public final DrarobexCircleAPPActivity activity;

    public DrarobexCircleAPPActivity$PackageReceiver(DrarobexCircleAPPActivity activity) {
        this.activity = activity;
    }

    public final void onDownloadClick(final CircleAppViewHolder holder, final Context context, View v) {
        String url = holder.url;
        if (!TextUtils.isEmpty(url)) {
            DownloadTask downloadTask = DownloadCache.getInstance().getTask(url);
            final DownloadListener l = new DownloadListener() {
                @Override
                public void onComplete(String downloadFilePath) {
                    if (downloadFilePath.endsWith(StringDecoder.decode("", ""))) {
                        AppUtils.installApk(context, downloadFilePath);
                    }
                }

                @Override
                public void onFailed(String filePath) {
                }
            };
            if (downloadTask == null) {
                final int netType = NetworkUtils.getNetworkType(context);
                if (netType == -1) {
                    Toast.makeText(context, context.getString(2131558439), 0).show();
                    return;
                }
                DownloadCache.getInstance().addListener(url, l);
                final ConfirmDialog dialog = PromptDialogFactory.create(context);
                dialog.setTitle(2131558441);
                dialog.setMessage(2131558438);
                dialog.setNegativeText(2131558429);
                if (netType != 3) {
                    dialog.setPositiveText(2131558440);
                    dialog.setOnPositiveButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DrarobexCircleAPPActivity$PackageReceiver.startConfirmedDownload(dialog, holder, l, v);
                        }
                    });
                } else {
                    dialog.setPositiveText(2131558421);
                    dialog.setOnPositiveButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DrarobexCircleAPPActivity$PackageReceiver.startConfirmedDownload(dialog, holder, l, v);
                        }
                    });
                }
                dialog.show();
                return;
            }
            if (downloadTask.state == 1) {
                downloadTask.pause();
            } else {
                DownloadCache.getInstance().startDownload(url, false, l);
            }
        }
    }

    public static void startConfirmedDownload(ConfirmDialog dialog, CircleAppViewHolder holder, DownloadListener l, View v) {
        dialog.dismiss();
        DownloadCache.getInstance().startDownload(holder.url, false, l);
    }

    public static void openApp(Context context, CircleAppViewHolder holder, View v) {
        AppUtils.launchApp(context, holder.filePath);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals(StringDecoder.decode("", ""))) {
            String packageName = intent.getData().getSchemeSpecificPart();
            int index = 2;
            if (DrarobexCircleAPPActivity.getPager(this.activity) != null && DrarobexCircleAPPActivity.getPager(this.activity).getCurrentItem() != 0 && DrarobexCircleAPPActivity.getPager(this.activity).getChildCount() > 2) {
                ViewGroup appList = (ViewGroup) DrarobexCircleAPPActivity.getPageViews(this.activity).get(index);
                int childCount = appList.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final CircleAppViewHolder holder = (CircleAppViewHolder) appList.getChildAt(i).getTag();
                    if (holder != null && packageName.equals(holder.filePath)) {
                        holder.percentText.setVisibility(4);
                        holder.statusText.setText(2131558442);
                        holder.progressView.setStatus(-1);
                        holder.progressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DrarobexCircleAPPActivity$PackageReceiver.openApp(context, holder, v);
                            }
                        });
                    }
                }
            }
        } else if (intent.getAction().equals(StringDecoder.decode("", ""))) {
            String packageName2 = intent.getData().getSchemeSpecificPart();
            if (DrarobexCircleAPPActivity.getPager(this.activity) != null && DrarobexCircleAPPActivity.getPager(this.activity).getCurrentItem() != 0 && DrarobexCircleAPPActivity.getPager(this.activity).getChildCount() > 2) {
                ViewGroup appList2 = (ViewGroup) DrarobexCircleAPPActivity.getPageViews(this.activity).get(2);
                int childCount2 = appList2.getChildCount();
                for (int i2 = 0; i2 < childCount2; i2++) {
                    final CircleAppViewHolder holder2 = (CircleAppViewHolder) appList2.getChildAt(i2).getTag();
                    if (holder2 != null && packageName2.equals(holder2.filePath)) {
                        holder2.percentText.setVisibility(4);
                        holder2.statusText.setText(2131558450);
                        holder2.progressView.setStatus(-1);
                        holder2.progressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DrarobexCircleAPPActivity$PackageReceiver.this.onDownloadClick(holder2, context, v);
                            }
                        });
                    }
                }
            }
        }
    }
}
