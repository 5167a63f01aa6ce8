/*
 * Lets the user move launchable apps between a selected list and an available list, each drawn as
 * a five-column grid. onCreate hands loading to TaskRunner. loadSelectedApps queries the apps and
 * moves those named in a stored, separator-joined package string into selectedApps, then
 * AppGlobals.runOnMainThread rebuilds the grids. A tap on a cell moves its app to the other list
 * and rebuilds both grids. If AppGlobals reports a running state, it also restarts the service,
 * and saveSelection writes the selection back.
 */
package com.drarobex.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppGlobals;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.TaskRunner;

public class DrarobexAppModeActivity extends BaseActivity {
    public ScrollView scrollView;
    public ViewGroup selectedContainer;
    public ViewGroup availableContainer;
    public View emptyView;
    /**
     * Both lists are filled by the loader and changed by taps. Copy-on-write iterators work on a
     * snapshot, so iterating while another change lands does not throw
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<AppInfo> selectedApps = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<AppInfo> availableApps = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarobex_activity_app_mode);
        this.scrollView = findViewById(R.id.scroll);
        this.selectedContainer = findViewById(R.id.selected_app_container);
        this.availableContainer = findViewById(R.id.available_app_container);
        this.emptyView = findViewById(R.id.empty_view);
        TaskRunner.execute(this::loadAndRefresh);
    }

    public final void loadAndRefresh() {
        loadSelectedApps();
        AppGlobals.runOnMainThread(this::refreshAfterLoad);
    }

    public final void refreshAfterLoad() {
        rebuildLists();
    }

    public void loadSelectedApps() {
        // Returns early once apps are loaded, so a repeat call neither re-queries nor moves apps
        // twice; an empty query result leaves the guard open.
        if (this.availableApps.size() > 0) {
            return;
        }
        this.availableApps = AppUtils.queryLaunchableApps();
        String selectedStr = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
        if (!AppUtils.isBlank(selectedStr)) {
            // Splits with the same decoded separator call that saveSelection joins with, so a
            // saved string comes back as the same package names.
            String[] selected = selectedStr.split(StringDecoder.decode("", ""));
            for (int i = 0; i < selected.length; i++) {
                // Selected apps keep the stored order. A stored package with no launchable app, or
                // a repeat of one already moved, gets null and is skipped.
                AppInfo removed = removeByPackage(this.availableApps, selected[i]);
                if (removed != null) {
                    this.selectedApps.add(removed);
                }
            }
        }
    }

    /**
     * Removes and returns the first entry whose packageName equals the argument, or returns null
     * when none matches.
     */
    public static AppInfo removeByPackage(CopyOnWriteArrayList<AppInfo> infoList, String packageName) {
        for (int i = 0; i < infoList.size(); i++) {
            AppInfo info = infoList.get(i);
            if (packageName.equals(info.packageName)) {
                infoList.remove(i);
                return info;
            }
        }
        return null;
    }

