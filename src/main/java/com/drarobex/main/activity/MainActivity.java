/*
 * Hosts a three-page swipe screen with a bottom tab bar, and at launch or on a new intent may
 * close itself and kill the process instead. onCreate builds the circle, main and my fragments and
 * hands them to the pager in that order, so page index equals tab index. It opens page 0 or page 1
 * depending on account state, and a page change listener keeps the tab styling in step. Handler
 * messages refresh the main and my fragments and the red dot, and messages not consumed here go to
 * the main fragment and then the superclass. Back presses pass through a back handler, the current
 * fragment, a return to the home page, and a one-second double-press exit.
 */
package com.drarobex.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.LchaService;
import com.drarobex.main.View.UIViewPager;
import com.drarobex.main.adapter.TabFragmentPagerAdapter;
import com.drarobex.main.fragment.BaseFragment;
import com.drarobex.main.fragment.CircleFragment;
import com.drarobex.main.fragment.MainFragment;
import com.drarobex.main.fragment.MyFragment;
import com.drarobex.main.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;

import unnamed.AppGlobals;
import unnamed.StringDecoder;
import unnamed.SharedPrefs;
import unnamed.AccountManager;

public class MainActivity extends BaseActivity {

    /**
     * Each killProcess helper ends the current process by its own pid, and all are called from
     * delayed or posted tasks after finish().
     */
    private static void killProcessFromCreate() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void killProcessFromNewIntent() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public UIViewPager viewPager;
    public int defaultTab = 1;
    /**
     * Raw list in page order: index 0 circle, 1 main, 2 my, which is also the index used by
     * updateTabStyles and onBackPressed.
     */
    public ArrayList fragments = new ArrayList();
    /**
     * messageFragment is set to the same object as mainFragment in createFragments, so it receives
     * the messages not consumed in handleMessage.
     */
    public BaseFragment circleFragment, myFragment, messageFragment;
    public MainFragment mainFragment;
    public ImageView tab0Icon, tab1Icon, tab2Icon;
    public TextView tab0Label, tab1Label, tab2Label;
    public ImageView redDot;
    public View.OnClickListener tabClickListener;

