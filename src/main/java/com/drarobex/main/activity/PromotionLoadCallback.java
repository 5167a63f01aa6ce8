/*
 * Receives the outcome of one promotion request from the activity and branches on the code. Code 0
 * is treated as a failure and code 5 as a body to parse through PromotionResponseHandler; all
 * other codes are ignored.
 */
package com.drarobex.main.activity;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.RequestCallback;

public class PromotionLoadCallback implements RequestCallback {
    /**
     * The reload flag from fetchPromotions, read here and by PromotionResponseHandler.
     */
    public final boolean showLoading;
    public final DrarobexPromotionManagerActivity activity;

    public PromotionLoadCallback(DrarobexPromotionManagerActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onResult(HttpRequest request, int what, Object result) {
        switch(what) {
            // Failure: clears loading, sets the failure flag, hides the dialog if one was shown,
            // then redraws the list on the main thread without a full reload.
            case 0:
                this.activity.loading = false;
                this.activity.reachedEnd = true;
                if (this.showLoading) {
                    DialogHelper.hideLoading();
                }
                AppGlobals.runOnMainThread(() -> {
                    this.reloadView();
                });
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return;
            // The body is handed to the parser; loading is cleared later by the handler, not here.
            case 5:
                if (this.showLoading) {
                    DialogHelper.hideLoading();
                }
                AppUtils.parseResponse((String)result, new PromotionResponseHandler(this));
        }
    }

    /**
     * Always a non-reload refresh, so the adapter and summary text are kept.
     */
    public final void reloadView() {
        DrarobexPromotionManagerActivity.refreshViews(this.activity, false);
    }

}