    public final void rebuildLists() {
        this.availableContainer.removeAllViews();
        this.selectedContainer.removeAllViews();
        // The empty view shows only when no app is selected; the available grid is drawn either
        // way.
        if (this.selectedApps != null && this.selectedApps.size() > 0) {
            addAppRows(this.selectedContainer, 5, this.selectedApps, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppInfo info = (AppInfo) v.getTag();
                    DrarobexAppModeActivity.this.selectedApps.remove(info);
                    // An excluded app goes to the front of the available list, while an included
                    // app is appended to the end of the selected list.
                    DrarobexAppModeActivity.this.availableApps.add(0, info);
                    // The grids are rebuilt before the selection is saved.
                    DrarobexAppModeActivity.refreshLists(DrarobexAppModeActivity.this);
                    if (AppGlobals.isRunning()) {
                        AppGlobals.startServiceIfRunning();
                        Toast.makeText(DrarobexAppModeActivity.this, DrarobexAppModeActivity.this.getString(R.string.warning_reconnect_local_vpn), Toast.LENGTH_SHORT).show();
                    }
                    DrarobexAppModeActivity.onSelectionChanged(DrarobexAppModeActivity.this);
                }
            }, R.string.exclude);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        addAppRows(this.availableContainer, 5, this.availableApps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfo info = (AppInfo) v.getTag();
                DrarobexAppModeActivity.this.availableApps.remove(info);
                DrarobexAppModeActivity.this.selectedApps.add(info);
                DrarobexAppModeActivity.refreshLists(DrarobexAppModeActivity.this);
                if (AppGlobals.isRunning()) {
                    AppGlobals.startServiceIfRunning();
                    Toast.makeText(DrarobexAppModeActivity.this, DrarobexAppModeActivity.this.getString(R.string.warning_reconnect_local_vpn), Toast.LENGTH_SHORT).show();
                }
                DrarobexAppModeActivity.onSelectionChanged(DrarobexAppModeActivity.this);
            }
        }, R.string.include);
    }

    /**
     * Lays apps out in rows of cellCountPerRow equal-width cells, each with an icon, a one-line
     * label and a text button.
     */
    public final void addAppRows(ViewGroup container, int cellCountPerRow, CopyOnWriteArrayList<AppInfo> apps, View.OnClickListener btnClick, int btnTextId) {
        getPackageManager();
        int cellIndex = 0;
        LinearLayout row = null;
        for (int i = 0; i < apps.size(); i++) {
            // A new row starts whenever cellIndex is back at zero, which happens before the first
            // app and right after each full row is added.
            if (cellIndex == 0) {
                row = new LinearLayout(this);
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
            }
            cellIndex++;
            final AppInfo info = apps.get(i);
            // The inflated view is not used
            LayoutInflater.from(this).inflate(R.layout.app_rows, null, false);
            LinearLayout itemContainer = new LinearLayout(this);
            itemContainer.setPadding(0, AppUtils.dpToPxApplication(18), 0, 0);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemContainer.setOrientation(LinearLayout.VERTICAL);
            itemContainer.setLayoutParams(itemParams);
            itemContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            itemContainer.setTag(info);
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(info.icon);
            itemContainer.addView(imageView, new LinearLayout.LayoutParams(AppUtils.dpToPxApplication(38), AppUtils.dpToPxApplication(38)));
            TextView titleTextView = new TextView(this);
            LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleLayout.topMargin = AppUtils.dpToPxApplication(8);
            titleTextView.setLines(1);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setTextColor(AppGlobals.getColor(R.color.gray));
            titleTextView.setTextSize(12.0f);
            titleTextView.setText(info.label);
            itemContainer.addView(titleTextView, titleLayout);
            TextView btn = new TextView(this);
            btn.setText(btnTextId);
            LinearLayout.LayoutParams btnLayout = new LinearLayout.LayoutParams(AppUtils.dpToPxApplication(38), AppUtils.dpToPxApplication(14));
            btnLayout.topMargin = AppUtils.dpToPxApplication(10);
            btn.setText(btnTextId);
            btn.setTextSize(10.0f);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(AppGlobals.getColor(R.color.text_color_black_888));
            btn.setBackgroundResource(R.drawable.drarobex_vpn_status_button_bg);
            btn.setLayoutParams(btnLayout);
            itemContainer.addView(btn);
            // Zero width with weight 1 gives every cell, placeholders included, an equal share of
            // the row.
            LinearLayout.LayoutParams rowLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            itemParams.gravity = Gravity.CENTER_HORIZONTAL;
            row.addView(itemContainer, rowLayout);
            // With 7 apps and 5 per row, apps 0-4 fill row one and apps 5 and 6 start row two. At
            // app 6 the remainder 7 % 5 = 2 adds 3 placeholders; with 10 apps the remainder is 0
            // and none are added. An empty list adds no rows.
            if (cellIndex == cellCountPerRow || i == apps.size() - 1) {
                if (i == apps.size() - 1) {
                    // Fill the last row with empty cells so items keep their width
                    int remainder = apps.size() % cellCountPerRow;
                    if (remainder != 0) {
                        for (int j = 0; j < cellCountPerRow - remainder; j++) {
                            LinearLayout.LayoutParams pholder = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                            pholder.gravity = Gravity.CENTER_HORIZONTAL;
                            row.addView(new ImageView(this), pholder);
                        }
                    }
                }
                container.addView(row);
                cellIndex = 0;
            }
            // The listener sits on the whole cell, whose tag carries the AppInfo that the click
            // handlers read.
            itemContainer.setOnClickListener(btnClick);
        }
    }

    public final void saveSelection() {
        // An empty selection stores an empty string, which loadSelectedApps checks with
        // AppUtils.isBlank before splitting.
        if (this.selectedApps.size() == 0) {
            SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), "");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The first name is written without a leading separator, so packages a, b and c are stored
        // as a, separator, b, separator, c.
        boolean isAppend = true;
        Iterator<AppInfo> it = this.selectedApps.iterator();
        while (it.hasNext()) {
            AppInfo selected = it.next();
            if (isAppend) {
                builder.append(selected.packageName);
                isAppend = false;
            } else {
                builder.append(StringDecoder.decode("", ""));
                builder.append(selected.packageName);
            }
        }
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), builder.toString());
    }

    /**
     * Static forwarders used by the click listeners: refreshLists rebuilds both grids and
     * onSelectionChanged saves the selection.
     */
    public static void refreshLists(DrarobexAppModeActivity activity) {
        activity.rebuildLists();
    }

    public static void onSelectionChanged(DrarobexAppModeActivity activity) {
        activity.saveSelection();
    }
}
