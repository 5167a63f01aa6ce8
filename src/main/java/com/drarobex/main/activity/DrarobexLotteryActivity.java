/*
 * Runs a lottery wheel screen. It shows either a spin count or a minutes-and-seconds countdown
 * taken from the account's remaining lock time, keeps the wheel turning while a spin request is in
 * flight, and ends with a result dialog. A spin click starts an endless linear rotation and calls
 * requestSpin, and onSpinCallback passes the reply to LotterySpinCallback. That callback swaps in
 * a decelerating animation, and its SpinEndListener updates counters, calls updateCountdown and
 * opens showResultDialog. refreshStatus runs at creation and after any child activity returns,
 * feeding LotteryResultCallback; the helpers share spinAnimator, prizeIndex and the win counters
 * through public fields.
 */
package com.drarobex.main.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.R;
import com.drarobex.main.BaseActivity;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.HttpRequest;
import unnamed.NodeRequest;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

public class DrarobexLotteryActivity extends BaseActivity
{
    public TextView  countView;
    public CountDownTimer countDownTimer;
    public ImageView spinButton;
    public Button loginButton;
    public Button chargeButton;
    public ObjectAnimator spinAnimator;
    public ImageView wheelView;
    public TextView  statusView;
    public TextView todayWinsView;
    public TextView totalWinsView;
    /**
     * The JSON callbacks write these counters, and runnables posted to the main thread and
     * SpinEndListener read them, so volatile makes each write visible to those readers.
     */
    public volatile int todayWins = 0;
    public volatile int totalWins = 0;
    /**
     * Set from the spin reply by LotterySpinCallback; it picks both the wheel's stop angle and the
     * result text in SpinEndListener.
     */
    public int        prizeIndex = 1;
    /**
     * Reset by each updateCountdown so that the first tick of the new timer asks for exactly one
     * relayout.
     */
    public boolean tickLayoutDone = false;

    private void onLoginClick(View v)
    {
        // Login and charge both use request code 1; onActivityResult ignores the code and
        // refreshes status after either returns.
        startActivityForResult(
                new Intent(this, DrarobexLoginActivity.class)
                        .putExtra(StringDecoder.decode("", ""), 2),
                1);
    }

    private void onChargeClick(View v)
    {
        startActivityForResult(
                new Intent(this, DrarobexChargeActivity.class),
                1);
    }

