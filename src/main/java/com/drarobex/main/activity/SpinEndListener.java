/*
 * Runs when the final, decelerating wheel animation ends. It writes the activity's win counters
 * into their views, refreshes the countdown, maps prizeIndex to a title and a result text, and
 * opens the activity's result dialog. Indices 1 to 5 use the success title and wrap the prize
 * string in the lottery_resut_msg format; index 6 uses the failure title and the invite-friend
 * message instead.
 */
package com.drarobex.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.drarobex.main.R;

public class SpinEndListener extends AnimatorListenerAdapter
{
    /**
     * The activity is reached through this callback's activity field.
     */
    public final LotterySpinCallback callback;

    public SpinEndListener(LotterySpinCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        callback.activity.todayWinsView.setText(String.valueOf(callback.activity.todayWins));
        callback.activity.totalWinsView.setText(String.valueOf(callback.activity.totalWins));
        // The countdown is refreshed because the spin reply changed the coin count that
        // updateCountdown reads.
        DrarobexLotteryActivity.refreshCountdown(callback.activity);
        int titleRes = R.string.title_transaction_successfully;
        int resultRes;
        switch (callback.activity.prizeIndex)
        {
            // Resource suffixes do not follow index order: index 1 uses the _5 string, 2 to 4
            // match, and 5 uses the _1 string.
            case 1:
                resultRes = R.string.lottery_wirth_5_msg;
                break;
            case 2:
                resultRes = R.string.lottery_wirth_2_msg;
                break;
            case 3:
                resultRes = R.string.lottery_wirth_3_msg;
                break;
            case 4:
                resultRes = R.string.lottery_wirth_4_msg;
                break;
            case 5:
                resultRes = R.string.lottery_wirth_1_msg;
                break;
            case 6:
                // Only index 6 switches to the failure title.
                titleRes = R.string.title_transaction_failed;
                resultRes = R.string.lottery_wirth_6_msg;
                break;
            default:
                resultRes = 0;
                break;
        }
        String message = callback.activity.getString(R.string.invite_friend_msg);
        // For index 6 the formatted prize text is skipped, and the plain invite-friend message is
        // shown instead.
        String resultMessage = callback.activity.prizeIndex != 6 ? String.format(callback.activity.getString(R.string.lottery_resut_msg),
                callback.activity.getString(resultRes)) : message;
        DrarobexLotteryActivity.showResultFrom(callback.activity, titleRes, resultMessage);
    }
}
