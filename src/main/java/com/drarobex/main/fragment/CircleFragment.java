/*
 * Shows a page of app entries in three groups: a top banner in TopView and two grids, primary and
 * secondary, laid out five per row. When its view is created it first parses the JSON cached in
 * SharedPrefs, so the page appears at once. If the user is logged in and no request has yet been
 * made in this process, it then posts a request for fresh data. ResponseCallback handles a
 * success: it caches the new JSON, feeds it back through applyResponse and rebinds the views with
 * refreshViews on the main thread. Taps open links or launch DrarobexCircleAPPActivity.
 */
package com.drarobex.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarobex.main.R;
import com.drarobex.main.View.TopView;
import com.drarobex.main.activity.DrarobexCircleAPPActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.CircleItem;
import unnamed.HttpRequest;
import com.bumptech.glide.Glide;
import unnamed.NodeRequest;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

public class CircleFragment extends BaseFragment {


    public static final String cacheKey = StringDecoder.decode("",
            "");

    /**
     * The three lists start empty and are replaced, never merged, by parseResponse; bindViews only
     * reads them.
     */
    public ArrayList<CircleItem> topItems = new ArrayList<>();
    public ArrayList<CircleItem> secondaryItems = new ArrayList<>();
    public ArrayList<CircleItem> primaryItems = new ArrayList<>();
    public TopView topView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_circle_new, null);    //生成布局
        // The cached JSON is parsed before binding so the views show the last stored data; if it
        // is malformed, the JSONException is printed and the lists keep their current contents.
        String json = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), cacheKey);
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseResponse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bindViews(contentView);

        // Only a logged-in user triggers a fetch; the same check in onResume covers a login that
        // happens after the view was built.
        if (AccountManager.getInstance().isLoggedIn() && !hasRequested) {
            hasRequested = true;
            fetchData();
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AccountManager.getInstance().isLoggedIn() && !hasRequested) {
            hasRequested = true;
            fetchData();
        }
    }

    /**
     * Static, so it is shared by all instances and stays true for the life of the process; after
     * the first fetch, new fragments show the cache and this class sends no further request.
     */
    public static boolean hasRequested = false;

    /**
     * Static entry points that let ResponseCallback reach parseResponse, which is private, and
     * bindViews.
     */
    public static void applyResponse(CircleFragment fragment, JSONObject json) {
        fragment.parseResponse(json);
    }

    public static void refreshViews(CircleFragment fragment, ViewGroup group) {
        fragment.bindViews(group);
    }

    //解析数据
    private void parseResponse(JSONObject json) {
        // Each group replaces its list only when its array is present and non-empty, so a response
        // that lacks a group keeps the previous items. Secondary entries read four fields, primary
        // entries three and top entries two.
        JSONArray secondaryArray = json.optJSONArray(StringDecoder.decode("", ""));
        if(secondaryArray != null && secondaryArray.length() > 0) {
            ArrayList<CircleItem> items = new ArrayList<>();
            for (int i = 0; i < secondaryArray.length(); i ++) {
                JSONObject jsonObject = secondaryArray.optJSONObject(i);
                CircleItem item = new CircleItem(
                        jsonObject.optString(StringDecoder.decode("", "")),
                        jsonObject.optString(StringDecoder.decode("", "")),
                        jsonObject.optString(StringDecoder.decode("", "")),
                        jsonObject.optString(StringDecoder.decode("", ""))
                );


                items.add(item);
                secondaryItems = items;
            }
        }
        JSONArray primaryArray = json.optJSONArray(StringDecoder.decode("", ""));
        if(primaryArray != null && primaryArray.length() > 0) {
            ArrayList<CircleItem> items = new ArrayList<>();
            for (int i = 0; i < primaryArray.length(); i ++) {
                JSONObject jsonObject = primaryArray.optJSONObject(i);
                CircleItem item = new CircleItem(
                        jsonObject.optString(StringDecoder.decode("", "")),
                        jsonObject.optString(StringDecoder.decode("", "")),
                        jsonObject.optString(StringDecoder.decode("", ""))
                );
                items.add(item);
            }
            primaryItems = items;
        }
        JSONArray topArray = json.optJSONArray(StringDecoder.decode("", ""));
        if(topArray != null && topArray.length() > 0) {
            ArrayList<CircleItem> items = new ArrayList<>();
            for (int i = 0; i < topArray.length(); i ++) {
                JSONObject jsonObject = topArray.optJSONObject(i);
                CircleItem item = new CircleItem(
                        jsonObject.optString(StringDecoder.decode("", "")),
                        jsonObject.optString(StringDecoder.decode("", ""))
                );
                items.add(item);
            }
            topItems = items;
        }
    }

    private void fetchData() {
        // A stored version below 8 is raised to 8 and saved back; if the value does not parse as
        // an integer, the error is printed and the raw string is sent unchanged.
        String version = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            int num = Integer.parseInt(version);
            if (num < 8) {
                version = String.valueOf(8);
                SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), version);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        NodeRequest request = new NodeRequest();
        // The callback sends every request event to onRequestResult, which acts on only one event
        // type.
        request.setCallback((sentRequest, event, data) -> onRequestResult(sentRequest, event, data));
        request.addParam(StringDecoder.decode("", ""), version);
        request.post(UrlConfig.getAutoInstallCircleApp(), UrlConfig.buildSignedParams(new ArrayMap()));
    }

    public final void onRequestResult(HttpRequest request, int type, Object data) {
        // Only event type 5 is handled, and its data is cast to a String response body; all other
        // events are ignored.
        if (type == 5) {
            //请求后更改界面
            AppUtils.parseResponse((String) data, new ResponseCallback(this));
        }
    }

    public final void bindViews(ViewGroup root) {
        // A null root, for example when a response arrives while the fragment has no view, leaves
        // nothing to bind.
        if (root == null) {
            return;
        }
        topView = root.findViewById(R.id.circlePagerTopView2);
        topView.setData(topItems);
        topView.setTopViewClickListener(index -> onTopItemClick(index));
        final View.OnClickListener listener = (view) -> onItemClick(view);
        ViewGroup primaryContainer = root.findViewById(R.id.circlePagerPrimaryContainer2);
        // Each container is emptied before it is filled again, so repeated binds do not stack
        // duplicate rows.
        primaryContainer.removeAllViews();

        populateRows(primaryContainer, 5, primaryItems, listener);

        root.findViewById(R.id.circlePagerCircleApp2).setOnClickListener((view) -> onCircleClick(view));
        root.findViewById(R.id.circlePagerSoftware2).setOnClickListener((view) -> onMoreClick(view));

        ViewGroup secondaryContainer = root.findViewById(R.id.circlePagerSecondaryContainer2);
        secondaryContainer.removeAllViews();
        populateRows(secondaryContainer, 5, secondaryItems, listener);
    }

    public final void onTopItemClick(int index) {
        // Returns early when AppUtils.isRapidCall is true or AppGlobals.isDialogAllowed is false;
        // the other click handlers make the same two checks.
        if (AppUtils.isRapidCall()) {
            return;
        }
        if(!AppGlobals.isDialogAllowed(getActivity())) {
            return;
        }

        // The index comes from TopView, which bindViews gave topItems, so it points into this same
        // list.
        CircleItem item = topItems.get(index);
        AppUtils.openUrlWithoutFlagNoSource(getActivity(), item.getLink());
    }

    public final void onItemClick(View v) {
        if (AppUtils.isRapidCall()) {
            return;
        }
        if(!AppGlobals.isDialogAllowed(getActivity())) {
            return;
        }
        // The tag is the CircleItem attached in populateRows.
        CircleItem item = (CircleItem) v.getTag();
        AppUtils.openUrl(getActivity(), item.getLink(), item.getExtra());
    }

    public final void onCircleClick(View v) {
        if(!AppGlobals.isDialogAllowed(getActivity())) {
            return;
        }
        if (AppUtils.isRapidCall()) {
            return;
        }
        // The extra is 1 here and 0 in onMoreClick; both taps open the same activity.
        startActivity(new Intent(getActivity(), DrarobexCircleAPPActivity.class)
                .putExtra(StringDecoder.decode("", ""), 1));
    }

    public final void onMoreClick(View v) {

        if(!AppGlobals.isDialogAllowed(getActivity())) {
            return;
        }
        if (AppUtils.isRapidCall()) {
            return;
        }
        startActivity(new Intent(getActivity(), DrarobexCircleAPPActivity.class)
                .putExtra(StringDecoder.decode("", ""), 0));
    }

    public final void populateRows(ViewGroup parent, int batchCount, ArrayList<CircleItem> items, View.OnClickListener listener) {
        LinearLayout row = null;
        int count = 0;
        // Items are packed into rows of batchCount, and a row is added to the parent when it fills
        // or at the last item. With 12 items and a batchCount of 5 this gives rows of 5, 5 and 2;
        // an empty list adds nothing.
        for (int i = 0; i < items.size(); i ++) {
            if (count == 0) {
                row = createRow();
            }
            count++;
            CircleItem item = items.get(i);
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_circle_software_new, null, false);
            itemView.setTag(item);
            ImageView icon = itemView.findViewById(R.id.circleSoftwareItemIcon);
            TextView title = itemView.findViewById(R.id.circleSoftwareItemTitle);
            title.setText(item.getTitle());

            // Zero width with weight 1 gives each item an equal share of its row, so a final row
            // of 2 items splits the width in half.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            row.addView(itemView, lp);
            //最后一项   特殊处理
            if (count == batchCount || i == items.size() - 1) {
                parent.addView(row);
                count = 0;
            }

            // Glide is bound to the application context, so loads are not tied to this fragment's
            // lifecycle; the loading image shows until the icon arrives.
            Glide.with(AppGlobals.getApplication()).load(item.getIconUrl()).placeholder(R.mipmap.banner_loading).into(icon);
            itemView.setOnClickListener(listener);
        }
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }
}
