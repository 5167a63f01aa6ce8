/*
 * Turns a parsed promotion response into state on DrarobexPromotionManagerActivity, reached
 * through the callback it is given, and then asks the activity to redraw on the main thread. On
 * success it writes the summary amounts, the paging values and the list items into the activity's
 * public fields. On failure it sets the same flags as the callback's failure path and shows the
 * message in a toast. The callback's showLoading flag decides whether the list is replaced or
 * extended.
 */
package com.drarobex.main.activity;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.JsonCallback;
import unnamed.PromotionItem;
import unnamed.StringDecoder;

public class PromotionResponseHandler implements JsonCallback {
    public final PromotionLoadCallback callback;

    public PromotionResponseHandler(PromotionLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Same state as code 0 in PromotionLoadCallback, so updateViews shows retry or keeps the list;
     * the toast and the redraw run on the main thread.
     */
    @Override
    public void onFailure(int code, String msg) {
        this.callback.activity.loading = false;
        this.callback.activity.reachedEnd = true;
        AppGlobals.runOnMainThread(() -> {
            Toast.makeText(this.callback.activity, msg, Toast.LENGTH_SHORT).show();
            this.callback.reloadView();
        });
    }

    @Override
    public void onSuccess(JSONObject response) {
        // These values are refreshed on every response, including load-more pages. optInt yields 0
        // when a key is missing.
        this.callback.activity.balance = response.optInt(StringDecoder.decode("", ""));
        this.callback.activity.couponCount = response.optInt(StringDecoder.decode("", ""));
        this.callback.activity.pendingAmount = response.optInt(StringDecoder.decode("", ""));
        this.callback.activity.frozenAmount = response.optInt(StringDecoder.decode("", ""));
        this.callback.activity.minAmount = response.optInt(StringDecoder.decode("", ""));
        // These values are read only on a full reload; a page request leaves them as they were. A
        // missing commission becomes NaN through optDouble.
        if (this.callback.showLoading) {
            this.callback.activity.incomeAmount = response.optInt(StringDecoder.decode("", ""));
            this.callback.activity.withdrawnAmount = response.optInt(StringDecoder.decode("", ""));
            this.callback.activity.cashRate = response.optInt(StringDecoder.decode("", ""));
            this.callback.activity.cashRateMax = response.optInt(StringDecoder.decode("", ""));
            this.callback.activity.permissionFlags = response.optInt(StringDecoder.decode("", ""));
            this.callback.activity.commission = response.optDouble(StringDecoder.decode("", ""));
        }

        // The server's timestamp becomes the end bound for the next page request; a missing key
        // yields 0.
        this.callback.activity.lastRequestTime = response.optLong(StringDecoder.decode("", ""));
        this.callback.activity.hasMore = response.optBoolean(StringDecoder.decode("", ""));
        // A reload empties the list, or creates it, before the new items go in; a load-more
        // appends to what is already there.
        if (this.callback.showLoading) {
            if (this.callback.activity.promotionList != null) {
                this.callback.activity.promotionList.clear();
            } else {
                this.callback.activity.promotionList = new ArrayList();
            }
        }

        JSONArray promoArray = response.optJSONArray(StringDecoder.decode("", ""));
        // A missing or empty array adds nothing, so after a page request the list may still be
        // null and updateViews shows the empty state.
        if (promoArray != null && promoArray.length() > 0) {
            for(int i = 0; i < promoArray.length(); ++i) {
                if (this.callback.activity.promotionList == null) {
                    this.callback.activity.promotionList = new ArrayList();
                }

                JSONObject model = promoArray.optJSONObject(i);
                PromotionItem promotion = new PromotionItem();
                promotion.id = model.optInt(StringDecoder.decode("", ""));
                promotion.title = model.optString(StringDecoder.decode("", ""));
                promotion.amount = model.optInt(StringDecoder.decode("", ""));
                promotion.income = model.optInt(StringDecoder.decode("", ""));
                promotion.status = model.optInt(StringDecoder.decode("", ""));
                promotion.withdrawn = model.optBoolean(StringDecoder.decode("", ""));
                promotion.orderNo = model.optString(StringDecoder.decode("", ""));
                promotion.type = model.optInt(StringDecoder.decode("", ""));
                promotion.time = model.optLong(StringDecoder.decode("", ""));
                this.callback.activity.promotionList.add(promotion);
            }
        }

        // loading is cleared only after the list has been filled, just before the redraw is
        // posted.
        this.callback.activity.loading = false;
        boolean reload = this.callback.showLoading;
        AppGlobals.runOnMainThread(() -> {
            this.refreshUi(reload);
        });
    }

    /**
     * Passes the reload flag on, so only a full reload rewrites the summary and builds a new
     * adapter.
     */
    public final void refreshUi(boolean reload) {
        DrarobexPromotionManagerActivity.refreshViews(this.callback.activity, reload);
    }
}
