/*
 * Parses the lottery status reply for the lottery activity. On success it stores the coin count
 * through AccountManager.saveCoins, copies the today and total win counts into the activity's
 * fields, and posts a refresh of the three counter views to the main thread. On failure it posts a
 * toast of the server message.
 */
package com.drarobex.main.activity;

import android.widget.Toast;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.JsonCallback;
import unnamed.StringDecoder;

public class LotteryResultCallback implements JsonCallback
{
    /**
     * Screen whose public views and counters this callback reads and writes.
     */
    public final DrarobexLotteryActivity activity;

    public final void showToast(String resultMsg)
    {
        Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
    }

    public LotteryResultCallback(DrarobexLotteryActivity activity)
    {
        this.activity = activity;
    }

    private void refreshCounters()
    {
        // The count view shows effective coins here, not the raw coin count.
        activity.countView.setText(String.valueOf(AccountManager.getInstance().getEffectiveCoins()));
        activity.todayWinsView.setText(String.valueOf(activity.todayWins));
        activity.totalWinsView.setText(String.valueOf(activity.totalWins));
    }

    @Override
    public void onFailure(int code, final String resultMsg)
    {
        AppGlobals.runOnMainThread(() -> showToast(resultMsg));
    }

    @Override
    public void onSuccess(final JSONObject json)
    {
        // optInt with default 0 turns a missing or non-numeric key into 0 for all three values.
        AccountManager.getInstance().saveCoins(json.optInt(StringDecoder.decode("", ""), 0));
        activity.todayWins = json.optInt(StringDecoder.decode("", ""), 0);
        activity.totalWins = json.optInt(StringDecoder.decode("", ""), 0);
        // The fields are written before the refresh is posted, so the runnable sees the new
        // counts.
        AppGlobals.runOnMainThread(() -> refreshCounters());
    }
}
