/*
 * Shows and refreshes the account page: name and id, membership status with remaining time, a
 * lottery countdown or pulsing dot, badge dots and a three-column service grid. onCreateView
 * creates the shared click listener, binds views and fills user info. onResume refreshes badges
 * and the status block, restarts the countdown through updateTimeDisplay, and registers a receiver
 * that repeats that update. onPause cancels the timer and animation and unregisters the receiver.
 * View clicks set by the fragment share onItemClick, which dispatches by id to screens, URLs, the
 * clipboard, a notice request or a login-gated invite flow.
 */
package com.drarobex.main.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarobex.main.activity.DrarobexAboutActivity;
import com.drarobex.main.activity.DrarobexChangePasswordActivity;
import com.drarobex.main.activity.DrarobexChargeActivity;
import com.drarobex.main.activity.DrarobexCommonProblemActivity;
import com.drarobex.main.activity.DrarobexForgetPasswordActivity;
import com.drarobex.main.activity.DrarobexIconMaskActivity;
import com.drarobex.main.activity.DrarobexInviteFriendActivity;
import com.drarobex.main.activity.DrarobexLoginActivity;
import com.drarobex.main.activity.DrarobexLossPreventionActivity;
import com.drarobex.main.activity.DrarobexLotteryActivity;
import com.drarobex.main.activity.DrarobexPromotionManagerActivity;
import com.drarobex.main.activity.DrarobexSettingActivity;
import com.drarobex.main.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.BuildInfo;
import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.HttpRequest;
import unnamed.MenuEntry;
import unnamed.NodeRequest;
import unnamed.ResultCallback;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

/**
 * 我的 Fragment
 */
public class MyFragment extends BaseFragment {

    /**
     * Shows the bound phone number, or a login prompt that opens the login screen through
     * onItemClick when tapped.
     */
    public TextView usernameText;

    /**
     * Holds AccountManager's level as text; onResume compares it with the current level to decide
     * whether to rebuild user info, and the copy button copies whatever it shows.
     */
    public TextView userIdText;


    public TextView linkText;

    /**
     * Membership title, coloured by tier in updateTimeDisplay.
     */
    public TextView vipStatusText;

    /**
     * Remaining-time text with styled digit runs, or the auto-renew string when that case applies.
     */
    public TextView timeText;
    public TextView statusLabel;


    /**
     * Root of the inflated layout, kept after onCreateView.
     */
    public ViewGroup rootView;

    /**
     * Non-null from registerLoginReceiver until onPause; the null check in registration keeps a
     * second receiver from being registered while one is held.
     */
    public BroadcastReceiver loginReceiver;

    /**
     * Tier icon; its bottom padding is switched between 3 dp and 1 dp depending on which time text
     * is shown.
     */
    public ImageView levelIcon;

    /**
     * Coin badge, visible while effective coins are above zero.
     */
    public ImageView badgeIcon1;
    /**
     * Second badge, visible while AppGlobals.loadBoolPref returns true.
     */
    public ImageView badgeIcon2;

    /**
     * Set once in initClickListener and handed to fixed views, grid items and the name view. It
     * must exist before bindViews and buildMenu run, or those views get a null listener.
     */
    public View.OnClickListener clickListener = null;

    public ViewGroup statusContainer;