    private void onSpinClick(View v)
    {
        // Taps are ignored while the spin animation runs, so a second tap cannot send a second
        // spin request.
        Animator spinAnim = spinAnimator;
        if (spinAnim != null && spinAnim.isRunning())
        {
            return;
        }
        int coins = AccountManager.getInstance().getEffectiveCoins();
        // With fewer than 1 effective coin, the fail dialog is shown and no request is sent.
        if (coins < 1)
        {
            showResultDialog(R.string.title_fail, getString(R.string.lottery_usr_msg));
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(wheelView, StringDecoder.decode("", ""),
                new float[]{0.0f, 360.0f});
        spinAnimator = anim;
        // The infinite repeat keeps the wheel turning once per second until LotterySpinCallback
        // replaces the animator or onSpinFailed cancels it.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setDuration(1000L);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.start();
        requestSpin();
    }

    /**
     * These static helpers let lambdas and the separate listener classes reach instance behaviour.
     */
    public static void dismissDialog(Dialog dialog, View v)
    {
        dialog.dismiss();
    }

    public static void refreshCountdown(DrarobexLotteryActivity activity)
    {
        activity.updateCountdown();
    }

    public static void showResultFrom(DrarobexLotteryActivity activity, int titleRes, String message)
    {
        activity.showResultDialog(titleRes, message);
    }

    public final void onSpinCallback(final HttpRequest req, int code, final Object obj)
    {
        // Code 5 carries a reply to parse and code 0 ends the spin through onSpinFailed; any other
        // code returns without touching the UI.
        if (code != 0)
        {
            if (code != 5)
            {
                return;
            }
            try
            {
                // The same reply string goes to AccountManager.parseLoginResponse first, and then
                // to the spin-result parser.
                AccountManager.getInstance().parseLoginResponse((String) obj, null);
                AppUtils.parseResponse((String) obj, new LotterySpinCallback(this));
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                // A parse exception ends the spin the same way as a code 0 reply, on the main
                // thread.
                AppGlobals.runOnMainThread(() -> onSpinFailed());
            }
        }
        else
        {
            AppGlobals.runOnMainThread(() -> onSpinFailed());
        }
    }

    public final void spinAgain(Dialog dialog, View v)
    {
        // The old animator is cancelled before a new one is assigned, so only one animator drives
        // the wheel. No coin check happens here, because showResultDialog only wires this handler
        // when effective coins are positive.
        dialog.dismiss();
        if (spinAnimator != null)
        {
            spinAnimator.cancel();
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(wheelView, StringDecoder.decode("", ""),
                new float[]{0.0f, 360.0f});
        spinAnimator = anim;
        anim.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setDuration(1000L);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.start();
        requestSpin();
    }

    public final void openInviteFriend(View v)
    {
        startActivity(new Intent(this, DrarobexInviteFriendActivity.class));
    }

    public final void openCharge(View v)
    {
        startActivity(new Intent(this, DrarobexChargeActivity.class));
    }

    public final void requestSpin()
    {
        NodeRequest request = new NodeRequest();
        request.setCallback((req, respCode, obj) -> onSpinCallback(req, respCode, obj));
        // Posts a signed empty parameter map to the push URL; onSpinCallback gets the reply.
        request.post(UrlConfig.getPushUrl(), UrlConfig.buildSignedParams(new ArrayMap<>()));
    }

    public final void updateCountdown()
    {
        // Example: remaining 800 ms with 2 coins takes the first branch and shows 3, because a
        // lock under one second counts as one extra spin. Remaining 125000 ms with 0 coins takes
        // the countdown branch.
        long remaining = AccountManager.getInstance().getRemainingLock();
        if (remaining <= 1000L || AccountManager.getInstance().getCoins() != 0)
        {
            statusView.setText(R.string.free_spins_today);
            int coins = AccountManager.getInstance().getCoins() + (remaining <= 1000L ? 1 : 0);
            countView.setText(String.valueOf(coins));
            return;
        }
        statusView.setText(R.string.lottery_remain_msg);
        StringBuilder sb = new StringBuilder();
        // For 125000 ms the minute piece is 125000 / 60000 = 2 and the second piece is (125000 %
        // 60000) / 1000 = 5.
        sb.append(String.format(StringDecoder.decode("", ""),
                remaining / 60000L));
        sb.append(StringDecoder.decode("", ""));
        sb.append(String.format(StringDecoder.decode("", ""), (remaining % 60000L) / 1000L));
        countView.setText(sb.toString());
        countView.requestLayout();
        // The previous timer is cancelled so that two timers never write countView at once.
        CountDownTimer timer = countDownTimer;
        if (timer != null)
        {
            timer.cancel();
        }
        tickLayoutDone = false;
        // The lock time is read again instead of reusing remaining, and the timer ticks every 500
        // ms.
        CountDownTimer newTimer = new CountDownTimer(AccountManager.getInstance().getRemainingLock(), 500L)
        {
            @Override
            public void onFinish()
            {
                // When the lock runs out, the count shows a single available spin.
                statusView.setText(R.string.free_spins_today);
                countView.setText(String.valueOf(1));
                countView.requestLayout();
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
                long minutes = millisUntilFinished / 60000L;
                long seconds = (millisUntilFinished % 60000L) / 1000L;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(String.format(StringDecoder.decode("", ""), minutes));
                sb2.append(StringDecoder.decode("", ""));
                sb2.append(String.format(StringDecoder.decode("", ""), seconds));
                countView.setText(sb2.toString());
                // Relayout only once per timer run
                if (!tickLayoutDone)
                {
                    countView.requestLayout();
                    tickLayoutDone = true;
                }
            }
        };
        countDownTimer = newTimer;
        newTimer.start();
    }

    public final void showResultDialog(int titleRes, String message)
    {
        // The close button either dismisses the dialog with changed text when no effective coins
        // remain, or starts another spin through spinAgain.
        Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(R.layout.win_result_dlg);
        TextView titleText = dialog.findViewById(R.id.title_msg);
        TextView resultText = dialog.findViewById(R.id.result_msg);
        TextView inviteFriendBtn = dialog.findViewById(R.id.invite_friend_btn);
        TextView chargeBtn = dialog.findViewById(R.id.dlg_charge_btn);
        TextView closeBtn = dialog.findViewById(R.id.confirm_btn);
        titleText.setText(titleRes);
        resultText.setText(message);
        inviteFriendBtn.setOnClickListener(v -> openInviteFriend(v));
        chargeBtn.setOnClickListener(v -> openCharge(v));
        if (AccountManager.getInstance().getEffectiveCoins() <= 0)
        {
            closeBtn.setText(R.string.lottery_no_spin_msg);
            closeBtn.setOnClickListener(v -> dismissDialog(dialog, v));
        }
        else
        {
            closeBtn.setOnClickListener(v -> spinAgain(dialog, v));
        }
        // Any exception thrown by show is printed and swallowed.
        try
        {
            dialog.show();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Status is refreshed before the superclass call, for every request code and result code.
        refreshStatus();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery);
        countView = findViewById(R.id.count);
        spinButton = findViewById(R.id.lottery_btn);
        statusView = findViewById(R.id.lottery_status);
        todayWinsView = findViewById(R.id.today_win);
        totalWinsView = findViewById(R.id.total_win);
        wheelView = findViewById(R.id.lottery);
        loginButton = findViewById(R.id.login_btn);
        chargeButton = findViewById(R.id.charge_btn);
        // The bind button is disabled once the account reports a bound phone.
        if (AccountManager.getInstance().isPhoneBound())
        {
            loginButton.setEnabled(false);
            loginButton.setText(R.string.lottery_phone_is_bound_msg);
        }
        else
        {
            loginButton.setEnabled(true);
            loginButton.setText(R.string.lottery_phone_bind_msg);
        }
        // Raw coins are shown first; updateCountdown just below may replace this text.
        countView.setText(String.valueOf(AccountManager.getInstance().getCoins()));
        loginButton.setOnClickListener(v -> onLoginClick(v));
        chargeButton.setOnClickListener(v -> onChargeClick(v));
        spinButton.setOnClickListener(v -> onSpinClick(v));
        updateCountdown();
        refreshStatus();
    }

    @Override
    public void onDestroy()
    {
        // Stops the timer so that no tick writes to views after the activity is destroyed.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public final void refreshStatus()
    {
        // This catches a phone that became bound while a child screen was open, and disables the
        // button only once.
        if (AccountManager.getInstance().isPhoneBound() && loginButton.isEnabled())
        {
            loginButton.setEnabled(false);
            loginButton.setText(R.string.lottery_phone_is_bound_msg);
        }
        NodeRequest request = new NodeRequest();
        request.setCallback((req, respCode, obj) -> onStatusCallback(req, respCode, obj));
        // The reply is handled by onStatusCallback, which parses it with LotteryResultCallback.
        request.post(UrlConfig.getAuthUrl(), UrlConfig.buildSignedParams(new ArrayMap<>()));
    }

    public final void showErrorToast()
    {
        Toast.makeText(this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
    }

    public final void onStatusCallback(HttpRequest req, int resultCode, Object result)
    {
        // The codes mean the same as in onSpinCallback: 5 is parsed, 0 shows the network-error
        // toast, and other codes are ignored.
        if (resultCode != 0)
        {
            if (resultCode != 5)
            {
                return;
            }
            try
            {
                AppUtils.parseResponse((String) result, new LotteryResultCallback(this));
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            AppGlobals.runOnMainThread(() -> showErrorToast());
        }
    }

    /**
     * Only reached after a spin has started, so spinAnimator has already been assigned.
     */
    public final void onSpinFailed()
    {
        Toast.makeText(this, getString(R.string.no_more_airport), Toast.LENGTH_SHORT).show();
        spinAnimator.cancel();
    }
}
