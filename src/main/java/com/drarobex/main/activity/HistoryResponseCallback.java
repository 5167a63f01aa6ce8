/*
 * Turns a parsed history response into WithdrawRecord objects in the activity's shared records
 * list, updates nextCursor and hasMore, and then re-renders on the main thread. On failure it sets
 * the activity's failure flags, shows the message as a toast, and re-renders so the retry or
 * footer state appears.
 */
package com.drarobex.main.activity;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.JsonCallback;
import unnamed.StringDecoder;
import unnamed.WithdrawRecord;

public class HistoryResponseCallback implements JsonCallback {
    public final HistoryLoadCallback loadCallback;

    public HistoryResponseCallback(HistoryLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The opt getters return defaults for missing keys. A missing cursor reads as 0 and a
        // missing more-flag reads as false, which stops the scroll listener from loading further
        // pages.
        loadCallback.activity.nextCursor = jsonObject.optLong(StringDecoder.decode("", ""));
        loadCallback.activity.hasMore = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // Only a fresh load clears the list; page loads append to it.
        if (loadCallback.newCursor && loadCallback.activity.records != null) {
            loadCallback.activity.records.clear();
        }
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                WithdrawRecord record = new WithdrawRecord();
                record.tradeNumber= item.optString(StringDecoder.decode("", ""));
                record.type = item.optInt(StringDecoder.decode("", ""));
                record.orderNumber = item.optString(StringDecoder.decode("", ""));
                // Rate, channel, fee and remark are read only for type 1; records of other types
                // keep WithdrawRecord's defaults for these fields.
                if (record.type == 1){
                    record.rate = item.optDouble(StringDecoder.decode("", ""));
                    record.channel = item.optInt(StringDecoder.decode("", ""));
                    record.fee = item.optDouble(StringDecoder.decode("", ""));
                    record.remark = item.optString(StringDecoder.decode("", ""));
                }
                record.status = item.optInt(StringDecoder.decode("", ""));
                record.createTime = item.optLong(StringDecoder.decode("", ""));
                record.amountCents = item.optInt(StringDecoder.decode("", ""));
                loadCallback.activity.records.add(record);
            }
        }
        // loading is cleared before the render is posted, so the scroll listener attached by
        // renderList can request the next page.
        loadCallback.activity.loading = false;
        AppGlobals.runOnMainThread(() -> renderHistory(loadCallback.newCursor));
    }

    private void renderHistory(boolean newCursor) {
        DrarobexWithdrawHistoryActivity.showList(loadCallback.activity, newCursor);
    }

    @Override
    public void onFailure(int responseCode, final String msg) {
        loadCallback.activity.loading = false;
        // Setting loadFailed makes renderList show the retry prompt when no records exist, and it
        // blocks scroll-triggered loads.
        loadCallback.activity.loadFailed = true;
        AppGlobals.runOnMainThread(() -> showError(msg, loadCallback.newCursor));
    }

    public final void showError(String msg, boolean newCursor) {
        Toast.makeText(loadCallback.activity, msg, Toast.LENGTH_SHORT).show();
        DrarobexWithdrawHistoryActivity.showList(loadCallback.activity, newCursor);
    }
}