    /**
     * Static so it can be passed as a method reference to the main-thread runner; it uses the top
     * activity, not this fragment's.
     */
    public static void showToast() {
        Toast.makeText(AppGlobals.getTopActivity(), AppGlobals.getString(2131558990), Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the rows built by addMenuItems; buildMenu clears it first so repeated rebuilds do
     * not stack rows.
     */
    public ViewGroup menuContainer;

    public ViewGroup secondaryContainer;

    /**
     * The looping pulse on dotView; it is cancelled before a replacement is created, when a
     * countdown starts, and in onPause.
     */
    public AnimatorSet animatorSet;

    /**
     * Countdown digit views, written by the timer's onTick and reset by startPulseAnimation.
     */
    public TextView minutesText;
    public TextView secondsText;
    /**
     * At most one live timer: startCountdown cancels the previous one before creating another.
     */
    public CountDownTimer countDownTimer;
    public View dotView;
    public View userView;

    /**
     * The filter and the action check use the same decoded string, so both must change together. A
     * failed registration is only logged; the field stays set, and onPause then attempts to
     * unregister and logs that failure too.
     */
    private void registerLoginReceiver() {
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (StringDecoder.decode("", "").equals(action)) {
                        updateTimeDisplay();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode("", ""));
            try {
                getActivity().registerReceiver(loginReceiver, intentFilter);
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
            }
        }
    }

    /**
     * Idempotent: repeated onCreateView calls reuse the same listener instance.
     */
    private void initClickListener() {
        if (clickListener == null) {
            clickListener = this::onItemClick;
        }
    }

    /**
     * Caches views, attaches the shared listener to fixed buttons, sets the first badge states,
     * then sets initialized so later updates may touch the cached views. Requires
     * initClickListener to have run.
     */
    private void bindViews(ViewGroup rootView) {
        // 找到布局中的控件并设置点击事件
        usernameText = rootView.findViewById(R.id.my_fragment_person_name);
        userView = rootView.findViewById(R.id.my_fragment_share);
        userIdText = rootView.findViewById(R.id.my_fragment_person_id);

        vipStatusText = rootView.findViewById(R.id.my_fragment_vip_state);
        levelIcon = rootView.findViewById(R.id.my_fragment_vip_state_view);
        statusLabel = rootView.findViewById(R.id.my_fragment_vip_activate);
        statusContainer = rootView.findViewById(R.id.my_fragment_vip_head_group);
        timeText = rootView.findViewById(R.id.my_fragment_vip_des);
        minutesText = rootView.findViewById(R.id.lottery_minute);
        secondsText = rootView.findViewById(R.id.lottery_second);
        dotView = rootView.findViewById(R.id.my_fragment_lottery_go);
        linkText = rootView.findViewById(R.id.my_fragment_invite_friends);
        secondaryContainer = rootView.findViewById(R.id.my_fragment_vip_bottom_group);
        menuContainer = rootView.findViewById(R.id.my_fragment_more_service_group);
        badgeIcon1 = rootView.findViewById(R.id.my_fragment_red);
        badgeIcon2 = rootView.findViewById(R.id.my_fragment_cus_red);

        // Only fixed views get the listener here; grid items get it in addMenuItems and the name
        // view in updateUserInfo.
        rootView.findViewById(R.id.my_fragment_invitation_code_copy).setOnClickListener(clickListener);
        rootView.findViewById(R.id.my_fragment_icon_mask).setOnClickListener(clickListener);
        rootView.findViewById(R.id.my_fragment_feedback).setOnClickListener(clickListener);
        rootView.findViewById(R.id.my_fragment_buy).setOnClickListener(clickListener);
        rootView.findViewById(R.id.my_fragment_lottery).setOnClickListener(clickListener);
        rootView.findViewById(R.id.my_fragment_vip_activate_group).setOnClickListener(clickListener);
        rootView.findViewById(R.id.my_fragment_setting).setOnClickListener(clickListener);
        userView.setOnClickListener(clickListener);
        linkText.setOnClickListener(clickListener);


        // Same badge rules as updateVisibility: zero or negative coins hide the coin dot.
        if (AccountManager.getInstance().getEffectiveCoins() > 0) {
            badgeIcon1.setVisibility(View.VISIBLE);
        } else {
            badgeIcon1.setVisibility(View.GONE);
        }
        if (AppGlobals.loadBoolPref()) {
            badgeIcon2.setVisibility(View.VISIBLE);
        } else {
            badgeIcon2.setVisibility(View.GONE);
        }

        initialized = true;

    }

    /**
     * False until bindViews finishes; updateVisibility and updateUserInfo return early while it is
     * false.
     */
    public boolean initialized = false;

    /**
     * Reapplies the bindViews badge rules on resume, changing a badge's visibility only when it
     * differs from its current state.
     */
    public void updateVisibility() {
        if (!initialized) {
            return;
        }

        // 更新小红点
        if (AppGlobals.loadBoolPref()) {
            if (badgeIcon2.getVisibility() != View.VISIBLE) {
                badgeIcon2.setVisibility(View.VISIBLE);
            }
        } else {
            if (badgeIcon2.getVisibility() != View.GONE) {
                badgeIcon2.setVisibility(View.GONE);
            }
        }

        // 更新小红点
        if (AccountManager.getInstance().getEffectiveCoins() > 0) {
            if (badgeIcon1.getVisibility() != View.VISIBLE) {
                badgeIcon1.setVisibility(View.VISIBLE);
            }
        } else {
            if (badgeIcon1.getVisibility() != View.GONE) {
                badgeIcon1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Grid item ids come from MenuEntry ids in addMenuItems,
     * so a new menu entry needs a matching case here. When AppUtils.isRapidCall returns true, the
     * click is dropped before the id is read.
     */
    private void onItemClick(View v) {
        if (AppUtils.isRapidCall()) return;

        switch (v.getId()) {
            case R.id.agent_manager:
                // Agent manager and voucher both open the base URL plus a decoded path; check IP
                // and test speed open a decoded URL on its own.
                AppUtils.openUrlWithoutFlagNoSource(getActivity(), UrlConfig.getBaseUrl() + StringDecoder.decode("", ""));
                break;
            // 退出登录
            case R.id.logout_icon:
                // Without a bound phone this click does nothing.
                if (AccountManager.getInstance().isPhoneBound()) {
                    showLogoutDialog();
                }
                break;
            case R.id.make_money:
                startActivity(new Intent(getActivity(), DrarobexInviteFriendActivity.class));
                break;
            case R.id.my_fragment_feedback:
                AppGlobals.showUrlAndDisable(getActivity());
                break;
            case R.id.my_fragment_person_name:
                startActivity(new Intent(getActivity(), DrarobexLoginActivity.class));
                break;
            case R.id.promotion_manager:
                startActivity(new Intent(getActivity(), DrarobexPromotionManagerActivity.class));
                break;
            case R.id.tg_icon:
                AppUtils.openPage(getActivity(), DrarobexLossPreventionActivity.PAGE_KEY, null);
                break;
            case R.id.voucher:
                AppUtils.openUrlWithoutFlagNoSource(getActivity(), UrlConfig.getBaseUrl() + StringDecoder.decode("", ""));
                break;
            case R.id.my_fragment_about:
                startActivity(new Intent(getActivity(), DrarobexAboutActivity.class));
                break;
            case R.id.my_fragment_account_security:
                // Account security and change password both need a bound phone; without one, a
                // toast is shown and no screen opens.
                if (!AccountManager.getInstance().isPhoneBound()) {
                    Toast.makeText(getActivity(), getString(2131558905), Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(getActivity(), DrarobexForgetPasswordActivity.class);
                // Account security reuses the forget-password screen with its mode extra set to
                // true.
                intent.putExtra(DrarobexForgetPasswordActivity.modeExtraKey, true);
                startActivity(intent);
                break;
            // The buy button and the activate group share one destination, the charge screen.
            case R.id.my_fragment_buy:
            case R.id.my_fragment_vip_activate_group:
                startActivity(new Intent(getActivity(), DrarobexChargeActivity.class));
                break;
            case R.id.my_fragment_change_password:
                if (!AccountManager.getInstance().isPhoneBound()) {
                    Toast.makeText(getActivity(), getString(2131558905), Toast.LENGTH_SHORT).show();
                    break;
                }
                startActivity(new Intent(getActivity(), DrarobexChangePasswordActivity.class));
                break;
            case R.id.my_fragment_check_ip:
                AppUtils.openUrlWithoutFlagNoSource(getActivity(), StringDecoder.decode("", ""));
                break;
            case R.id.my_fragment_check_update:
                // Posts signed, otherwise empty parameters to the notice URL; the callback passes
                // the event code and data to handleNoticeResult.
                new NodeRequest().setCallback((request, event, data) -> handleNoticeResult(request, event, data))
                        .post(UrlConfig.getNoticeUrl(), UrlConfig.buildSignedParams(new HashMap<>()));
                break;
            case R.id.my_fragment_common_problem:
                startActivity(new Intent(getActivity(), DrarobexCommonProblemActivity.class));
                break;
            case R.id.my_fragment_icon_mask:
                startActivity(new Intent(getActivity(), DrarobexIconMaskActivity.class));
                break;
            // 复制用户id
            case R.id.my_fragment_invitation_code_copy:
                // Copies userIdText as shown, which is the level or the decoded placeholder used
                // when the level is -1.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(StringDecoder.decode("", ""));
                clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("", ""), userIdText.getText()));
                Toast.makeText(getActivity(), getString(2131558803), Toast.LENGTH_SHORT).show();
                break;
            // 需先登录再进入邀请页
            case R.id.my_fragment_invite_friends:
            // All three entries pass through requireLoginThen, so the invite screen opens only
            // after the login check succeeds.
            case R.id.my_fragment_share:
            case R.id.my_fragment_vip_bottom_group:
                requireLoginThen(new InviteCallback(this));
                break;
            case R.id.my_fragment_loss_prevention:
                startActivity(new Intent(getActivity(), DrarobexLossPreventionActivity.class));
                break;
            case R.id.my_fragment_lottery:
                startActivity(new Intent(getActivity(), DrarobexLotteryActivity.class));
                break;
            case R.id.my_fragment_setting:
                startActivity(new Intent(getActivity(), DrarobexSettingActivity.class));
                break;
            case R.id.my_fragment_test_speed:
                AppUtils.openUrlWithoutFlagNoSource(getActivity(), StringDecoder.decode("", ""));
                break;
            default:
                break;
        }
    }

    /**
     * Static so the positive-button lambda can pass the dialog in; it dismisses the dialog before
     * calling AccountManager.logout.
     */
    public static void onLogoutConfirmed(ConfirmDialog confirmDialog, View view) {
        confirmDialog.dismiss();
        AccountManager.getInstance().logout();
    }

    /**
     * Only the positive button gets a handler here, routed to onLogoutConfirmed.
     */
    private void showLogoutDialog() {
        ConfirmDialog confirmDialog = ConfirmDialog.create(getActivity());
        confirmDialog.setTitle(2131558816);
        confirmDialog.setPositiveText(getString(2131558815));
        confirmDialog.setMessage(2131558814);
        confirmDialog.setOnPositiveButtonClickListener(v -> onLogoutConfirmed(confirmDialog, v));
        confirmDialog.show();
    }

    /**
     * Event 0 shows a generic toast on the main thread. Event 5 treats data as the response string
     * and hands it to ResponseHandler, which chooses between an announcement and an error dialog.
     * Any other event is ignored.
     */
    public final void handleNoticeResult(HttpRequest request, int event, Object data) {
        if (event == 0) {
            AppGlobals.runOnMainThread(MyFragment::showToast);
        } else if (event == 5) {
            AppUtils.parseResponse((String) data, new ResponseHandler(this));
        }
    }

    /**
     * These static accessors let the anonymous CountDownTimer in startCountdown reach the
     * fragment's views.
     */
    public static TextView getMinutesText(MyFragment myFragment) {
        return myFragment.minutesText;
    }

    public static TextView getSecondsText(MyFragment myFragment) {
        return myFragment.secondsText;
    }

    /**
     * Called from the timer's onFinish, so the dot starts pulsing once the countdown reaches zero.
     */
    public static void refreshPulse(MyFragment myFragment) {
        myFragment.startPulseAnimation();
    }

    /**
     * With no effective coins it counts down AccountManager's remaining lock time, ticking every
     * 500 ms, and pulses when the count ends. With coins it pulses at once. Any earlier timer is
     * cancelled first, and AppGlobals.connecting is reset to false on every call.
     */
    public final void startCountdown() {
        AppGlobals.connecting = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The pulse is stopped while counting down, so the dot stays still until onFinish restarts
        // it.
        if (AccountManager.getInstance().getEffectiveCoins() <= 0) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }

            countDownTimer = new CountDownTimer(AccountManager.getInstance().getRemainingLock(), 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 125,400 ms left gives 125400 / 60000 = 2 minutes and (125400 %
                    // 60000) / 1000 = 5 seconds, each formatted with a decoded pattern.
                    long min = millisUntilFinished / 60000;
                    long sec = (millisUntilFinished % 60000) / 1000;
                    if (getMinutesText(MyFragment.this) != null) {
                        getMinutesText(MyFragment.this).setText(String.format(StringDecoder.decode("", ""), min));
                        getSecondsText(MyFragment.this).setText(String.format(StringDecoder.decode("", ""), sec));
                    }
                }

                @Override
                public void onFinish() {
                    refreshPulse(MyFragment.this);
                }
            };
            countDownTimer.start();
        } else {
            startPulseAnimation();
        }
    }

    /**
     * Restyles the membership block from AccountManager, writes the remaining time with emphasised
     * digits, then restarts the countdown or pulse, so each call also resets the timer. It runs on
     * resume and whenever the receiver's action arrives.
     */
    public void updateTimeDisplay() {
        int color;
        final String info;
        // With a valid session, login type 1 gets the first tier's texts, backgrounds, icon and
        // colour; any other type gets the "supper" variants.
        if (AccountManager.getInstance().isSessionValid()) {
            // 设置状态布局背景
            statusContainer.setBackgroundResource(R.drawable.my_fragment_vip_head_background);
            secondaryContainer.setBackgroundResource(R.drawable.my_fragment_vip_bottom_background);

            if (AccountManager.getInstance().getLoginType() == 1) {
                vipStatusText.setText(2131558835);
                statusLabel.setText(2131558825);
                statusContainer.setBackgroundResource(R.drawable.my_fragment_vip_head_background);
                secondaryContainer.setBackgroundResource(R.drawable.my_fragment_vip_bottom_background);
                levelIcon.setImageResource(R.drawable.my_fragment_vip_state_icon);
                color = R.color.vip_high;
            } else {
                statusLabel.setText(2131558828);
                statusContainer.setBackgroundResource(R.drawable.my_fragment_vip_head_background_supper);
                secondaryContainer.setBackgroundResource(R.drawable.my_fragment_vip_bottom_background_supper);
                vipStatusText.setText(2131558833);
                levelIcon.setImageResource(R.drawable.my_fragment_vip_state_icon_supper);
                color = R.color.svip_high;
            }
            vipStatusText.setTextColor(AppGlobals.getColor(color));
            timeText.setTextColor(AppGlobals.getColor(color));
            timeText.setTextColor(AppGlobals.getColor(color));
            linkText.setTextColor(AppGlobals.getColor(color));
        } else {
            // Without a valid session, the block is restyled only when no valid time remains, and
            // the digit colour stays black in both cases.
            color = R.color.black_color;
            if (AccountManager.getInstance().getRemainingValidMillis() <= 0) {
                // Auto-renew picks a different label and status text for the expired state.
                if (AccountManager.getInstance().isAutoRenew()) {
                    statusLabel.setText(2131558825);
                    vipStatusText.setText(2131558806);
                } else {
                    statusLabel.setText(2131558797);
                    vipStatusText.setText(2131558824);
                }
                statusContainer.setBackgroundResource(R.drawable.my_fragment_not_vip_head_background);
                secondaryContainer.setBackgroundResource(R.drawable.my_fragment_not_vip_bottom_background);
                levelIcon.setImageResource(R.drawable.my_fragment_not_vip_state_icon);
                vipStatusText.setTextColor(AppGlobals.getColor(R.color.black_color));
                timeText.setTextColor(AppGlobals.getColor(R.color.black_color));
                linkText.setTextColor(AppGlobals.getColor(R.color.black_color));
            }
        }

        // 计算剩余时间
        long remains = AccountManager.getInstance().getRemainingValidMillis();
        // A negative value skips the text and padding updates and leaves timeText as it was. Each
        // unit is emitted only when the remainder strictly exceeds it. Example: 90,060,000 ms
        // gives 1 day with 3,660,000 left, then 1 hour with 60,000 left; 60,000 is not above
        // 60,000, so minutes keep their decoded default.
        if (remains >= 0) {
            String days = "";
            String hours = StringDecoder.decode("", "");
            String minutes = StringDecoder.decode("", "");
            // 86,400,000 fits in an int, so the int divisors below divide exactly.
            if (remains > 24L * 60 * 60 * 1000) {
                days = remains / (24 * 60 * 60 * 1000) + AppGlobals.getString(2131558942);
                remains %= 24 * 60 * 60 * 1000;
            }
            if (remains > 60 * 60 * 1000) {
                hours = remains / (60 * 60 * 1000) + "";
                remains %= 60 * 60 * 1000;
            }
            if (remains > 60 * 1000) {
                minutes = remains / (60 * 1000) + "";
            }

            // The preset language joins hours and minutes with a decoded separator; other
            // languages use a string resource.
            if (AppUtils.isPresetLanguage()) {
                info = AppGlobals.getString(2131558782) + days + hours + StringDecoder.decode("", "") + minutes + AppGlobals.getString(2131558790);
            } else {
                info = AppGlobals.getString(2131558782) + days + hours + AppGlobals.getString(2131558657) + minutes + AppGlobals.getString(2131558790);

            }

            // 数字部分放大、着色并加粗
            SpannableString ss = new SpannableString(info);
            // Styles each digit run at 18 dp, bold, in the tier colour. A ':' stays inside a run,
            // and any other non-digit ends it and is left out. A run reaching the last character
            // ends there, and that character is included only in the preset language. Example: in
            // "…3x5:20 …" the runs "3" and "5:20" are styled separately.
            int startIndex = 0;
            boolean found = false;
            for (int i = 0; i < info.length(); i++) {
                char c = info.charAt(i);
                if (c >= '0' && c <= '9' && !found) {
                    startIndex = i;
                    found = true;
                }
                if (i == info.length() - 1 || (c < '0' || c > '9') && c != ':') {
                    if (found) {
                        int endIndex;
                        if (AppUtils.isPresetLanguage() && i == info.length() - 1) {
                            endIndex = info.length();
                        } else {
                            endIndex = i;
                        }
                        ss.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPxApplication(18)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(AppGlobals.getColor(color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        found = false;
                    }
                }
            }
            timeText.setText(ss);

            // Zero top padding with a 3 dp icon gap; the auto-renew branch below switches these to
            // 6 dp and 1 dp.
            timeText.setPadding(0, 0, 0, 0);
            levelIcon.setPadding(0, 0, 0, AppUtils.dpToPxApplication(3));
        }

        // 自动延期
        if (AccountManager.getInstance().isAutoRenew() && remains == 0) {
            // Applies when auto-renew is on and remains is 0, replacing the spanned text set
            // above.
            timeText.setText(2131558623);
            timeText.setPadding(0, AppUtils.dpToPxApplication(6), 0, 0);
            levelIcon.setPadding(0, 0, 0, AppUtils.dpToPxApplication(1));
        }

        // Runs on every call, which is why onPause can safely cancel both the timer and the
        // animation.
        startCountdown();
    }


    /**
     * Fills name and id in priority order: not logged in, needs phone binding, then phone bound.
     * The name view is clickable in the first two cases only. The id is then set again from
     * getLevel, and the grid is rebuilt because its entries depend on account state.
     */
    public void updateUserInfo() {
        if (!initialized) return;

        if (!AccountManager.getInstance().isLoggedIn()) {
            usernameText.setText(2131558837);
            usernameText.setOnClickListener(clickListener);
            Drawable icon = getActivity().getDrawable(R.drawable.my_fragment_login_right_icon);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        } else if (AccountManager.getInstance().needsBindPhone()) {
            usernameText.setText(2131558837);
            usernameText.setOnClickListener(clickListener);
            userIdText.setText(String.valueOf(AccountManager.getInstance().getLevel()));
            Drawable icon = getActivity().getDrawable(R.drawable.my_fragment_login_right_icon);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        } else if (AccountManager.getInstance().isPhoneBound()) {
            // 用户名显示
            usernameText.setText(AccountManager.getInstance().getPhone());
            // With the listener removed, a bound user cannot reach the login screen by tapping the
            // phone number.
            usernameText.setOnClickListener(null);
            // 用户id显示
            userIdText.setText(String.valueOf(AccountManager.getInstance().getLevel()));
            Drawable icon = getActivity().getDrawable(R.drawable.my_fragment_logout_right_icon);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        }

        // This overrides any id text set in the branches above; -1 means no level and shows a
        // decoded placeholder.
        if (AccountManager.getInstance().getLevel() != -1L) {
            userIdText.setText(String.valueOf(AccountManager.getInstance().getLevel()));
        } else {
            userIdText.setText(StringDecoder.decode("", ""));
        }

        buildMenu();
    }

    /**
     * List order is the grid's reading order, left to right and then top to bottom. Loss
     * prevention and the tg entry are left out when BuildInfo.channel equals a decoded channel
     * name.
     */
    public final void buildMenu() {
        menuContainer.removeAllViews();

        ArrayList<MenuEntry> menuItems = new ArrayList<>();
        menuItems.add(new MenuEntry(R.id.agent_manager, R.drawable.agent_manager, 2131558408));
        menuItems.add(new MenuEntry(R.id.make_money, R.drawable.make_money, 2131558827));
        menuItems.add(new MenuEntry(R.id.promotion_manager, R.drawable.promotion_manager, 2131558882));
        menuItems.add(new MenuEntry(R.id.voucher, R.drawable.voucher, 2131558986));
        if (!StringDecoder.decode("", "").equals(BuildInfo.channel)) {
            menuItems.add(new MenuEntry(R.id.my_fragment_loss_prevention, R.drawable.my_fragment_loss_prevention, 2131558817));
        }
        menuItems.add(new MenuEntry(R.id.my_fragment_common_problem, R.drawable.my_fragment_common_problem, 2131558802));
        menuItems.add(new MenuEntry(R.id.my_fragment_check_ip, R.drawable.my_fragment_check_ip, 2131558801));
        menuItems.add(new MenuEntry(R.id.my_fragment_test_speed, R.drawable.my_fragment_test_speed, 2131558937));
        menuItems.add(new MenuEntry(R.id.my_fragment_check_update, R.drawable.my_fragment_check_update, 2131558547));
        if (!StringDecoder.decode("", "").equals(BuildInfo.channel)) {
            menuItems.add(new MenuEntry(R.id.tg_icon, R.drawable.tg_icon, 2131558406));
        }
        addMenuItems(menuContainer, menuItems, clickListener);
    }

    /**
     * Filtered entries are skipped before counting: agent_manager appears only when isNew() is
     * true, and logout only with a bound phone. count tracks items in the open row; a row is
     * created on its first item and attached after the third item or after the last list index.
     * Example: 8 visible entries give rows of 3, 3 and 2.
     */
    public final void addMenuItems(ViewGroup rootView, ArrayList<MenuEntry> menuItems, View.OnClickListener clickListener) {
        int count = 0;
        ViewGroup currentRow = null;

        // 使用循环添加菜单项
        for (int i = 0; i < menuItems.size(); i++) {
            MenuEntry item = menuItems.get(i);

            // 按条件跳过部分菜单项
            if (!AccountManager.getInstance().isPhoneBound() && item.id == R.id.logout_icon) {
                continue;
            }
            if (!AccountManager.getInstance().isNew() && item.id == R.id.agent_manager) {
                continue;
            }

            if (count == 0) {
                // 创建新的行
                currentRow = createRow();
            }

            // 创建菜单项并添加到当前行
            ViewGroup menuItem = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.my_fragment_grid_view_item, null, false);
            // The entry id becomes the view id so onItemClick can dispatch grid taps.
            menuItem.setId(item.id);

            ImageView imageView = menuItem.findViewById(R.id.my_fragment_grid_item_img);
            imageView.setBackgroundResource(item.iconRes);

            TextView textView = menuItem.findViewById(R.id.my_fragment_grid_item_name);
            textView.setText(item.titleRes);

            // Zero width with weight 1 against the row's weight sum of 3 gives each item a third
            // of the row, so a short final row leaves its remaining slots empty.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            currentRow.addView(menuItem, layoutParams);

            count++;
            if (count == 3 || i == menuItems.size() - 1) {
                // 如果当前行已经有三个item或者是最后一个item，将该行添加到rootView
                rootView.addView(currentRow);
                count = 0;
            }

            menuItem.setOnClickListener(clickListener);
        }
    }

    /**
     * Full-width horizontal row with a 16 dp gap above it.
     */
    private LinearLayout createRow() {
        LinearLayout newRow = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        newRow.setWeightSum(3.0f);
        layoutParams.topMargin = AppUtils.dpToPxApplication(16);
        newRow.setLayoutParams(layoutParams);
        newRow.setOrientation(LinearLayout.HORIZONTAL);
        return newRow;
    }

    /**
     * Resets the countdown digits to decoded defaults, then loops two 1.0→1.1→1.0 animators on
     * dotView together, repeating forever. The previous set is cancelled first so loops do not
     * pile up.
     */
    public final void startPulseAnimation() {
        // 启动时间跳动
        if (minutesText != null) {
            minutesText.setText(StringDecoder.decode("", ""));
            secondsText.setText(StringDecoder.decode("", ""));
        }

        if (dotView != null) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }

            // 创建循环动画
            animatorSet = new AnimatorSet();

            ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(dotView, StringDecoder.decode("", ""), 1.0f, 1.1f, 1.0f);
            ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(dotView, StringDecoder.decode("", ""), 1.0f, 1.1f, 1.0f);

            firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
            secondAnimator.setRepeatCount(ValueAnimator.INFINITE);

            // The set's duration is applied to each child animator, so every cycle takes 500 ms.
            animatorSet.setDuration(500);
            animatorSet.play(firstAnimator).with(secondAnimator);
            animatorSet.start();
        }

    }

    /**
     * Order matters: the listener must exist before bindViews hands it out, and bindViews must set
     * initialized before updateUserInfo, which would otherwise return at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(2131361847, null);
        this.rootView = rootView;
        initClickListener();
        bindViews(rootView);
        updateUserInfo();
        return rootView;
    }

    /**
     * The receiver field is cleared in finally, so the next onResume registers a fresh receiver
     * even if unregistering failed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // onResume 中 updateTimeDisplay 会重新启动计时和动画
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (loginReceiver != null) {
            try {
                getActivity().unregisterReceiver(loginReceiver);
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
            } finally {
                loginReceiver = null;
            }
        }
    }

    /**
     * User info, and with it the grid, is rebuilt only when the shown id or name differs from the
     * account's level or phone. Badges and the status block refresh on every resume, and the
     * receiver is registered last.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!String.valueOf(AccountManager.getInstance().getLevel()).equals(userIdText.getText())
         || !usernameText.getText().equals(AccountManager.getInstance().getPhone())) {
            updateUserInfo();
        }
        updateVisibility();
        updateTimeDisplay();
        registerLoginReceiver();
    }

    /**
     * When logged in, the callback's onSuccess runs at once. Otherwise a loading dialog is shown,
     * AccountManager refreshes, and the dialog is hidden before the outcome is forwarded. With a
     * null callback, the method only performs the refresh.
     */
    public final void requireLoginThen(ResultCallback callback) {
        if (AccountManager.getInstance().isLoggedIn()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            DialogHelper.showLoading(getActivity(), 2131558933, null);
            // 未登录时先刷新登录状态，成功后继续
            AccountManager.getInstance().requestRefresh(true, new ResultCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    DialogHelper.hideLoading();
                    if (callback != null) {
                        callback.onFailure(code, msg);
                    }
                }

                @Override
                public void onSuccess() {
                    DialogHelper.hideLoading();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

}
