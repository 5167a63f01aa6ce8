/*
 * Receives the HTTP outcome of one history request. Event 5 carries the response string, which is
 * handed to HistoryResponseCallback for JSON parsing. Event 0 marks a failure on the activity and
 * re-renders the list on the main thread. The loading dialog is hidden only when newCursor is
 * true, matching requestHistory, which shows it only then; other event codes are ignored.
 */
package com.drarobex.main.activity;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.HttpListener;

public class HistoryLoadCallback implements HttpListener {
    public final DrarobexWithdrawHistoryActivity activity;
    public final boolean newCursor;

    public HistoryLoadCallback(DrarobexWithdrawHistoryActivity activity, boolean newCursor) {
        this.activity = activity;
        this.newCursor = newCursor;
    }

    @Override
    public void onEvent(HttpRequest request, int what, Object arg) {
        switch (what) {
            case 5: {
                if (newCursor) {
                    DialogHelper.hideLoading();
                }
                String response = (String) arg;

                AppUtils.parseResponse(response, new HistoryResponseCallback(this));
                break;
            }
            case 0: {
                activity.loading = false;
                activity.loadFailed = true;
                if (newCursor) {
                    DialogHelper.hideLoading();
                }
                AppGlobals.runOnMainThread(this::reloadHistory);
                break;
            }

        }

    }

    private void reloadHistory() {
        // Passing false keeps any existing adapter, so the records already loaded stay on screen.
        DrarobexWithdrawHistoryActivity.showList(activity, false);
    }

}
