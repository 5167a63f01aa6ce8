/*
 * Handles the parsed reply of a spin request. onSuccess stores the new coin count, win counters
 * and prize index on the account and the activity. It then posts startSpinAnimation to the main
 * thread, which replaces the endless linear spin with a decelerating one that stops on the prize
 * and attaches SpinEndListener to show the result. onFailure posts a stop of the spin, with the
 * server message shown as a toast.
 */
package com.drarobex.main.activity;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.JsonCallback;
import unnamed.StringDecoder;

public class LotterySpinCallback implements JsonCallback
{
    public final DrarobexLotteryActivity activity;

    private void stopSpinWithToast(final String resultMsg)
    {
        // Cancelling stops the endless spin started by the activity.
        activity.spinAnimator.cancel();
        Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
    }

    public LotterySpinCallback(DrarobexLotteryActivity activity)
    {
        this.activity = activity;
    }

    private void startSpinAnimation()
    {
        int coins = AccountManager.getInstance().getEffectiveCoins();
        activity.countView.setText(String.valueOf(coins));
        // Three full turns plus the offset of the 60-degree prize sector
        float stopAngle = (1080 + ((7 - activity.prizeIndex) * 60)) - activity.countView.getRotation();
        // The running infinite animator is cancelled before spinAnimator is reassigned; otherwise
        // it would keep driving the wheel.
        activity.spinAnimator.cancel();
        activity.spinAnimator = ObjectAnimator.ofFloat(activity.wheelView,
                StringDecoder.decode("", ""),
                new float[]{0.0f, stopAngle});
        // Example with countView rotation 0: prizeIndex 1 gives 1080 + 6 * 60 = 1440 degrees and
        // 1000 * 1440 / 360 = 4000 ms. prizeIndex 6 gives 1140 degrees and 3166 ms, because the
        // cast drops the fraction.
        activity.spinAnimator.setDuration((long) ((1000.0f * stopAngle) / 360.0f));
        activity.spinAnimator.setInterpolator(new DecelerateInterpolator());
        // The Android animator also calls onAnimationEnd after a cancel, so this listener runs
        // even if spinAgain cancels the animator.
        activity.spinAnimator.addListener(new SpinEndListener(this));
        activity.spinAnimator.start();
    }

    @Override
    public void onFailure(int code, final String resultMsg)
    {
        AppGlobals.runOnMainThread(() -> stopSpinWithToast(resultMsg));
    }

    @Override
    public void onSuccess(final JSONObject json)
    {
        // The coin count is stored through setCoins, while the status callback uses saveCoins.
        AccountManager.getInstance().setCoins(json.optInt(StringDecoder.decode("", ""), 0));
        activity.todayWins = json.optInt(StringDecoder.decode("", ""), 0);
        activity.totalWins = json.optInt(StringDecoder.decode("", ""), 0);
        // No default is given, so a missing key yields optInt's 0. That value falls outside the 1
        // to 6 cases in SpinEndListener.
        activity.prizeIndex = json.optInt(StringDecoder.decode("", ""));
        AppGlobals.runOnMainThread(() -> startSpinAnimation());
    }
}
