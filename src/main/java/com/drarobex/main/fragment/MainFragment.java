/*
 * Drives the main screen of a VPN client, covering the connect toggle, the selected node summary,
 * membership status with remaining time, a banner card, a first-charge hint and a horizontal
 * favorites list. onCreateView binds the views and routes most taps into handleClick. It then runs
 * refreshAccountCard, refreshUserInfo and updateMode, and may show a one-time guide overlay or a
 * notice dialog. onResume refreshes status, node and mode again and registers an activity-level
 * receiver that onPause removes. A local receiver, alive from onCreateView to onDestroyView,
 * animates the mode change. All displayed state is read on demand from shared singletons such as
 * AccountManager, NodeSelector, SharedPrefs and AppGlobals, so each refresh method can be called
 * repeatedly.
 */
package com.drarobex.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.LchaService;
import com.drarobex.main.View.SearchView;
import com.drarobex.main.activity.DrarobexChangeModelActivity;
import com.drarobex.main.activity.DrarobexChargeActivity;
import com.drarobex.main.activity.DrarobexInviteFriendActivity;
import com.drarobex.main.activity.DrarobexLotteryActivity;
import com.drarobex.main.activity.MainActivity;
import com.drarobex.main.adapter.FavoriteRecyleAdapter;
import com.drarobex.main.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.ErrorLogger;
import unnamed.FavoriteManager;
import com.bumptech.glide.Glide;
import unnamed.NodeSelector;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.TimeUtil;

public class MainFragment extends BaseFragment {
    /**
     * Built in the constructor so the same instance exists when onCreateView registers it with
     * LocalBroadcastManager and when onDestroyView unregisters it.
     */
    public BroadcastReceiver themeReceiver;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView levelText;
    public TextView modeLabel;
    /**
     * Slid 30dp to the right while the VPN is running and back to 0 when stopped, as set by
     * updateMode.
     */
    public TextView modeToggle;
    public TextView timeText;
    public TextView statusText;
    public TextView accountNameText;
    public ImageView statusIcon;
    public ImageView cardImage;
    public TextView accountSubText;
    public TextView titleText;
    public View badgeView;
    public TextView membershipText;
    public TextView countText;
    public View countLayout;
    public RecyclerView favoriteList;
    public TextView actionText;
    public TextView favoriteToggleText;
    public ImageView favoriteToggleIcon;
    /**
     * Holds the view with id main_fragment_start_button. Its background follows the connection
     * state, and tapping it starts the VPN through handleClick.
     */
    public ViewGroup rootView;
    public ViewGroup cardLayout;
    public ViewGroup hintLayout;
    public SearchView searchView;
    /**
     * Null means not registered. registerRefreshReceiver tests this, and onPause sets it back to
     * null after unregistering.
     */
    public BroadcastReceiver refreshReceiver;

