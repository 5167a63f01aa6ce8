package com.drarobex.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.adapter.holder.CircleAppViewHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.CircleItem;
import unnamed.ConfirmDialog;
import unnamed.DownloadCache;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.JsonCallback;
import unnamed.NetworkUtils;
import unnamed.NodeRequest;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

/**
 * 圈子应用页：三页应用列表（启动时的页由 Intent 指定），应用可下载、安装和打开
 */
public class DrarobexCircleAPPActivity extends BaseActivity {

    public ViewPager pager;
    public List<View> pageViews = new ArrayList<>();
    public List<ArrayList<CircleItem>> pageItems = new ArrayList<>();
    public JSONObject catalog;
    public PackageReceiver packageReceiver;

    public static ViewPager getPager(DrarobexCircleAPPActivity activity) {
        return activity.pager;
    }

    public static List getPageViews(DrarobexCircleAPPActivity activity) {
        return activity.pageViews;
    }

    // 可在后台线程调用，解析留给主线程的 refreshPages
    public static void applyCatalog(DrarobexCircleAPPActivity activity, JSONObject catalog) {
        activity.catalog = catalog;
    }

    public static void refreshPages(DrarobexCircleAPPActivity activity) {
        activity.showCatalog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_appactivity);
        for (int i = 0; i < 3; i++) {
            pageItems.add(new ArrayList<>());
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new AppListAdapter(pageItems.get(i)));
            pageViews.add(list);
        }
        pager = findViewById(R.id.circle_app_view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // 三页都留在 pager 里：PackageReceiver 只在子视图多于两个时更新第三页
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(getIntent().getIntExtra(StringDecoder.decode("", ""), 0));
        try {
            applyCatalog(this, new JSONObject(SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))));
            showCatalog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        packageReceiver = new PackageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));
        filter.addDataScheme(StringDecoder.decode("", ""));
        registerReceiver(packageReceiver, filter);
        fetchCatalog();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    // 带上缓存目录的版本号请求新目录
    public final void fetchCatalog() {
        NodeRequest request = new NodeRequest();
        request.setCallback((req, type, data) -> {
            if (type == 5) {
                AppUtils.parseResponse((String) data, new CatalogCallback(this));
            }
        });
        request.addParam(StringDecoder.decode("", ""), SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        request.post(UrlConfig.getAutoInstallCircleApp(), UrlConfig.buildSignedParams(new ArrayMap()));
    }

    // 目录中每页一个应用数组
    public final void showCatalog() {
        parseApps(pageItems.get(0), catalog.optJSONArray(StringDecoder.decode("", "")));
        parseApps(pageItems.get(1), catalog.optJSONArray(StringDecoder.decode("", "")));
        parseApps(pageItems.get(2), catalog.optJSONArray(StringDecoder.decode("", "")));
        for (View page : pageViews) {
            ((RecyclerView) page).getAdapter().notifyDataSetChanged();
        }
    }

    public static void parseApps(ArrayList<CircleItem> items, JSONArray apps) {
        if (apps == null) {
            return;
        }
        items.clear();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            items.add(new CircleItem(
                    app.optString(StringDecoder.decode("", "")),
                    app.optString(StringDecoder.decode("", "")),
                    app.optString(StringDecoder.decode("", "")),
                    app.optString(StringDecoder.decode("", ""))));
        }
    }

    // 1002：下载进度，刷新对应应用的行
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            DownloadTask task = (DownloadTask) msg.obj;
            for (View page : pageViews) {
                ViewGroup list = (ViewGroup) page;
                for (int i = 0; i < list.getChildCount(); i++) {
                    CircleAppViewHolder holder = (CircleAppViewHolder) list.getChildAt(i).getTag();
                    if (holder != null && task.id.equals(holder.url)) {
                        holder.updateTask(task);
                    }
                }
            }
            return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * 一页应用：已安装的应用点击打开，其它点击下载或暂停
     */
    public class AppListAdapter extends RecyclerView.Adapter<CircleAppViewHolder> {
        public final ArrayList<CircleItem> items;

        public AppListAdapter(ArrayList<CircleItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public CircleAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CircleAppViewHolder holder = new CircleAppViewHolder(LayoutInflater.from(DrarobexCircleAPPActivity.this).inflate(R.layout.circle_app_list_item, parent, false));
            holder.itemView.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(CircleAppViewHolder holder, int position) {
            CircleItem item = items.get(position);
            holder.url = item.getLink();
            holder.filePath = item.getExtra();
            holder.title.setText(item.getTitle());
            Glide.with(holder.icon).load(item.getIconUrl()).into(holder.icon);
            DownloadTask task = DownloadCache.getInstance().getTask(holder.url);
            holder.size.setText(task != null ? AppUtils.formatByteSize(task.totalSize) : null);
            if (getPackageManager().getLaunchIntentForPackage(holder.filePath) != null) {
                holder.percentText.setVisibility(View.INVISIBLE);
                holder.statusText.setText(2131558442);
                holder.progressView.setStatus(-1);
                holder.progressView.setOnClickListener(v -> PackageReceiver.openApp(DrarobexCircleAPPActivity.this, holder, v));
            } else {
                holder.updateTask(task);
                holder.progressView.setOnClickListener(v -> packageReceiver.onDownloadClick(holder, DrarobexCircleAPPActivity.this, v));
            }
        }
    }

    public static class CatalogCallback implements JsonCallback {
        public final DrarobexCircleAPPActivity activity;

        public CatalogCallback(DrarobexCircleAPPActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int code, String message) {
        }

        @Override
        public void onSuccess(JSONObject response) {
            String version = response.optString(StringDecoder.decode("", ""));
            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), version);
            JSONObject catalog = response.optJSONObject(StringDecoder.decode("", ""));
            if (catalog == null) {
                return;
            }
            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), catalog.toString());
            DrarobexCircleAPPActivity.applyCatalog(this.activity, catalog);
            AppGlobals.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    refreshAppList();
                }
            });
        }

        public final void refreshAppList() {
            DrarobexCircleAPPActivity.refreshPages(this.activity);
        }
    }

    public static class PackageReceiver extends BroadcastReceiver {
        public final DrarobexCircleAPPActivity activity;

        public PackageReceiver(DrarobexCircleAPPActivity activity) {
            this.activity = activity;
        }

        public final void onDownloadClick(final CircleAppViewHolder holder, final Context context, View v) {
            String url = holder.url;
            if (!TextUtils.isEmpty(url)) {
                DownloadTask downloadTask = DownloadCache.getInstance().getTask(url);
                final DownloadListener listener = new DownloadListener() {
                    @Override
                    public void onComplete(String downloadFilePath) {
                        if (downloadFilePath.endsWith(StringDecoder.decode("", ""))) {
                            AppUtils.openFile(context, downloadFilePath);
                        }
                    }

                    @Override
                    public void onFailed(String filePath) {
                    }
                };
                if (downloadTask == null) {
                    final int netType = NetworkUtils.getNetworkType(context);
                    if (netType == NetworkUtils.TYPE_NONE) {
                        Toast.makeText(context, context.getString(2131558439), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DownloadCache.getInstance().setListener(url, listener);
                    final ConfirmDialog dialog = ConfirmDialog.create(context);
                    dialog.setTitle(2131558441);
                    dialog.setMessage(2131558438);
                    dialog.setNegativeText(2131558429);
                    if (netType != NetworkUtils.TYPE_WIFI) {
                        dialog.setPositiveText(2131558440);
                        dialog.setOnPositiveButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageReceiver.startConfirmedDownload(dialog, holder, listener, v);
                            }
                        });
                    } else {
                        dialog.setPositiveText(2131558421);
                        dialog.setOnPositiveButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageReceiver.startConfirmedDownload(dialog, holder, listener, v);
                            }
                        });
                    }
                    dialog.show();
                    return;
                }
                if (downloadTask.status == 1) {
                    downloadTask.pause();
                } else {
                    DownloadCache.getInstance().addTask(url, false, listener);
                }
            }
        }

        public static void startConfirmedDownload(ConfirmDialog dialog, CircleAppViewHolder holder, DownloadListener listener, View v) {
            dialog.dismiss();
            DownloadCache.getInstance().addTask(holder.url, false, listener);
        }

        public static void openApp(Context context, CircleAppViewHolder holder, View v) {
            AppUtils.launchPackage(context, holder.filePath);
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
                            holder.percentText.setVisibility(View.INVISIBLE);
                            holder.statusText.setText(2131558442);
                            holder.progressView.setStatus(-1);
                            holder.progressView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PackageReceiver.openApp(context, holder, v);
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
                            holder2.percentText.setVisibility(View.INVISIBLE);
                            holder2.statusText.setText(2131558450);
                            holder2.progressView.setStatus(-1);
                            holder2.progressView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PackageReceiver.this.onDownloadClick(holder2, context, v);
                                }
                            });
                        }
                    }
                }
            }
        }
    }
}
