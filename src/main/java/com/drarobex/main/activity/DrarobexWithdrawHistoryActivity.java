/*
 * Lists withdrawal records page by page using a cursor. requestHistory posts a signed request and
 * hands the reply to HistoryLoadCallback, which passes the parsed JSON to HistoryResponseCallback.
 * That callback appends records, updates nextCursor and hasMore, clears loading, and calls back
 * through showList on the main thread. renderList then shows either the empty or error text or the
 * RecyclerView, building a new adapter on a fresh load and updating the existing one on later
 * pages. The public fields are the state the callbacks write, and loading and loadFailed keep the
 * scroll listener from starting overlapping requests.
 */
package com.drarobex.main.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.adapter.PromotionListAdapter;
import com.drarobex.main.adapter.WithdrawListAdapter;

import java.util.ArrayList;
import java.util.Map;

import unnamed.DialogHelper;
import unnamed.NodeRequest;
import unnamed.StringDecoder;
import unnamed.UrlConfig;
import unnamed.WithdrawRecord;

public class DrarobexWithdrawHistoryActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public TextView emptyView;

    public boolean hasMore = false;
    /**
     * Holds the cursor from the last successful response; it is sent only with follow-on page
     * requests.
     */
    public long nextCursor = 0;
    public boolean loading = false;
    public boolean loadFailed = false;
    public ArrayList<WithdrawRecord> records = new ArrayList<>();
    public NodeRequest historyRequest;

    // Entry points used by the request callbacks.
    public static void showList(DrarobexWithdrawHistoryActivity activity, boolean newCursor) {
        activity.renderList(newCursor);
    }

    public static void loadPage(DrarobexWithdrawHistoryActivity activity, boolean newCursor, long lastCursor) {
        activity.requestHistory(newCursor, lastCursor);
    }

    private void onRetryClick(View v) {
        requestHistory(true, nextCursor);
    }

    private void onLoadMoreClick(View v) {
        requestHistory(false, nextCursor);
    }

    private void renderList(boolean newCursor) {
        WithdrawListAdapter adapter = (WithdrawListAdapter) recyclerView.getAdapter();
        // A fresh load drops the current adapter reference, so a new adapter is built over records
        // further down.
        if (newCursor) {
            adapter = null;
        }

        // When the list is empty after a failure, the text becomes a retry prompt whose click
        // restarts with a fresh load; otherwise it shows the empty message. In both cases the list
        // is hidden and the method returns.
        if (records == null || records.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (loadFailed) {
                emptyView.setText(R.string.load_failed_click_retry);
                emptyView.setOnClickListener(this::onRetryClick);
            } else {
                emptyView.setText(R.string.empty_withdraw_history);
            }
            recyclerView.setVisibility(View.GONE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new WithdrawListAdapter(this, records, hasMore, this::onLoadMoreClick);
            recyclerView.setAdapter(adapter);
        } else {
            // The count is read before setItems, so the refreshed position is the row that was
            // last before this update.
            int oldItemCount = adapter.getItemCount();
            if (loadFailed) {
                adapter.setNoMore(false);
                adapter.setLoading(true);
            } else {
                adapter.setItems(records);
                adapter.setNoMore(false);
                adapter.setLoading(false);
                adapter.showFooter = hasMore;
            }
            adapter.notifyItemChanged(oldItemCount - 1);

        }
        // Clearing first keeps a single listener, because renderList runs again after every load.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                super.onScrolled(mRecyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int totalCount = layoutManager.getItemCount();
                // This fires within the last two positions. With 10 items, a last visible position
                // of 9 gives 1 and may load, while 8 gives 2 and does not. The dy > 0 check limits
                // it to downward scrolls.
                if (totalCount - lastVisiblePosition < 2) {
                    if (!loading && hasMore && !loadFailed && dy > 0 && totalCount > 1) {
                        ((WithdrawListAdapter) mRecyclerView.getAdapter()).setNoMore(true);
                        requestHistory(false, nextCursor);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drarobex_withdraw_history);
        this.emptyView = findViewById(R.id.empty_view);
        this.recyclerView = findViewById(R.id.recycle_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestHistory(true, nextCursor);
    }

    public final void requestHistory(boolean newCursor, long lastCursor) {
        // Both flags are reset here and set again only by the callbacks, so the scroll listener
        // stays quiet until a reply arrives.
        loading = true;
        loadFailed = false;
        // Any earlier request is cancelled before a new one replaces it in historyRequest.
        if (historyRequest != null) {
            historyRequest.cancel();
        }
        Map<String, String> dataMap = new ArrayMap<>();
        // The loading dialog appears only for fresh loads, and the callbacks hide it under the
        // same newCursor condition.
        if (newCursor) {
            DialogHelper.showLoading(this, getText(R.string.loading), null);
        }
        // A fresh load sends no cursor; only follow-on pages send lastCursor.
        if (!newCursor) {
            dataMap.put(StringDecoder.decode("", ""), String.valueOf(lastCursor));
        }
        dataMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        historyRequest = new NodeRequest();
        historyRequest.setListener(new HistoryLoadCallback(this, newCursor));
        // The map goes through UrlConfig.buildSignedParams before posting. The callback carries
        // newCursor so the reply knows whether to clear records.
        historyRequest.post(UrlConfig.getDownloadUrl(), UrlConfig.buildSignedParams(dataMap));
    }
}