    public void updateRedDot() {
        // Visibility follows a stored boolean. GONE also removes the dot from layout, not just
        // from view.
        if (AppGlobals.loadBoolPref()) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    // Highlights the icon and label of the selected page's tab
    public final void updateTabStyles(int index) {
        // Any index outside 0 to 2 matches no case and leaves every tab as it was.
        switch (index) {
            case 0:
                tab0Icon.setImageResource(R.drawable.circle_tab_checked_icon);
                tab0Label.setTextColor(AppGlobals.getColor(R.color.main_high));
                tab1Icon.setImageResource(R.drawable.main_tab_icon);
                tab1Label.setTextColor(AppGlobals.getColor(R.color.drarobex_grep));
                tab2Icon.setImageResource(R.drawable.my_tab_icon);
                tab2Label.setTextColor(AppGlobals.getColor(R.color.drarobex_grep));
                break;
            case 1:
                tab0Icon.setImageResource(R.drawable.circle_tab_icon);
                tab0Label.setTextColor(AppGlobals.getColor(R.color.drarobex_grep));
                tab1Icon.setImageResource(R.drawable.main_tab_checked_icon);
                tab1Label.setTextColor(AppGlobals.getColor(R.color.main_high));
                tab2Icon.setImageResource(R.drawable.my_tab_icon);
                tab2Label.setTextColor(AppGlobals.getColor(R.color.drarobex_grep));
                break;
            case 2:
                tab0Icon.setImageResource(R.drawable.circle_tab_icon);
                tab0Label.setTextColor(AppGlobals.getColor(R.color.drarobex_grep));
                tab1Icon.setImageResource(R.drawable.main_tab_icon);
                tab1Label.setTextColor(AppGlobals.getColor(R.color.drarobex_grep));
                tab2Icon.setImageResource(R.drawable.my_tab_selected_icon);
                tab2Label.setTextColor(AppGlobals.getColor(R.color.main_high));
                break;
        }
    }

    /**
     * Called from the pager listener so a swipe or any setCurrentItem call restyles the tabs.
     */
    public static void forwardPageSelected(MainActivity instance, int position) {
        instance.updateTabStyles(position);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The fragment view null checks skip refreshes while a fragment's view is not created or
        // already destroyed.
        switch (msg.what) {
            case 1000:
                if (myFragment != null && null != myFragment.getView()) {
                    ((MyFragment) myFragment).updateUserInfo();
                    ((MyFragment) myFragment).updateTimeDisplay();
                    ((MyFragment) myFragment).updateVisibility();
                }
                if (mainFragment != null && null != mainFragment.getView()) {
                    mainFragment.refreshStatus();
                    mainFragment.refreshAccountCard();
                }
                updateRedDot();
                return true;

            case 1001:
                if (mainFragment != null && null != mainFragment.getView()) {
                    mainFragment.refreshUserInfo();
                    mainFragment.refreshAccountCard();
                }
                return true;

            // Case 1007 has no return, so after refreshing it also falls through to the
            // messageFragment and superclass handling below.
            case 1007:
                if (mainFragment != null && null != mainFragment.getView()) {
                    mainFragment.refreshUserInfo();
                }
        }

        // Since messageFragment is mainFragment, the main fragment gets first refusal before
        // BaseActivity's handler.
        if (messageFragment != null && messageFragment.handleMessage(msg)) {
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public boolean isSplashVisible() {
        return false;
    }

    @Override
    public boolean isFullscreenLocked() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppGlobals.ready is already set, the activity finishes and the process is killed
        // 100 ms later. The early return skips all view setup.
        if (AppGlobals.ready) {
            finish();
            AppGlobals.getMainHandler().postDelayed(() -> killProcessFromCreate(), 100L);
            return;
        }
        setContentView(2131361843);
        createFragments();
        initViews();
        View bottomBar = findViewById(R.id.main_tab_view_id);
        // Pads the bottom tab bar by the navigation bar inset so the tabs sit above the system
        // bar. The insets are returned unconsumed so other views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(bottomBar, new OnApplyWindowInsetsListener() {
            @Override
            public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
                int bottom = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
                return insets;
            }
        });
        viewPager = findViewById(R.id.main_activity_view_pager);
        // The add order fixes the page positions that onTabClicked and onBackPressed rely on.
        fragments.add(circleFragment);
        fragments.add(mainFragment);
        fragments.add(myFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two neighbours that three pages can have, so all fragments
        // stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Page 0 opens only when the account reports logged in, the session is not valid, and the
        // stored flag (default true) is false. Every other combination opens page 1.
        boolean shouldShowStartup = AccountManager.getInstance().isLoggedIn()
                && !AccountManager.getInstance().isSessionValid()
                && !SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), true);
        if (shouldShowStartup) {
            viewPager.setCurrentItem(0);
            // Tabs are styled directly here because the page change listener is only added
            // afterwards and would not see this first selection.
            updateTabStyles(0);
        } else {
            viewPager.setCurrentItem(1);
            updateTabStyles(1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageSelected(int position) {
                MainActivity.forwardPageSelected(MainActivity.this, position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        Intent launchIntent = getIntent();
        // A true boolean extra in the launch intent makes the activity finish and kill the process
        // on the next handler turn.
        if (launchIntent != null && launchIntent.getExtras() != null
                && launchIntent.getExtras().getBoolean(StringDecoder.decode("", ""))) {
            finish();
            getHandler().post(new Runnable() {
                public void run() {
                    AppGlobals.killProcess();
                }
            });
        }
        // bindDebugButtons reads the same intent extra again after wiring the test buttons.
        bindDebugButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both jumps use smoothScroll false, so the page switches without animation.
     */
    public void showFirstPage() {
        viewPager.setCurrentItem(0, false);
    }

    public void showSecondPage() {
        viewPager.setCurrentItem(1, false);
    }

    /**
     * Counts back presses inside the current one-second window. It is reset by resetBackPressTask,
     * by a second press, and by onPause.
     */
    public int backPressCount;

    public final void createFragments() {
        circleFragment = new CircleFragment();
        mainFragment = new MainFragment();
        myFragment = new MyFragment();
        messageFragment = mainFragment;
    }

    public static void killProcessOnBackExitMain() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void killProcessOnBackExit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // Returns true on the first press, which only shows a hint; the count resets after a second
    public final boolean handleFirstBackPress() {
        backPressCount++;
        if (backPressCount == 1) {
            Toast.makeText(MainActivity.this, AppGlobals.getString(2131558443), Toast.LENGTH_SHORT).show();
            getHandler().postDelayed(resetBackPressTask, 1000);
            return true;
        } else {
            getHandler().removeCallbacks(resetBackPressTask);
            backPressCount = 0;
            return false;
        }
    }

    public final void bindDebugButtons() {
        findViewById(R.id.testhttp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs on a new thread because Android does not allow network I/O on
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchUrlAndLogTiming();
                    }
                }).start();
            }
        });
        findViewById(R.id.testdns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveHostAddresses();
            }
        });
        Intent launchIntent = getIntent();
        if (launchIntent != null && launchIntent.getExtras() != null
                && launchIntent.getExtras().getBoolean(StringDecoder.decode("", ""))) {
            finish();
            getHandler().post(new Runnable() {
                public void run() {
                    AppGlobals.killProcess();
                }
            });
        }
    }

    /**
     * Opens the URL with one request header and 30-second connect and read timeouts, and prints
     * each response line. It then logs the elapsed milliseconds. Any failure, including a timeout,
     * is only printed as a stack trace.
     */
    public static void fetchUrlAndLogTiming() {
        try {
            long startTime = System.currentTimeMillis();
            URL url = new URL(StringDecoder.decode("", ""));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    System.out.println(line);
                }
            } finally {
                // The finally block disconnects and closes the reader even if reading fails
                // partway.
                conn.disconnect();
                in.close();
            }
            Log.i(StringDecoder.decode("", ""), String.format(StringDecoder.decode("", ""), (System.currentTimeMillis() - startTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup runs on its own thread since name resolution can block. The elapsed time covers
     * the resolution and the logging of every address.
     */
    public void resolveHostAddresses() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTime = System.currentTimeMillis();
                    String host = StringDecoder.decode("", "");
                    InetAddress[] addresses = InetAddress.getAllByName(host);
                    for (InetAddress addr : addresses) {
                        logAddressInfo(host, addr);
                    }
                    Log.i(StringDecoder.decode("", ""), String.format(StringDecoder.decode("", ""), (System.currentTimeMillis() - startTime)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Prints a leading line and then the host, canonical name, host name and address, each after a
     * label. getCanonicalHostName may do a reverse lookup, so this should stay off the main
     * thread.
     */
    public static void logAddressInfo(String host, InetAddress address) {
        System.out.println(StringDecoder.decode("", ""));
        System.out.println(StringDecoder.decode("", "") + host);
        System.out.println(StringDecoder.decode("", "") + address.getCanonicalHostName());
        System.out.println(StringDecoder.decode("", "") + address.getHostName());
        System.out.println(StringDecoder.decode("", "") + address.getHostAddress());
    }

    private void initViews() {
        // The main button is tab 1, the loop button is tab 0, and the my button is tab 2, matching
        // the fragment order.
        tab1Icon = findViewById(R.id.main_button);
        tab1Label = findViewById(R.id.main_button_text);
        tab0Icon = findViewById(R.id.loop_button);
        tab0Label = findViewById(R.id.loop_button_text);
        tab2Icon = findViewById(R.id.my_button);
        tab2Label = findViewById(R.id.my_button_text);
        redDot = findViewById(R.id.my_button_red);
        // One shared listener serves all three tab groups and tells them apart by view id in
        // onTabClicked.
        tabClickListener = v -> onTabClicked(v);
        findViewById(R.id.main_button_group).setOnClickListener(tabClickListener);
        findViewById(R.id.my_button_group).setOnClickListener(tabClickListener);
        findViewById(R.id.loop_button_group).setOnClickListener(tabClickListener);
        updateRedDot();
    }

    public final void onTabClicked(View v) {
        // Only the page is changed here. Tab styling is left to the page change listener added in
        // onCreate.
        switch (v.getId()) {
            case R.id.main_button_group:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.loop_button_group:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.my_button_group:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the same ready check as onCreate, so an intent delivered to a running instance
        // can also end the process.
        if (AppGlobals.ready) {
            finish();
            AppGlobals.getMainHandler().postDelayed(() -> killProcessFromNewIntent(), 100L);
            return;
        }
        // setIntent makes later getIntent calls see this intent instead of the launch one.
        setIntent(intent);
        if (intent != null && intent.getExtras() != null
                && intent.getExtras().getBoolean(StringDecoder.decode("", ""))) {
            finish();
            getHandler().post(new Runnable() {
                public void run() {
                    AppGlobals.killProcess();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 with RESULT_OK starts LchaService with an action. Request 101 only refreshes
        // user info when the result code is exactly 1.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            startService(new Intent(this, LchaService.class).setAction(StringDecoder.decode("", "")));
        } else if (requestCode == 101 && resultCode == 1) {
            if (mainFragment != null) {
                mainFragment.refreshUserInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each stage can consume the press: first the activity's back handler, then the fragment
        // on the current page, then the page reset below.
        if (getBackHandler() != null) {
            if (getBackHandler().handleBackPress()) {
                return;
            }
        }
        if (fragments.size() > 0 && viewPager != null) {
            BaseFragment currentFragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
            if (currentFragment.handleBackPress()) {
                return;
            }
        }

        // With a valid session, page 1 is treated as home. Without one, page 0 is home. A press on
        // a non-home page only switches pages.
        boolean loggedIn = AccountManager.getInstance().isSessionValid();
        if (loggedIn) {
            if (viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(1);
            } else if (!handleFirstBackPress()) {
                // After a confirmed second press, the activity finishes and the process is killed
                // 100 ms later when AppGlobals is not running. Otherwise the press goes to the
                // superclass.
                if (!AppGlobals.isRunning()) {
                    finish();
                    getHandler().postDelayed(() -> killProcessOnBackExitMain(), 100);
                } else {
                    super.onBackPressed();
                }
            }
        } else if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else if (!handleFirstBackPress()) {
            if (!AppGlobals.isRunning()) {
                finish();
                getHandler().postDelayed(() -> killProcessOnBackExit(), 100);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Posted for 1000 ms after the first back press, so the double-press window lasts one second.
     */
    public Runnable resetBackPressTask = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    public void onResume() {
        super.onResume();
        updateRedDot();
        // The login state is checked again on each resume while AppGlobals.retryPending is set.
        if (AppGlobals.retryPending) {
            AccountManager.getInstance().checkLoginState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the counter and pending reset here stops a press made before pausing from
        // pairing with one made after resuming.
        getHandler().removeCallbacks(resetBackPressTask);
        backPressCount = 0;
    }

    @Override
    public void onAppReady() {
    }
}