    public MainFragment() {
        this.themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                String action = intent.getAction();
                // Only the one decoded action triggers the change, and it always passes true, so
                // broadcast-driven mode changes slide the toggle instead of snapping it.
                if (StringDecoder.decode("", "").equals(action)) {
                    MainFragment.this.updateMode(true);
                }
            }
        };
    }

    /**
     * Runs on every onResume but returns early while a receiver is still held, so it never
     * registers twice. The receiver goes to the activity context, not LocalBroadcastManager. A
     * registration failure is logged and swallowed so onResume can carry on.
     */
    public final void registerRefreshReceiver() {
        if (refreshReceiver != null) {
            return;
        }
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (StringDecoder.decode("", "").equals(action)) {
                    // The receiver only redraws membership and time, without touching node or mode
                    // views.
                    MainFragment.this.refreshStatus();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode("", ""));
        try {
            getActivity().registerReceiver(refreshReceiver, filter);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Single dispatcher for the tap targets wired in onCreateView, matching the view id against
     * each resource id. The rapid-call guard drops the whole tap, so no branch runs twice from a
     * double tap.
     */
    public final void handleClick(View view) {
        // Ignore rapid repeated clicks
        if (AppUtils.isRapidCall()) {
            return;
        }
        if (view.getId() == R.id.main_fragment_charge) {
            startActivity(new Intent(getActivity(), DrarobexChargeActivity.class));
            // The header charge button slides in from the left, while the first-charge hint's go
            // button below opens the same screen with the default transition.
            getActivity().overridePendingTransition(R.anim.loop_push_left_in, R.anim.loop_push_left_out);
        } else if (view.getId() == R.id.main_fragment_first_charge_go_button) {
            startActivity(new Intent(getActivity(), DrarobexChargeActivity.class));
        } else if (view.getId() == R.id.main_fragment_node) {
            // Request code 101 lets onActivityResult refresh the node summary when that screen
            // returns result code 1.
            startActivityForResult(new Intent(getActivity(), DrarobexChangeModelActivity.class), 101);
        } else if (view.getId() == R.id.main_fragment_invite) {
            startActivity(new Intent(getActivity(), DrarobexInviteFriendActivity.class));
        } else if (view.getId() == R.id.main_fragment_lottery) {
            startActivity(new Intent(getActivity(), DrarobexLotteryActivity.class));
        } else if (view.getId() == R.id.main_fragment_start_button) {
            AppGlobals.checkNetworkAndStartVpn(getActivity());
        } else if (view.getId() == R.id.main_fragment_charge_close) {
            // Storing this flag hides the hint now and in later views, because refreshAccountCard
            // checks it before isTipsEnabled.
            SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), true);
            refreshAccountCard();
        } else if (view.getId() == R.id.main_fragment_edit_group) {
            // The cast relies on initFavoriteList having set this adapter. The label and icon are
            // chosen from the mode before it flips: entering edit mode shows the save icon, and
            // leaving restores the edit icon.
            FavoriteRecyleAdapter adapter = (FavoriteRecyleAdapter) this.favoriteList.getAdapter();
            boolean editMode = adapter.getEditMode();
            if (!editMode) {
                this.favoriteToggleText.setText(2131558464);
                this.favoriteToggleIcon.setImageResource(R.drawable.edit_save_icon);
            } else {
                this.favoriteToggleText.setText(2131558771);
                this.favoriteToggleIcon.setImageResource(R.drawable.main_fragment_edit_icon);
            }
            adapter.setEditMode(!editMode);
            // A full rebind lets every visible row pick up the new edit mode.
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.main_fragment_get_vip_now) {
            // Reached from countLayout, which carries the id main_fragment_get_vip_now.
            AccountManager.getInstance().verifyRealName();
        }
    }

    /**
     * Positive button of the notice dialog: opens the notice URL after AppGlobals.prefixUrl, then
     * closes the dialog.
     */
    public final void openUrlAndDismiss(ConfirmDialog dialog, View v) {
        AppUtils.openUrlWithoutFlagNoSource(getActivity(), AppGlobals.prefixUrl(AccountManager.getInstance().getNotice().url));
        dialog.dismiss();
    }

    /**
     * Static because it only needs the dialog and the notice title. The key is the title itself,
     * so a notice with a new title starts fresh with no stored value.
     */
    public static void disableDialogAndDismiss(ConfirmDialog dialog, View v) {
        String noticeTitle = AccountManager.getInstance().getNotice().title;
        // A negative timestamp keeps the notice from being shown again
        SharedPrefs.getInstance().putLong(noticeTitle, -1L);
        dialog.dismiss();
    }

    // Consumes clicks so they don't reach the views below the overlay
    public static void onEmptyClick(View v) {
    }

    /**
     * Reads the banner again at tap time, so the link follows whatever AccountManager holds then,
     * not what was shown when the card was filled.
     */
    public final void onCardClick(View v) {
        AppUtils.openUrlWithoutFlagNoSource(getActivity(), AppGlobals.prefixUrl(AccountManager.getInstance().getBanner().linkUrl));
    }

    /**
     * Moves the guide from step 1 to step 2 and then asks for VPN consent. VpnService.prepare
     * returns an intent only when the user must still approve. That intent uses request code 102
     * so onActivityResult can start the service after RESULT_OK. A null result means consent
     * already exists, so the service starts at once with the same action.
     */
    public final void startVpn(View container, View button) {
        container.findViewById(R.id.guide_1_group).setVisibility(View.GONE);
        container.findViewById(R.id.guide_2_group).setVisibility(View.VISIBLE);
        Intent prepare = VpnService.prepare(getActivity());
        if (prepare != null) {
            startActivityForResult(prepare, 102);
            return;
        }
        getActivity().startService(new Intent(getActivity(), LchaService.class).setAction(StringDecoder.decode("", "")));
    }

    /**
     * Runs when circle_guide_group on the guide is tapped. It switches MainActivity to its first
     * page and shows guide step 3, whose go button finishes the guide. Any exception, including a
     * failed cast when the host is not MainActivity, is swallowed and leaves the overlay in place.
     */
    public final void onVpnDenied(final View guideView, ViewGroup container, View button) {
        try {
            final MainActivity activity = (MainActivity) getActivity();
            activity.showFirstPage();
            guideView.findViewById(R.id.guide_2_group).setVisibility(View.GONE);
            guideView.findViewById(R.id.guide_3_group).setVisibility(View.VISIBLE);
            guideView.findViewById(R.id.circle_guide_go).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppGlobals.isRunning()) {
                        activity.showSecondPage();
                    }

                    // Removing the overlay from the content view ends the guide. The second page
                    // is shown first only when the VPN is not running.
                    container.removeView(guideView);
                }
            });
        } catch (Throwable e) {
        }

    }

    /**
     * A null hintLayout means onCreateView has not bound the views yet, so the method does
     * nothing. The dismissed flag outranks isTipsEnabled: once it is set, the hint stays hidden
     * whatever the tips setting says.
     */
    public void refreshAccountCard() {
        if (hintLayout == null) {
            return;
        }
        if (SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
            hintLayout.setVisibility(View.GONE);
        } else if (AccountManager.getInstance().isTipsEnabled()) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
        // No banner hides the whole card. Visibility is only written when it differs from the
        // current value.
        if (AccountManager.getInstance().getBanner() == null) {
            if (cardLayout.getVisibility() != View.GONE) {
                cardLayout.setVisibility(View.GONE);
            }
        } else {
            if (cardLayout.getVisibility() != View.VISIBLE) {
                cardLayout.setVisibility(View.VISIBLE);
            }
            accountNameText.setText(AccountManager.getInstance().getBanner().title);
            accountSubText.setText(AccountManager.getInstance().getBanner().subtitle);
            // The image URL gets the same prefix as the banner link and shows circle_default until
            // loading finishes.
            String imageUrl = AppGlobals.prefixUrl(AccountManager.getInstance().getBanner().imageUrl);
            Glide.with(cardImage)
                    .load(imageUrl)
                    .placeholder(R.drawable.circle_default)
                    .into(cardImage);
            // A new listener replaces the previous one on each refresh, so a tap always goes
            // through onCreateView's current fragment instance.
            cardLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MainFragment.this.onCardClick(v);
                }
            });
        }
    }

    /**
     * A blank display name falls back to the region_auto drawable. Otherwise the name is handed to
     * Glide as the image source, with region_auto as the placeholder.
     */
    public void refreshUserInfo() {
        if (AppUtils.isBlank(NodeSelector.getInstance().getCurrentNodeDisplayName())) {
            avatarImage.setImageResource(R.drawable.region_auto);
        } else {
            Glide.with(avatarImage)
                    .load(NodeSelector.getInstance().getCurrentNodeDisplayName())
                    .placeholder(R.drawable.region_auto)
                    .into(avatarImage);
        }
        nameText.setText(NodeSelector.getInstance().getCurrentNodeName());
        int mode = NodeSelector.getInstance().getMode();
        // The default equals the mode 1 string, so any mode outside 1 to 3 shows the same text as
        // mode 1.
        int mStringId = 2131558493;
        switch (mode) {
            case 1:
                mStringId = 2131558493;
                break;
            case 2:
                mStringId = 2131558491;
                break;
            case 3:
                mStringId = 2131558487;
                break;
        }
        String proxy = AppGlobals.getString(mStringId);
        // User group 0 gets one line string and any other group value gets the second.
        int lineId = NodeSelector.getInstance().getUserGroup() == 0 ? 2131558903 : 2131558904;
        levelText.setText(
                String.format(
                        AppGlobals.getString(2131558775),
                        proxy,
                        AppGlobals.getString(lineId)));
    }

    /**
     * statusText doubles as the "views bound" check, so calls from the receiver or onResume before
     * onCreateView return harmlessly.
     */
    public void refreshStatus() {
        if (this.statusText == null) {
            return;
        }
        if (AccountManager.getInstance().isPurchased()) {
            membershipText.setText(2131558476);
        } else {
            membershipText.setText(2131558788);
        }
        // Shown only for a positive count, with the count inserted into the format string. Zero or
        // negative hides the whole layout.
        if (AccountManager.getInstance().getInviteCount() > 0) {
            countLayout.setVisibility(View.VISIBLE);
            countText.setText(
                    String.format(AppGlobals.getString(2131558633), AccountManager.getInstance().getInviteCount()));
        } else {
            countLayout.setVisibility(View.GONE);
        }
        if (AccountManager.getInstance().getUnreadCount() > 0) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, so nearby views don't shift when it
            // toggles.
            badgeView.setVisibility(View.INVISIBLE);
        }

        // Ranks 1 and 2 have their own labels. Every other rank keeps the default, the same label
        // the auto-renew branch below sets after expiry.
        int stringId = 2131558621;
        switch (AccountManager.getInstance().getRank()) {
            case 1:
                stringId = 2131558625;
                break;
            case 2:
                stringId = 2131558934;
                break;
            default:
                break;
        }

        this.statusText.setText(stringId);
        // The value is broken into days, hours and minutes by repeated division and remainder. For
        // example, 4,000,000,000 ms gives 46 days, leaving 25,600,000 ms, which gives 7 hours,
        // leaving 400,000 ms, which gives 6 minutes.
        long remaining = AccountManager.getInstance().getRemainingValidMillis();
        if (remaining >= 0L) {
            String timeStr = StringDecoder.decode("", "");
            String minStr = StringDecoder.decode("", "");
            String days = "";

            // Calculate days
            if (remaining > 3600000000L) {
                long daysCalc = remaining / DateUtils.DAY_IN_MILLIS;
                days = daysCalc + AppGlobals.getString(2131558942);
                remaining = remaining % DateUtils.DAY_IN_MILLIS;
            }

            // Calculate hours
            if (remaining > DateUtils.HOUR_IN_MILLIS) {
                long hoursCalc = remaining / DateUtils.HOUR_IN_MILLIS;
                timeStr = String.valueOf(hoursCalc);
                remaining = remaining % DateUtils.HOUR_IN_MILLIS;
            }

            // Calculate minutes
            if (remaining > DateUtils.MINUTE_IN_MILLIS) {
                long minCalc = remaining / DateUtils.MINUTE_IN_MILLIS;
                minStr = String.valueOf(minCalc);
            }

            // Set status icon
            if (AccountManager.getInstance().getRank() == 1) {
                statusIcon.setImageResource(R.drawable.gen_vip_icon);
            } else {
                statusIcon.setImageResource(R.drawable.super_vip_icon);
            }

            // Format time string
            String formattedTime;
            // The two branches differ only in the separator between hours and minutes: a decoded
            // constant for the preset language, a string resource otherwise.
            if (AppUtils.isPresetLanguage()) {
                formattedTime = AppGlobals.getString(2131558782) + days + timeStr + StringDecoder.decode("", "") + minStr + AppGlobals.getString(2131558790);
            } else {
                formattedTime = AppGlobals.getString(2131558782) + days + timeStr + AppGlobals.getString(2131558657) + minStr + AppGlobals.getString(2131558790);
            }

            timeText.setText(AppUtils.highlightNumbers(formattedTime));
        }
        // Resetting the action label here stops an expired label from a previous refresh staying
        // once time is valid again.
        actionText.setText(2131558509);
        // Reads the unreduced value again. At exactly 0 the block above has already written a time
        // string, which only the auto-renew branch replaces.
        if (AccountManager.getInstance().getRemainingValidMillis() <= 0L) {
            if (AccountManager.getInstance().isAutoRenew()) {
                this.timeText.setText(2131558623);
                this.statusText.setText(2131558621);
                actionText.setText(2131558470);
            } else {
                this.statusText.setText(2131558824);
                actionText.setText(2131558446);
            }
            statusIcon.setImageResource(R.drawable.free_vip_icon);
        }
    }

    /**
     * Running selects the connected background, texts and toggle position 30dp right, and stopped
     * selects the rest with position 0. Pass true for a 400ms slide. onCreateView and onResume
     * pass false so the toggle snaps without animating.
     */
    public final void updateMode(boolean animate) {
        if (AppGlobals.isRunning()) {
            rootView.setBackgroundResource(R.drawable.main_fragment_network_top_backgroud_connect);
            modeToggle.setText(2131558433);
            modeToggle.setBackgroundResource(R.drawable.main_fragment_network_check_connect);
            modeLabel.setText(2131558776);
            if (animate) {
                modeToggle
                        .animate()
                        .translationX(AppUtils.dpToPxApplication(30))
                        .setDuration(400L)
                        .start();
            } else {
                modeToggle.setTranslationX(AppUtils.dpToPxApplication(30));
            }
        } else {
            rootView.setBackgroundResource(R.drawable.main_fragment_network_top_backgroud_not_connect);
            modeToggle.setText(2131558457);
            modeLabel.setText(2131558777);
            modeToggle.setBackgroundResource(R.drawable.main_fragment_network_check_not_connect);
            if (animate) {
                modeToggle.animate().translationX(0.0f).setDuration(400L).start();
            } else {
                modeToggle.setTranslationX(0.0f);
            }
        }
    }

    /**
     * Horizontal list filled from FavoriteManager's favorites. handleMessage 1006 and onResume
     * later ask this adapter to rebind when favorites change.
     */
    public final void initFavoriteList() {
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.favoriteList.setLayoutManager(manager);
        FavoriteRecyleAdapter adapter = new FavoriteRecyleAdapter(getActivity(), FavoriteManager.getInstance().getFavorites());
        this.favoriteList.setAdapter(adapter);
    }

    /**
     * The flag defaults to true and is cleared before the overlay is built, so the guide appears
     * only once even if the user leaves halfway. Returns whether it was shown, and onCreateView
     * then skips the notice dialog that time.
     */
    public final boolean showFirstRunGuide() {
        boolean firstRun = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), true);
        if (firstRun) {
            SharedPrefs.getInstance().putBoolean(StringDecoder.decode("","") , false);
            // Inflated with the application context and no parent, then added on top of the
            // activity's content view rather than this fragment's own layout.
            final View guideView = LayoutInflater.from(AppGlobals.getApplication()).inflate(2131361830, null);
            final ViewGroup content = this.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            content.addView(guideView);
            // Catching taps on the overlay root keeps them from reaching the screen beneath.
            guideView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onEmptyClick(v);
                }
            });
            guideView.findViewById(R.id.guide_1_start_group)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            startVpn(guideView, v);
                        }
                    });
            guideView.findViewById(R.id.circle_guide_group)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            onVpnDenied(guideView, content, v);
                        }
                    });
        }

        return firstRun;
    }

    /**
     * 1001 redraws the node summary. 1006 rebinds favorites and clears flagP so onResume does not
     * rebind a second time. Every other message goes to BaseFragment.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                this.refreshUserInfo();
                return true;
            case 1006:
                if (this.favoriteList != null && this.favoriteList.getAdapter() != null) {
                    this.favoriteList.getAdapter().notifyDataSetChanged();
                }

                AppGlobals.flagP = false;
                return true;
            default:
                return super.handleMessage(message);
        }
    }

    @Override
    public boolean handleBackPress() {
        // The search view gets the first chance to consume back, and the base class only sees it
        // when search does not.
        if (this.searchView != null && this.searchView.handleBackPress()) {
            return true;
        } else {
            return super.handleBackPress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the consent request from startVpn, and the service starts with the same action
        // used there. 101 comes from the node screen.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            getActivity().startService(new Intent(this.getActivity(), LchaService.class).setAction(StringDecoder.decode("", "")));
        } else if (requestCode == 101 && resultCode == 1) {
            this.refreshUserInfo();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. All fields must be bound before initFavoriteList, the
        // listeners and the refresh calls below use them.
        ViewGroup root = (ViewGroup) inflater.inflate(2131361844, null);
        this.rootView = root.findViewById(R.id.main_fragment_start_button);
        this.modeLabel = root.findViewById(R.id.main_fragment_connect_stats_text);
        this.statusText = root.findViewById(R.id.main_fragment_vip_type);
        this.timeText = root.findViewById(R.id.main_fragment_vip_time_left);
        this.modeToggle = root.findViewById(R.id.main_fragment_start_text);
        this.statusIcon = root.findViewById(R.id.vip_type_status_img);
        this.favoriteList = root.findViewById(R.id.main_favorites_list);
        this.actionText = root.findViewById(R.id.main_fragment_charge_text);
        this.favoriteToggleText = root.findViewById(R.id.main_fragment_edit_text);
        this.favoriteToggleIcon = root.findViewById(R.id.main_fragment_edit_icon);
        this.cardLayout = root.findViewById(R.id.main_fragment_active);
        this.cardImage = root.findViewById(R.id.main_fragment_active_img);
        this.accountNameText = root.findViewById(R.id.main_fragment_active_title);
        this.accountSubText = root.findViewById(R.id.main_fragment_active_hit);
        this.searchView = root.findViewById(R.id.circle_fragment_search_group);
        this.searchView.setInMainFragment(true);
        this.titleText = root.findViewById(R.id.ip_text);
        this.badgeView = root.findViewById(R.id.main_fragment_lottery_read);
        this.hintLayout = root.findViewById(R.id.main_fragment_first_charge_group);
        this.membershipText = root.findViewById(R.id.main_fragment_invite_hit);
        this.countLayout = root.findViewById(R.id.main_fragment_get_vip_now);
        this.countText = root.findViewById(R.id.main_fragment_get_vip_time);
        // Must run before any tap reaches the edit toggle, which casts this adapter.
        this.initFavoriteList();
        root.findViewById(R.id.main_fragment_charge).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        root.findViewById(R.id.main_fragment_lottery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        root.findViewById(R.id.main_fragment_first_charge_go_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        root.findViewById(R.id.main_fragment_charge_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        root.findViewById(R.id.main_fragment_edit_group).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        this.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        this.countLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        root.findViewById(R.id.main_fragment_invite).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        root.findViewById(R.id.main_fragment_node).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.handleClick(v);
            }
        });
        // Bound after the listeners but before refreshUserInfo, which writes into these three
        // views.
        this.avatarImage = root.findViewById(R.id.main_fragment_node_img);
        this.nameText = root.findViewById(R.id.main_fragment_node_title);
        this.levelText = root.findViewById(R.id.main_fragment_node_hit);

        // refreshStatus is not called here because onResume calls it right after the view is
        // created.
        this.refreshAccountCard();
        refreshUserInfo();
        // Paired with the unregister in onDestroyView, matching the view's lifetime and not the
        // fragment's.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.themeReceiver, new IntentFilter(StringDecoder.decode("", "")));
        this.updateMode(false);
        // The notice is skipped when the guide was just shown, notices are disabled, or there is
        // no notice.
        if (showFirstRunGuide()
                || !AccountManager.getInstance().isNoticeEnabled()
                || AccountManager.getInstance().getNotice() == null) {
            return root;
        }

        // The notice is shown at most once a day; a negative value means it was turned off
        final String noticeTitle = AccountManager.getInstance().getNotice().title;
        // 0 means this title was never shown. A positive value is the last display time, and its
        // formatted date is compared with now's using the same pattern and time zone. Equal
        // strings mean it was already shown.
        long lastShown = SharedPrefs.getInstance().getLong(noticeTitle, 0L);
        if (lastShown > 0L) {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("", ""));
            format.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", "")));
            String shownDate = format.format(lastShown);
            String today = format.format(TimeUtil.now());
            if (today.equals(shownDate)) return root;
        } else if (lastShown < 0L) {
            return root;
        }

        // The time is saved before showing, so closing the dialog any other way still counts as
        // shown.
        SharedPrefs.getInstance().putLong(noticeTitle, TimeUtil.now());
        // Attached to AppGlobals' top activity rather than getActivity().
        final ConfirmDialog dialog = ConfirmDialog.create(AppGlobals.getTopActivity());
        dialog.titleView.setText(noticeTitle);
        dialog.setNegativeText(AppGlobals.getApplication().getString(2131558841));
        dialog.setPositiveText(AppGlobals.getApplication().getString(2131558705));
        dialog.setMessage(Html.fromHtml(AccountManager.getInstance().getNotice().content));
        dialog.setOnCancelButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.disableDialogAndDismiss(dialog, v);
            }
        });
        dialog.setOnPositiveButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainFragment.this.openUrlAndDismiss(dialog, v);
            }
        });
        dialog.show();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same instance registered in onCreateView.
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.themeReceiver);
    }

    @Override
    public void onPause() {
        // The finally block clears the field even when unregistering throws, so the next onResume
        // registers a fresh receiver.
        super.onPause();
        if (this.refreshReceiver != null) {
            try {
                this.getActivity().unregisterReceiver(refreshReceiver);
            } catch (Throwable e) {
                ErrorLogger.log(e);
            } finally {
                this.refreshReceiver = null;
            }

        }

    }

    @Override
    public void onResume() {
        // Redraws status, node and mode without animation before listening for refresh broadcasts,
        // so screens reached from this one are reflected on return.
        super.onResume();
        this.refreshStatus();
        this.refreshUserInfo();
        this.updateMode(false);
        this.registerRefreshReceiver();
        this.searchView.requestSearchFocus();

        // flagP marks favorites changed elsewhere. It is cleared after the rebind so neither this
        // path nor handleMessage 1006 repeats it.
        if (AppGlobals.flagP) {
            this.favoriteList.getAdapter().notifyDataSetChanged();
            AppGlobals.flagP = false;
        }

    }
}
