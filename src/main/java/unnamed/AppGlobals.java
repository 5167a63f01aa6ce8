/*
 * Process-wide static state and helpers for the app. It holds the Application and main Handler set
 * by attachApplication, flags for VPN, proxy, login retry and refresh state, a lazily loaded
 * host-suffix list and a cached status-bar height. Startup goes through checkStartup: it either
 * fetches a version URL and passes the result to onDialogResult, or schedules initializeApp on the
 * main thread directly. Connecting goes from checkNetworkAndStartVpn to
 * checkNetworkAndRequestLogin to startVpnService, which refreshes login and the node list as
 * needed before asking for VPN consent or starting LchaService. attachApplication must run before
 * anything that calls getApplication or runOnMainThread.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.LchaService;
import com.drarobex.main.activity.DrarobexChargeActivity;
import com.drarobex.main.activity.MainActivity;
import com.drarobex.main.util.Signature;
import com.drarobex.main.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class AppGlobals {
    public static Application application;
    public static Handler mainHandler;
    public static boolean serviceEnabled = true;
    public static boolean proxyEnabled = true;
    /**
     * When non-null, fetchServerMessage protects its socket through this service, so that
     * connection's traffic is not routed into the VPN tunnel.
     */
    public static volatile LchaService vpnService;
    public static boolean vpnOn;
    public static int statusBarHeight;
    /**
     * Stays null until loadHostList reads the asset. While it is null, endsWithAllowedSuffix
     * accepts every name, and a failed load leaves it null.
     */
    public static String[] allowedSuffixes;
    public static AtomicInteger sharedCounter = new AtomicInteger(0);
    // 到节点的连接接连失败的次数
    public static AtomicInteger failureCounter = new AtomicInteger(0);
    public static int stateValue = 0;
    public static boolean modeFlag = false;
    public static boolean stateFlag = false;
    public static boolean switchFlag = false;
    public static boolean toggleFlag = false;
    public static boolean markerFlag = false;
    public static boolean statusFlag = false;
    public static WebView webView;
    /**
     * Records whether pauseWebTimers has run, so pause and resume each act only once per state
     * change.
     */
    public static boolean webTimersPaused = false;
    public static AtomicInteger eventCounter = new AtomicInteger(0);
    /**
     * Volatile because it is read through isRunning, which the connect paths call from callbacks
     * as well as from the UI.
     */
    public static volatile boolean running = false;
    public static boolean optionFlag;
    public static boolean featureFlag;
    public static boolean ready = false;
    public static volatile boolean connecting;
    // 收藏有变动，首页回到前台时刷新列表
    public static boolean flagP;
    // 服务端开关或会话刚更新
    public static boolean flagsChanged;
    public static boolean sessionUpdated;
    // 已发起充值：回到主页后轮询登录状态，最多 3 次
    public static boolean retryPending;
    public static AtomicInteger retryCount = new AtomicInteger(0);

    public static boolean isRunning() {
        boolean retVal = running;
        return retVal;
    }

    /**
     * With no handler yet, the process dies at once. Otherwise all notifications from the
     * NotificationManager are cancelled first, and the kill is posted to run 100 ms later on the
     * main handler.
     */
    public static void killProcess() {
        if (mainHandler == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(StringDecoder.decode("", ""));
            notificationManager.cancelAll();
            mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 100);
        }
    }

    /**
     * The order is account service hosts, node state, the host-suffix list, app config, a single
     * shared WebView and then PurchaseAcknowledger. The WebView is created only on the first call.
     * Because a WebView must be created on the main thread, callers reach this through
     * initOnMainThread.
     */
    public static void initializeApp() {
        AccountManager.getInstance().getServiceHosts();
        NodeSelector.getInstance().loadState();
        loadHostList();
        AppConfig.getInstance().load();
        if (webView == null) {
            webView = new WebView(getApplication());
        }
        PurchaseAcknowledger.start();
    }

    /**
     * The dialog is dismissed before the fields are read. Note the argument order: the value of
     * passEdit goes first to FavoriteManager.save, then userEdit's value. The callback runs only
     * after the save.
     */
    public static void saveCredentials(Dialog dialog, EditText passEdit, EditText userEdit, CredentialsCallback callback, View v) {
        dialog.dismiss();
        String pass = passEdit.getText().toString();
        String user = userEdit.getText().toString();
        FavoriteManager.getInstance().save(pass, user);
        callback.onSaved();
    }

    /**
     * Handles the result of the version request made in checkStartup. Code 0 just initializes.
     * Code 5 first treats the result as a server host string, then initializes. Any other code is
     * ignored, so initializeApp does not run for it.
     */
    public static void onDialogResult(HttpRequest request, int what, Object result) {
        switch(what) {
            case 0:
                initOnMainThread();
                break;
            case 5:
                AccountManager.getInstance().setServerHost((String) result);
                initOnMainThread();
                break;
        }
    }

    public static void initOnMainThread() {
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AppGlobals.initializeApp();
            }
        });
    }

    /**
     * showLoginPrompt wires this to the cancel button, so the negative choice is the one that
     * opens the charge screen.
     */
    public static void openChargeFromDialog(ConfirmDialog dialog, Activity activity, View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, DrarobexChargeActivity.class);
        activity.startActivity(intent);
    }

    public static void dismissChargeDialog(ConfirmDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Returns at once after a successful load. Otherwise it reads the asset one line per suffix,
     * keeping empty lines. On any error it closes the streams and returns without setting
     * allowedSuffixes.
     */
    public static void loadHostList() {
        if (allowedSuffixes != null) {
            return;
        }
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            ArrayList<String> suffixes = new ArrayList<String>();
            inputStream = getApplication().getAssets().open(StringDecoder.decode("", ""));
            reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName(StringDecoder.decode("", "")).newDecoder()));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                suffixes.add(line);
            }
            allowedSuffixes = suffixes.toArray(new String[0]);
        } catch (Throwable tt) {
            AppUtils.closeQuietly(inputStream, reader);
            return;
        }
        AppUtils.closeQuietly(inputStream, reader);
    }

    /**
     * Plain String.endsWith checks in asset order. An empty line from the asset becomes an empty
     * suffix, which matches every name.
     */
    public static boolean endsWithAllowedSuffix(String fileName) {
        if (allowedSuffixes == null) {
            return true;
        }
        String[] suffixes = allowedSuffixes;
        int len = suffixes.length;
        for (int i = 0; i < len; i++) {
            String item = suffixes[i];
            if (fileName.endsWith(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * overridePendingTransition is called right after startActivity so the slide-left animation
     * applies to that launch. The dialog is dismissed last.
     */
    public static void openChargeWithTransition(Activity a, ConfirmDialog dialog, View v) {
        Intent intent = new Intent(a, DrarobexChargeActivity.class);
        a.startActivity(intent);
        a.overridePendingTransition(R.anim.loop_push_left_in, R.anim.loop_push_left_out);
        dialog.dismiss();
    }

    /**
     * Walks every parser event to the end of the document. For each start tag whose name equals
     * the decoded tag name, it adds that tag's decoded attribute. getAttributeValue returns null
     * when the attribute is absent, so the list can hold nulls.
     */
    public static ArrayList parseAttributeList(String xml) throws IOException, XmlPullParserException {
        XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
        xpp.setInput(new StringReader(xml));
        int eventType = xpp.getEventType();
        ArrayList urlList = new ArrayList();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName = xpp.getName();
            if (eventType == XmlPullParser.START_TAG && StringDecoder.decode("", "").equals(tagName)) {
                urlList.add(xpp.getAttributeValue(null, StringDecoder.decode("", "")));
            }

            eventType = xpp.next();
        }
        return urlList;
    }

    // Decrypts a Base64 JSON array of hosts and stores each entry in UrlConfig.hosts.
    public static synchronized void updateHosts(String encoded) {
        // Entries are written by index from 0, so UrlConfig.hosts must have at least as many slots
        // as the JSON array. Any error, including running past the array's end, is caught and
        // printed, and entries already written stay in place.
        try {
            JSONArray hosts = new JSONArray(Signature.decrypt(Base64.decode(encoded, Base64.DEFAULT)));
            for (int i = 0; i < hosts.length(); i++) {
                ErrorLogger.debug(hosts.getString(i));
                UrlConfig.hosts[i] = hosts.getString(i);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the activity and always allows dialogs.
     */
    public static boolean isDialogAllowed(Activity activity) {
		return true;
    }

    public static void setServiceEnabled(boolean v) {
        serviceEnabled = v;
    }

    public static void setProxyEnabled(boolean v) {
        proxyEnabled = v;
    }

    /**
     * Besides the field, the value is saved to SharedPrefs so it outlives the process.
     */
    public static void setVpnOn(boolean v) {
        vpnOn = v;
        SharedPrefs.getInstance().putBoolean(StringDecoder.decode("", ""), v);
    }

    public static void setRunning(boolean v) {
        running = v;
    }

    /**
     * The cancel button (negative text) opens the charge screen, and the positive button only
     * dismisses. Titles and texts come from raw resource ids.
     */
    public static void showLoginPrompt(Activity activity) {
        final ConfirmDialog dlg = ConfirmDialog.create(activity);
        dlg.setTitle(2131558683);
        dlg.setMessage(getApplication().getString(2131558957));
        dlg.setNegativeText(getApplication().getString(2131558635));
        dlg.setPositiveText(2131558958);
        dlg.setOnCancelButtonClickListener(view -> openChargeFromDialog(dlg, activity, view));
        dlg.setOnPositiveButtonClickListener(view -> dismissChargeDialog(dlg, view));
        dlg.show();
    }

    /**
     * The device id is opened as a URL only when non-blank, after prefixUrl adds the base URL if
     * needed. vpnOn is switched off and saved in every case.
     */
    public static void showUrlAndDisable(final Activity activity) {
        if (!AppUtils.isBlank(AccountManager.getInstance().getDeviceId())) {
            String deviceId = prefixUrl(AccountManager.getInstance().getDeviceId());
            AppUtils.openUrlWithoutFlagNoSource(activity, deviceId);
        }
        setVpnOn(false);
    }

    /**
     * The dialog can't be cancelled and its cancel button is hidden, so the positive button, which
     * opens the charge screen, is the only way out.
     */
    public static void showChargePrompt(Activity activity) {
        final ConfirmDialog dlg = ConfirmDialog.create(activity);
        dlg.setOnPositiveButtonClickListener(view -> openChargeWithTransition(activity, dlg, view));
        dlg.setCancelable(false);
        dlg.cancelButton.setVisibility(View.GONE);
        dlg.show();
    }

    /**
     * If already running, it only resends the start action to the service. Without a network it
     * shows a toast and stops. When not logged in, it refreshes the login; on success
     * retryVpnConnect re-enters checkNetworkAndRequestLogin on the main thread, and on failure the
     * loading dialog just closes with no message. When logged in, it goes straight to
     * checkNetworkAndRequestLogin, which checks the network again.
     */
    public static void checkNetworkAndStartVpn(final Activity activity) {
        if (AppGlobals.isRunning()) {
            startServiceIfRunning();
            return;
        }
        if (NetworkUtils.getNetworkType(getApplication()) == NetworkUtils.TYPE_NONE) {
            Toast.makeText(activity, getString(2131558774), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogHelper.showLoading(activity, 2131558933, null);
            AccountManager.getInstance().requestRefresh(true, new ResultCallback() {

                @Override
                public void onFailure(int errorCode, String raw) {
                    DialogHelper.hideLoading();
                }

                @Override
                public void onSuccess() {
                    DialogHelper.hideLoading();
                    AppGlobals.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            AppGlobals.retryVpnConnect(activity);
                        }
                    });
                }
            });
            return;
        }
        AppGlobals.checkNetworkAndRequestLogin(activity);
    }

    /**
     * The VPN service is stopped before MainActivity is relaunched. FLAG_ACTIVITY_NEW_TASK is
     * needed because the start goes through the Application context, and CLEAR_TOP drops
     * activities above an existing MainActivity. A decoded boolean extra set to true goes with it.
     */
    public static void restartMainActivity() {
        Intent intent = new Intent(getApplication(), LchaService.class);
        getApplication().stopService(intent);
        getApplication().startActivity(new Intent(AppGlobals.getTopActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(StringDecoder.decode("", ""), true));
    }

    public static Application getApplication() {
        return AppGlobals.application;
    }

    public static int getColor(int id) {
        return getApplication().getResources().getColor(id);
    }

    /**
     * Takes the last element of the activity stack, or null when the stack is empty.
     */
    public static Activity getTopActivity() {
        Stack stack = ActivityStack.getInstance().getActivities();
        Activity latest = stack.isEmpty() ? null : (Activity) stack.lastElement();
        return latest;
    }

    /**
     * On the main thread the runnable runs inline and finishes before this returns. From any other
     * thread it is posted, which needs mainHandler to have been set by attachApplication.
     */
    public static final void runOnMainThread(Runnable r) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    public static boolean isProxyEnabled() {
        return proxyEnabled;
    }

    /**
     * Only a top activity that is a BaseActivity receives the message, and only when its handler
     * is non-null.
     */
    public static void sendMessageToActivity(int what) {
        Activity top = getTopActivity();
        if (!(top instanceof BaseActivity)) {
            return;
        }
        Message msg = new Message();
        msg.what = what;
        Handler h = ((BaseActivity) top).getHandler();
        if (h != null) {
            h.sendMessage(msg);
        }
    }

    /**
     * Same delivery as sendMessageToActivity, but it also carries obj in the message.
     */
    public static void sendMessageWithObject(int what, Object obj) {
        Activity top = getTopActivity();
        if (!(top instanceof BaseActivity)) {
            return;
        }
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        ((BaseActivity) top).getHandler().sendMessage(msg);
    }

    /**
     * Without a valid session or auto-renew, it shows the charge prompt. With no node address yet,
     * it shows a loading dialog, requests the node list and repeats the address check on the main
     * thread. VpnService.prepare returns an Intent when the user must still grant VPN consent;
     * that Intent is launched with request code 102. A null result means consent exists, so the
     * service is started directly with the decoded action.
     */
    public static void startVpnService(final Activity activity) {
        if (AccountManager.getInstance().isSessionValid() || AccountManager.getInstance().isAutoRenew()) {
            if (NodeSelector.getInstance().getSocketAddress() == null) {
                DialogHelper.showLoading(activity, 2131558848, null);
                NodeSelector.getInstance().requestNodeList(new ResultCallback() {

                    public static void showLoadFailed() {
                        DialogHelper.hideLoading();
                        Activity active = AppGlobals.getTopActivity();
                        Toast.makeText(active, AppGlobals.getString(2131558846), Toast.LENGTH_SHORT).show();
                    }

                    private static void connectAfterLoad(Activity activity) {
                        DialogHelper.hideLoading();
                        if (NodeSelector.getInstance().getSocketAddress() == null) {
                            Toast.makeText(activity, AppGlobals.getString(2131558843), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent v = VpnService.prepare(activity);
                            if (v != null) {
                                activity.startActivityForResult(v, 102);
                            } else {
                                activity.startService(new Intent(activity, LchaService.class).setAction(StringDecoder.decode("", "")));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String raw) {
                        // Failure callbacks can arrive off the main thread, so the Toast is posted
                        // through runOnMainThread.
                        AppGlobals.runOnMainThread(() -> showLoadFailed());
                    }

                    @Override
                    public void onSuccess() {
                        AppGlobals.runOnMainThread(() -> connectAfterLoad(activity));
                    }
                });
            } else {
                Intent v = VpnService.prepare(activity);
                if (v != null) {
                    activity.startActivityForResult(v, 102);
                } else {
                    activity.startService(new Intent(activity, LchaService.class).setAction(StringDecoder.decode("", "")));
                }
            }
            return;
        }
        AppGlobals.showChargePrompt(activity);
    }

    /**
     * Resends the service action only while running, so a stopped VPN is not started by this call.
     */
    public static void startServiceIfRunning() {
        if (AppGlobals.isRunning()) {
            getApplication().startService(new Intent(AppGlobals.getApplication(), LchaService.class).setAction(StringDecoder.decode("", "")));
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean loadBoolPref() {
        return SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), false);
    }

    public static Resources getResources() {
        return AppGlobals.application.getResources();
    }

    /**
     * Looks up a dimension by decoded name, type and package. Only a positive size is cached. If
     * the id is not found, it returns 0 and tries the lookup again on the next call.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight <= 0) {
            int id = getResources().getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (id > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(id);
            }
        }
        return statusBarHeight;
    }

    public static String getString(int id) {
        return getApplication().getString(id);
    }

    /**
     * A blank value, or one that already starts with the decoded prefix, comes back unchanged.
     * Otherwise the base URL is put in front; for example "abc" becomes getBaseUrl() + "abc".
     */
    public static String prefixUrl(String url) {
        if (!AppUtils.isBlank(url) && !url.startsWith(StringDecoder.decode("", ""))) {
            return UrlConfig.getBaseUrl() + url;
        }
        return url;
    }

    /**
     * If any of the three environment checks is flagged, it only sets ready and skips all
     * initialization. Otherwise, when DebugFlags is off and the stored decoded preference is
     * blank, it requests the version URL asynchronously with no loading dialog and lets
     * onDialogResult decide. In every other case it initializes directly.
     */
    public static void checkStartup() {
        EnvironmentCheck.init(getApplication());
        Signature.touch();
        if (!EnvironmentCheck.isFlagged() && !AppUtils.isFlaggedSystem() && !AppUtils.isFlaggedContext(getApplication().getBaseContext())) {
            if (!DebugFlags.enabled && AppUtils.isBlank(SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), ""))) {
                HttpRequest r = new NodeRequest((task, eventType, data) -> onDialogResult(task, eventType, data));
                r.setShowLoading(false);
                r.getAsync(UrlConfig.getVersionUrl());
            } else {
                initOnMainThread();
            }
        } else {
            ready = true;
        }
    }

    /**
     * Registers the activity tracking that getTopActivity reads from, then initializes Codec.
     */
    public static void initComponents(Application app) {
        ActivityStack.getInstance().register(app);
        Codec.init();
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on the main
     * thread for runOnMainThread to post there.
     */
    public static void attachApplication(Application app) {
        AppGlobals.application = app;
        AppGlobals.mainHandler = new Handler();
    }

    /**
     * When not logged in, it refreshes with a loading dialog. Failure shows a toast; success
     * continues into startVpnService. Both run on the main thread because the callback may not.
     */
    public static void checkNetworkAndRequestLogin(Activity activity) {
        if (NetworkUtils.getNetworkType(getApplication()) == NetworkUtils.TYPE_NONE) {
            Toast.makeText(activity, getString(2131558774), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            DialogHelper.showLoading(activity, 2131558404, null);
            AccountManager.getInstance().requestRefresh(true, new ResultCallback() {

                public static void showLoginFailed(Activity activity) {
                    DialogHelper.hideLoading();
                    Toast.makeText(activity, AppGlobals.getString(2131558401), Toast.LENGTH_SHORT).show();
                }

                public static void continueAfterLogin(Activity activity) {
                    DialogHelper.hideLoading();
                    AppGlobals.startVpnService(activity);
                }

                @Override
                public void onFailure(int errorCode, String raw) {
                    AppGlobals.runOnMainThread(() -> showLoginFailed(activity));
                }

                @Override
                public void onSuccess() {
                    AppGlobals.runOnMainThread(() -> continueAfterLogin(activity));
                }
            });
        } else {
            AppGlobals.startVpnService(activity);
        }
    }

    /**
     * WebView.pauseTimers and resumeTimers act on every WebView in the process; the flag keeps the
     * pair balanced.
     */
    public static void resumeWebTimers() {
        if (webView != null && webTimersPaused) {
            webView.resumeTimers();
            webTimersPaused = false;
        }
    }

    public static void pauseWebTimers() {
        if (webView != null && !webTimersPaused) {
            webView.pauseTimers();
            webTimersPaused = true;
        }
    }

    // Connects through the VPN-protected socket, sends a 6-byte request and reads a length-prefixed reply.
    public static void fetchServerMessage(InetSocketAddress address) {
        if (address == null) {
            return;
        }
        Socket socket = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Binding to an ephemeral port and calling protect both happen before connect, so the
            // connection itself bypasses the VPN.
            socket = new Socket();
            if (vpnService != null) {
                socket.bind(new InetSocketAddress(0));
                vpnService.protect(socket);
            }
            // A 1500 ms limit applies to the connect, and setSoTimeout applies the same limit to
            // each read below.
            socket.connect(address, 1500);
            socket.setSoTimeout(1500);
            outputStream = socket.getOutputStream();
            byte[] request = new byte[6];
            // The request is 6 bytes: the int 2 in big-endian order in bytes 0 to 3, then 4 and 2,
            // giving 00 00 00 02 04 02.
            AppUtils.writeIntBigEndian(request, 0, 2);
            request[4] = 4;
            request[5] = 2;
            outputStream.write(request);
            inputStream = socket.getInputStream();
            // The reply length is a single byte, so 0 to 255. At end of stream read() returns -1,
            // and the array allocation then throws; that exception is caught below like any other
            // failure.
            int length = inputStream.read();
            byte[] buffer = new byte[length];
            ErrorLogger.debug(StringDecoder.decode("", "") + length);
            // readFully blocks until exactly length bytes arrive, or until the read timeout or end
            // of stream throws.
            new DataInputStream(inputStream).readFully(buffer);
            String message = new String(buffer, StandardCharsets.UTF_8);
            ErrorLogger.debug(StringDecoder.decode("", "") + message);
            // Only a non-blank reply is saved to prefs and set as the server host; otherwise the
            // previous host stays.
            if (!AppUtils.isBlank(message)) {
                SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), message);
                AccountManager.getInstance().setServerHost(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeQuietly(socket, inputStream, outputStream);
        }
    }

    /**
     * Re-enters checkNetworkAndRequestLogin, so network and login are checked again after a
     * refresh.
     */
    public static void retryVpnConnect(Activity activity) {
        AppGlobals.checkNetworkAndRequestLogin(activity);
    }

    public static void showCredentialsDialog(String user, String pass, CredentialsCallback callback) {
        // The user value fills the favorite_sit_title field and the pass value fills
        // favorite_sit_url. Blank inputs leave those fields empty.
        final Dialog dlg = new Dialog(getTopActivity(), 2131623946);
        dlg.setContentView(2131361835);
        final EditText userEdit = dlg.findViewById(R.id.favorite_sit_title);
        final EditText passEdit = dlg.findViewById(R.id.favorite_sit_url);
        if (!AppUtils.isBlank(user)) {
            userEdit.setText(user);
        }

        if (!AppUtils.isBlank(pass)) {
            passEdit.setText(pass);
        }

        final Button cancelButton = dlg.findViewById(R.id.favorite_dialog_cancel_button);
        final Button confirmButton = dlg.findViewById(R.id.favorite_dialog_confirm_button);
        // Confirm starts enabled with white text only when both values are non-blank, and disabled
        // with grey text otherwise.
        if (AppUtils.isBlank(user) || AppUtils.isBlank(pass)) {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(AppGlobals.getColor(R.color.grey1_color));
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(AppGlobals.getColor(R.color.white_color));
        }

        // One watcher is shared by both fields and re-checks both after every edit, so confirm
        // tracks whether both are filled.
        TextWatcher watcher = new TextWatcher() {

            public void afterTextChanged(Editable editable) {
                boolean filled = !AppUtils.isBlank(userEdit.getText().toString())
                        && !AppUtils.isBlank(passEdit.getText().toString());

                if (filled) {
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(AppGlobals.getColor(R.color.white_color));
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setTextColor(AppGlobals.getColor(R.color.grey1_color));
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
        userEdit.addTextChangedListener(watcher);
        passEdit.addTextChangedListener(watcher);
        confirmButton.setOnClickListener(view -> saveCredentials(dlg, passEdit, userEdit, callback, view));
        cancelButton.setOnClickListener(view -> dismissDialog(dlg, view));
        dlg.show();
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
