/*
 * Runs the device VPN: buildVpnInterface establishes a tun interface, and startVpn wires five
 * runnables on a six-thread pool through blocking queues. PacketPump reads each packet from the
 * tun and classifies it by node mode. TCP that may bypass goes to directQueue and all other TCP
 * and UDP goes to tunnelQueue, while its PacketWriter writes buffers from commandQueue back to the
 * tun. The AppGlobals running flag gates start and stop and ends the read loop; releaseResources
 * clears the workers' own running fields. Network callbacks and a broadcast receiver keep
 * per-network DNS addresses in static fields, and a foreground notification shows traffic counted
 * since its last one-second refresh.
 */
package com.drarobex.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarobex.main.activity.MainActivity;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.Selector;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AccountManager;
import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.BufferPool;
import unnamed.ChannelRequest;
import unnamed.CompatUtils;
import unnamed.ConnectionWorker;
import unnamed.DebugFlags;
import unnamed.DnsFilter;
import unnamed.ErrorLogger;
import unnamed.NodeSelector;
import unnamed.NotificationHelper;
import unnamed.RandomUtils;
import unnamed.Request;
import unnamed.ResourceCleaner;
import unnamed.SelectorLoop;
import unnamed.SelectorTask;
import unnamed.SelectorWorker;
import unnamed.Session;
import unnamed.SharedPrefs;
import unnamed.StringDecoder;
import unnamed.TaskRunner;

public class LchaService extends VpnService {

    /**
     * Decoded constants: buildVpnInterface reads the interface addresses and DNS choices,
     * onStartCommand matches the start, stop and restart actions, and stateAction is sent as a
     * local broadcast when a start succeeds and when a running VPN stops.
     */
    public static final String vpnAddress = StringDecoder.decode("", "");
    public static final String dnsOverride = StringDecoder.decode("", "");
    public static final String dnsFallback = StringDecoder.decode("", "");
    public static final String dnsSpare = StringDecoder.decode("", "");
    public static final String dnsPrimary = StringDecoder.decode("", "");
    public static final String dnsSecondary = StringDecoder.decode("", "");
    public static final String vpnAddress6 = StringDecoder.decode("", "");
    public static final String routeExtra = StringDecoder.decode("", "");
    public static final String stateAction = StringDecoder.decode("", "");
    public static final String startAction = StringDecoder.decode("", "");
    public static final String stopAction = StringDecoder.decode("", "");
    public static final String restartAction = StringDecoder.decode("", "");
    public static InetAddress fallbackDns;
    public static NotificationManager notificationManager;
    public static NotificationCompat.Builder notificationBuilder;
    public static final String channelId = StringDecoder.decode("", "");

    public static ConnectivityManager connectivityManager;
    /**
     * Volatile because network callbacks and the receiver write these from other threads;
     * activeDns is seeded by registerNetworkCallbacks and switched between the cached Wi-Fi and
     * cellular values by dnsChangeReceiver.
     */
    public static volatile InetAddress activeDns;
    public static volatile InetAddress wifiDns;
    public static volatile InetAddress cellularDns;

    static {
        // Resolved once at class load; if resolution throws, fallbackDns stays null and every
        // place that assigns it stores null.
        try {
            fallbackDns = InetAddress.getByName(StringDecoder.decode("", ""));
        } catch (final UnknownHostException e) {
        }
    }

    /**
     * Created on first registration and then reused, so stopVpn unregisters the same objects that
     * were registered.
     */
    public ConnectivityManager.NetworkCallback wifiCallback;
    public ConnectivityManager.NetworkCallback cellCallback;

    /**
     * rxTotal counts bytes read from the tun and txTotal bytes written to it;
     * updateTrafficNotification subtracts what it shows, so each holds only bytes since the last
     * redraw.
     */
    public static AtomicLong rxTotal = new AtomicLong(0);
    /**
     * Last counts put into the notification, compared so an unchanged second skips the redraw.
     */
    public static long lastRxShown = 0;
    public static long lastTxShown = 0;
    public static AtomicLong txTotal = new AtomicLong(0);

    public ExecutorService executor;
    /**
     * PacketWriter takes ByteBuffers from this queue and writes them to the tun; selectorLoop,
     * tunnelLoop and sessionWorker are each given it as well.
     */
    public BlockingQueue commandQueue;
    /**
     * Kept as fields so releaseResources can clear each worker's running flag.
     */
    public SelectorTask selectorLoop;
    public SelectorWorker directWorker;
    public SelectorLoop tunnelLoop;
    public ConnectionWorker sessionWorker;
    public ParcelFileDescriptor vpnInterface = null;
    public PendingIntent configIntent;
    /**
     * readSelector is shared by selectorLoop and directWorker; writeSelector is handed out through
     * the synchronized getSelector and setSelector.
     */
    public Selector readSelector;
    public Selector writeSelector;
    public static AtomicLong spareCounter = new AtomicLong(0);
    public PacketPump tunPump;

    /**
     * Posted in startVpn with the account's remaining validity and removed in stopVpn, so a manual
     * stop cancels the pending expiry stop.
     */
    public final Runnable stopTask = this::stopVpnDelayed;

    /**
     * Stops workers by clearing their running fields rather than interrupting them. It then resets
     * static session, node, pool and cleanup state, closes both selectors and the tun descriptor,
     * and nulls them so the next startVpn opens fresh ones. The null checks cover a call made
     * before every worker was created.
     */
    public final void releaseResources() {
        if (directWorker != null) {
            directWorker.running = false;
        }
        if (selectorLoop != null) {
            selectorLoop.running = false;
        }
        if (sessionWorker != null) {
            sessionWorker.running = false;
        }
        if (tunnelLoop != null) {
            tunnelLoop.running = false;
        }
        // writer is only created once PacketPump.run has started, so it can still be null here.
        if (tunPump != null && tunPump.writer != null) {
            tunPump.writer.running = false;
        }
        Session.clearAll();
        NodeSelector.getInstance().clearNodeState();
        BufferPool.clear();
        ResourceCleaner.clear();
        RandomUtils.reset();
        ChannelRequest.Handler.clear();
        closeQuietly(readSelector, writeSelector, vpnInterface);
        readSelector = null;
        writeSelector = null;
        vpnInterface = null;
    }

    /**
     * Returns at once if already running. With no node address it calls stopVpn, which itself
     * returns because the running flag is still false. The flag is set before buildVpnInterface so
     * a second call cannot start twice, and it is cleared again if establish yields no interface
     * or opening a selector fails.
     */
    public void startVpn() {

        if (AppGlobals.isRunning()) {
            return;
        }
        if (NodeSelector.getInstance().getSocketAddress() == null) {
            this.stopVpn();
        } else {
            AppGlobals.setRunning(true);
            buildVpnInterface();
            if (vpnInterface != null) {
                AppGlobals.vpnService = this;
                try {
                    readSelector = Selector.open();
                    writeSelector = Selector.open();
                    // directEvents is shared by directWorker and selectorLoop, and tunnelEvents by
                    // sessionWorker and tunnelLoop; PacketPump fills directQueue and tunnelQueue.
                    BlockingQueue directQueue = new LinkedBlockingQueue();
                    BlockingQueue tunnelQueue = new LinkedBlockingQueue();
                    commandQueue = new LinkedBlockingQueue();
                    BlockingQueue tunnelEvents = new LinkedBlockingQueue();
                    BlockingQueue directEvents = new LinkedBlockingQueue();
                    // Six threads: the five runnables submitted below plus the PacketWriter that
                    // PacketPump submits from its own run method.
                    this.executor = Executors.newFixedThreadPool(6);
                    this.selectorLoop = new SelectorTask(commandQueue, directEvents, readSelector);
                    this.directWorker = new SelectorWorker(directQueue, directEvents, readSelector, this);
                    this.tunnelLoop = new SelectorLoop(commandQueue, tunnelEvents, this);
                    this.sessionWorker = new ConnectionWorker(tunnelQueue, tunnelEvents, commandQueue, this);
                    this.tunPump = new PacketPump(executor, vpnInterface.getFileDescriptor(), directQueue,
                            tunnelQueue, commandQueue);
                    executor.submit(selectorLoop);
                    executor.submit(directWorker);
                    executor.submit(tunnelLoop);
                    executor.submit(sessionWorker);
                    executor.submit(tunPump);
                    ErrorLogger.info(StringDecoder.decode("", ""));
                    startForegroundNotice();
                    LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(new Intent(stateAction));
                    // Schedules the expiry stop; for example 3,600,000 ms remaining stops the VPN
                    // an hour later, and zero or negative remaining time schedules nothing.
                    if (AccountManager.getInstance().getRemainingValidMillis() > 0) {
                        AppGlobals.getMainHandler().postDelayed(stopTask,
                                AccountManager.getInstance().getRemainingValidMillis());
                    }
                } catch (IOException e) {
                    // releaseResources closes whatever was opened so far, including the tun
                    // descriptor, before the running flag is cleared.
                    ErrorLogger.error(StringDecoder.decode("", ""), e);
                    releaseResources();
                    AppGlobals.setRunning(false);
                }
            } else {
                AppGlobals.setRunning(false);
            }
        }
    }

    /**
     * Builds the foreground notification once and keeps it across calls; stopVpn nulls
     * notificationBuilder so the next start rebuilds it with the current configIntent.
     */
    public void startForegroundNotice() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CompatUtils.initCompat();
            final NotificationChannel channel = NotificationHelper.create(channelId,
                    AppGlobals.getApplication().getString(R.string.app_name),
                    android.app.NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        // The second setContentTitle replaces the first, so the traffic channel title is what
        // shows.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(AppGlobals.getApplication(), channelId);
            notificationBuilder.setContentTitle(AppGlobals.getApplication().getString(R.string.app_name))
                    .setSmallIcon(R.drawable.ic_action_receive)
                    .setContentIntent(configIntent)
                    .setContentTitle(AppGlobals.getApplication().getString(R.string.vpn_traffic_channel_title))
                    .setContentText(String.format(AppGlobals.getApplication().getString(R.string.vpn_traffic_channel_msg),
                            StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    .setAutoCancel(false)
                    .setSilent(true)
                    .setShowWhen(false)
                    .setOngoing(true);
        }
        // Reset so the first refresh redraws whenever any traffic has been counted since the
        // start.
        lastRxShown = 0;
        lastTxShown = 0;
        // Id 89234 is also passed to notify in updateTrafficNotification, so those updates replace
        // this foreground notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            startForeground(89234, notificationBuilder.build());
        else
            // 1024: system-exempted foreground service type
            startForeground(89234, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
        // Starts the one-second refresh chain only on Android N and later when notifications are
        // enabled; the chain then keeps itself going.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && notificationManager.areNotificationsEnabled())
            AppGlobals.getMainHandler().postDelayed(() -> refreshNotificationLater(), 1000);
    }

    /**
     * Returns if not running, so the repeated calls from onDestroy, onRevoke, onStartCommand and
     * PacketPump's error path do nothing after the first.
     */
    public void stopVpn() {
        if (!AppGlobals.isRunning()) {
            return;
        }
        AppGlobals.setRunning(false);
        // Nulling the builder ends the refresh chain, because updateTrafficNotification
        // reschedules itself only while the builder is non-null.
        notificationBuilder = null;
        stopForeground(true);

        // shutdownNow interrupts the pool threads, which wakes a PacketWriter blocked in take,
        // before releaseResources closes the selectors and descriptor.
        if (executor != null) {
            executor.shutdownNow();
        }
        releaseResources();
        AppGlobals.getMainHandler().removeCallbacks(stopTask);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(stateAction));
        // Unregistering throws for a callback or receiver that was never registered, for example
        // when registerNetworkCallbacks failed; the catch keeps stopVpn from failing.
        try {
            connectivityManager.unregisterNetworkCallback(wifiCallback);
            connectivityManager.unregisterNetworkCallback(cellCallback);
            unregisterReceiver(dnsChangeReceiver);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes each non-null argument, ignoring IOException so one failed close does not stop the
     * rest.
     */
    public static void closeQuietly(final Closeable... closeables) {
        for (final Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (final IOException e) {
                    // No action needed.
                }
            }
        }
    }

    public synchronized Selector getSelector() {
        return this.writeSelector;
    }

    public synchronized void setSelector(final Selector selector) {
        this.writeSelector = selector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so it exists before startVpn passes it to the notification and the VPN
        // builder; it opens MainActivity.
        configIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopVpn();
        AppGlobals.vpnService = null;
        ErrorLogger.info(StringDecoder.decode("", ""));
    }

    @Override
    public void onRevoke() {
        super.onRevoke();
        this.stopVpn();
    }

    /**
     * Explicit actions are checked first. Stop and restart return START_NOT_STICKY so the system
     * does not recreate the service, and restart only stops and resets node selection without
     * starting again. Any other intent, including the null one given on a sticky restart, toggles
     * the VPN, but only while the account session is valid.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        final String action = intent != null ? intent.getAction() : null;
        if (intent != null && stopAction.equals(intent.getAction())) {
            this.stopVpn();
            return START_NOT_STICKY;
        }
        if (intent != null && restartAction.equals(action)) {
            this.stopVpn();
            NodeSelector.getInstance().reset();
            return START_NOT_STICKY;
        }
        if (intent != null && startAction.equals(action)) {
            this.startVpn();
            return START_STICKY;
        }
        if (AccountManager.getInstance().isSessionValid()) {
            if (AppGlobals.isRunning()) {
                this.stopVpn();
            } else {
                this.startVpn();
            }
        }

        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Seeds activeDns from the first DNS server of the active network on Android M and later, or
     * fallbackDns when there is no link information or no servers. It then registers Wi-Fi and
     * cellular internet callbacks and the DNS receiver; buildVpnInterface calls this on every
     * start.
     */
    public void registerNetworkCallbacks() {
        Network activeNetwork = null;
        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) getSystemService(StringDecoder.decode("", ""));
        LinkProperties activeLinkProperties = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activeNetwork = connectivityManager.getActiveNetwork();
            activeLinkProperties = connectivityManager.getLinkProperties(activeNetwork);
        }
        if (activeLinkProperties != null) {
            List<InetAddress> dnsServers = activeLinkProperties.getDnsServers();
            if (dnsServers == null || dnsServers.isEmpty()) {
                activeDns = fallbackDns;
            } else
                activeDns = dnsServers.get(0);
        } else {
            activeDns = fallbackDns;
        }
        NetworkRequest wifiRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        if (wifiCallback == null) {
            wifiCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onLost(Network network) {
                    super.onLost(network);

                }

                // Runs on a ConnectivityManager thread whenever a matching network becomes
                // available.
                @Override
                public void onAvailable(final Network network) {
                    dispatchNetwork(LchaService.this, true, network);
                }
            };
        }
        connectivityManager.registerNetworkCallback(wifiRequest, wifiCallback);
        NetworkRequest cellRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        if (cellCallback == null) {
            cellCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(final Network network) {
                    dispatchNetwork(LchaService.this, false, network);
                }
            };
        }
        connectivityManager.registerNetworkCallback(cellRequest, cellCallback);
        registerDnsReceiver(dnsChangeReceiver);
    }

    /**
     * Delegates to findActiveDns, which scans networks on each call.
     */
    public static InetAddress getCurrentDns() {
        return findActiveDns();
    }

    /**
     * Returns the first DNS server of the first network whose legacy type equals the active
     * network's type, or null when there is no manager, no active network or no matching network
     * with servers. With Wi-Fi active and networks [cellular, Wi-Fi], cellular is skipped and the
     * Wi-Fi network's first server is returned.
     */
    public static InetAddress findActiveDns() {
        ConnectivityManager manager =
                (ConnectivityManager) AppGlobals.getApplication()
                        .getSystemService(StringDecoder.decode("", ""));
        if (manager != null) {
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            if (activeInfo != null) {
                for (Network network : manager.getAllNetworks()) {
                    NetworkInfo networkInfo = manager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getType() == activeInfo.getType()) {
                        LinkProperties props = manager.getLinkProperties(network);
                        if (props != null) {
                            List<InetAddress> dnsList = props.getDnsServers();
                            if (dnsList != null && dnsList.size() > 0) {
                                return dnsList.get(0);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Run by stopTask when account validity runs out; after stopping, the node selector is told
     * validity has expired.
     */
    public final void stopVpnDelayed() {
        stopVpn();
        NodeSelector.getInstance().onValidityExpired();
    }

    /**
     * Wrappers used as posted callbacks; both redraw the traffic notification.
     */
    public final void refreshNotificationLater() {
        updateTrafficNotification();
    }

    public final void updateTrafficLater() {
        updateTrafficNotification();
    }

    /**
     * Called on the main thread through runOnMainThread when establishing the interface throws.
     */
    public final void showErrorToast() {
        try {
            Toast.makeText(this, getString(R.string.vpn_setup_failed), Toast.LENGTH_SHORT).show();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * On its registered action, a DISCONNECTED state switches activeDns to the cellular value and
     * a CONNECTED Wi-Fi state to the Wi-Fi value. Other states and types leave activeDns as it
     * was. Each cached value is filled from getCurrentDns only while it is null, and after that it
     * changes only through updateDns.
     */
    public BroadcastReceiver dnsChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(StringDecoder.decode("", ""))) {
                NetworkInfo activeNetwork = intent.getParcelableExtra(StringDecoder.decode("", ""));
                if (activeNetwork.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (cellularDns == null) {
                        cellularDns = getCurrentDns();
                    }
                    activeDns = cellularDns;
                } else if (activeNetwork.getState().equals(NetworkInfo.State.CONNECTED)) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (wifiDns == null) {
                            wifiDns = getCurrentDns();
                        }
                        activeDns = wifiDns;
                    }

                }
                // If the chosen cache is still null, a decoded host is resolved as a last resort;
                // activeDns stays null if that resolution fails.
                if (activeDns == null) {
                    try {
                        activeDns = InetAddress.getByName(StringDecoder.decode("", ""));
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
            }

            return;
        }
    };

    /**
     * Registers for a single decoded action; failures are printed and ignored.
     */
    public void registerDnsReceiver(BroadcastReceiver dnsChangeReceiver) {
        try {
            IntentFilter updateFilter = new IntentFilter();
            updateFilter.addAction(StringDecoder.decode("", ""));
            registerReceiver(dnsChangeReceiver, updateFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge from the anonymous callbacks to updateDns on the given service.
     */
    public static void dispatchNetwork(LchaService service, boolean isWifi, final Network network) {
        service.updateDns(isWifi, network);
    }

    /**
     * -1 before any network callback, 1 after a Wi-Fi one and 2 after a cellular one.
     */
    public static volatile int dnsState = -1;

    /**
     * Stores the network's first DNS server as the Wi-Fi or cellular value, or fallbackDns when
     * the network has no link properties or no servers. It then refetches nodes on a background
     * task when the network type changes.
     */
    public final void updateDns(final boolean isWifi, final Network network) {
        final LinkProperties dnsProperties = connectivityManager.getLinkProperties(network);
        if (dnsProperties != null) {
            final List<InetAddress> dnsAddresses = dnsProperties.getDnsServers();
            if (dnsAddresses == null || dnsAddresses.isEmpty()) {
                if (isWifi) {
                    wifiDns = LchaService.fallbackDns;
                } else {
                    cellularDns = LchaService.fallbackDns;
                }
            } else {
                if (isWifi) {
                    wifiDns = dnsAddresses.get(0);
                } else {
                    cellularDns = dnsAddresses.get(0);
                }
            }
        } else {
            if (isWifi) {
                wifiDns = LchaService.fallbackDns;
            } else {
                cellularDns = LchaService.fallbackDns;
            }
        }
        // Only a change of type acts. A first callback with the node selector already ready just
        // records the type. For example, first Wi-Fi with a ready selector sets 1 and does nothing
        // else; a later cellular callback sees 1, sets 2 and fetches nodes; a repeated cellular
        // callback does nothing.
        if (dnsState != (isWifi ? 1 : 2)) {
            if (dnsState != -1 || !NodeSelector.getInstance().isReady()) {
                dnsState = (isWifi ? 1 : 2);
                TaskRunner.execute(() -> LchaService.notifyCoreStatus());
            } else {
                dnsState = (isWifi ? 1 : 2);
            }
        }
    }

    public static void notifyCoreStatus() {
        NodeSelector.getInstance().fetchNodes();
    }

    /**
     * Registers network callbacks first and ignores their failures, then builds an interface only
     * if none is open yet.
     */
    public final void buildVpnInterface() {
        try {
            registerNetworkCallbacks();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        if (vpnInterface == null) {

            Builder builder = new Builder();
            // A single /32 IPv4 address; IPv6 nodes also get a /126 IPv6 address and an extra
            // route.
            builder.addAddress(vpnAddress, 32);
            if (NodeSelector.getInstance().isIpv6()) {
                builder.addAddress(vpnAddress6, 126);
                builder.addRoute(StringDecoder.decode("", ""), 3);
            }
            builder.setMtu(DebugFlags.mtu);

            // Each routes entry is split into an address and a prefix length, and the second part
            // is parsed with Integer.valueOf.
            final String[] routes = getResources().getStringArray(R.array.routes);
            for (final String route : routes) {
                final String[] parts = route.split(StringDecoder.decode("", ""));
                builder.addRoute(parts[0], Integer.valueOf(parts[1]));
            }

            // DNS choice: the custom override when set; otherwise VIP nodes use the primary server
            // plus the secondary for IPv6, and other nodes use the current node's remark plus a
            // fallback for IPv6. addDnsServer parses its string argument as a numeric address.
            if (DebugFlags.useCustomDns) {
                builder.addDnsServer(dnsOverride);
            } else {
                if (NodeSelector.getInstance().isVipEnabled()) {
                    builder.addDnsServer(dnsPrimary);
                    if (NodeSelector.getInstance().isIpv6())
                        builder.addDnsServer(dnsSecondary);
                } else {
                    builder.addDnsServer(NodeSelector.getInstance().getCurrentNodeRemark());
                    if (NodeSelector.getInstance().isIpv6()) {
                        builder.addDnsServer(dnsFallback);
                    }
                }
            }
            try {
                // mode 3: only the saved apps and this app go through the tunnel
                if (NodeSelector.getInstance().getMode() == 3) {
                    // A blank saved list adds no entries, but this app's own package is still
                    // allowed below.
                    String allowedApps = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
                    if (!AppUtils.isBlank(allowedApps)) {
                        String[] list = allowedApps.split(StringDecoder.decode("", ""));
                        for (String packageName : list) {
                            builder.addAllowedApplication(packageName);
                        }
                    }
                    builder.addAllowedApplication(getPackageName());
                }

                // Blocking mode makes PacketPump's reads on the tun wait for a packet.
                builder.setBlocking(true);
                // establish returns null when the app is not prepared for VPN use, and startVpn
                // then clears the running flag.
                vpnInterface = builder.setSession(getString(R.string.app_name)).setConfigureIntent(configIntent)
                        .establish();
            } catch (Throwable ex) {
                // A throw here, such as from adding an allowed package that is not installed,
                // leaves vpnInterface null and shows a toast.
                AppGlobals.runOnMainThread(() -> showErrorToast());
            }
        }
    }

    /**
     * Comparisons are strict: 1024 bytes stays in the plain branch, 1536 gives 1.5 to the kilobyte
     * format, and 3,145,728 gives 3.0 to the megabyte format.
     */
    public static String formatBytes(long bytes) {
        if (bytes > 1024 * 1024)
            return String.format(StringDecoder.decode("", ""), (double) bytes / (1024 * 1024));
        else if (bytes > 1024)
            return String.format(StringDecoder.decode("", ""), (double) bytes / (1024));
        return String.format(StringDecoder.decode("", ""), bytes);

    }

    /**
     * Redraws only when the counts differ from those last shown. It then subtracts the shown
     * amounts rather than zeroing, so bytes added between get and addAndGet carry over: reading
     * 5000, then gaining 200 more, leaves 200. A quiet second after traffic redraws once with
     * zeros.
     */
    public void updateTrafficNotification() {
        try {
            if (notificationBuilder != null) {
                long rxBytes = rxTotal.get();
                long txBytes = txTotal.get();
                if (lastRxShown != rxBytes || lastTxShown != txBytes) {
                    lastRxShown = rxBytes;
                    lastTxShown = txBytes;
                    notificationBuilder.setContentText(String.format(AppGlobals.getApplication().getString(R.string.vpn_traffic_channel_msg), formatBytes(rxBytes), formatBytes(txBytes)));
                    notificationManager.notify(89234, notificationBuilder.build());
                    rxTotal.addAndGet(-rxBytes);
                    txTotal.addAndGet(-txBytes);
                }
                // Reschedules itself every second while the builder is non-null.
                AppGlobals.getMainHandler().postDelayed(() -> updateTrafficLater(), 1000);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads packets from the tun descriptor on a pool thread, classifies each as direct or
     * tunnelled, and starts the PacketWriter that sends return traffic back through the same
     * descriptor.
     */
    public static class PacketPump implements Runnable {

        public final ExecutorService executor;
        public final FileDescriptor fileDescriptor;
        public final BlockingQueue directQueue;
        public final BlockingQueue tunnelQueue;
        public final BlockingQueue writeQueue;
        public PacketPump.PacketWriter writer;

        public PacketPump(final ExecutorService executor, final FileDescriptor fileDescriptor,
                          final BlockingQueue directQueue, final BlockingQueue tunnelQueue, final BlockingQueue writeQueue) {
            this.executor = executor;
            this.fileDescriptor = fileDescriptor;
            this.directQueue = directQueue;
            this.tunnelQueue = tunnelQueue;
            this.writeQueue = writeQueue;
        }

        @Override
        public void run() {
            ErrorLogger.info(StringDecoder.decode("", ""));
            // Separate input and output channels over the one tun descriptor; the writer owns the
            // output channel.
            FileChannel inChannel = new FileInputStream(fileDescriptor).getChannel();
            FileChannel outChannel = new FileOutputStream(fileDescriptor).getChannel();
            writer = new PacketWriter(outChannel, this.writeQueue);
            executor.submit(writer);

            // Ends once stopVpn clears the running flag.
            while (AppGlobals.isRunning()) {
                try {
                    // A filled buffer passes to a queue inside its Request; an empty read returns
                    // it to the pool.
                    ByteBuffer buffer = BufferPool.obtain();
                    int readBytes = inChannel.read(buffer);
                    if (readBytes > 0) {

                        rxTotal.addAndGet(readBytes);
                        buffer.flip();
                        Request request = new Request(buffer);
                        boolean canBypass = false;
                        // Only TCP and UDP are classified, and only in auto mode; otherwise
                        // canBypass stays false. In VIP auto mode a port-53 packet bypasses when
                        // not matched, and any other packet bypasses when its destination is not
                        // blocked. In non-VIP auto mode a port-53 packet bypasses when matched,
                        // and any other packet bypasses when its destination's lookup code equals
                        // the client country; a blank code keeps it tunnelled.
                        if (request.isTcp() || request.isUdp()) {
                            try {
                                if (NodeSelector.getInstance().isVipEnabled()) {
                                    if (NodeSelector.getInstance().isModeAuto()) {
                                        if (request.isTcp() && request.tcpHeader.remotePort == 53 || request.isUdp() && request.udpHeader.remotePort == 53) {
                                            canBypass = request.matched;
                                        } else {
                                            canBypass = DnsFilter.get().isBlocked(request.destinationAddress);
                                        }
                                        canBypass = !canBypass;
                                    }
                                } else {
                                    if (NodeSelector.getInstance().isModeAuto()) {
                                        if (request.isTcp() && request.tcpHeader.remotePort == 53 || request.isUdp() && request.udpHeader.remotePort == 53) {
                                            canBypass = request.matched;
                                        } else {
                                            String code = DnsFilter.get().lookup(request.destinationAddress.getHostAddress());
                                            if (!AppUtils.isBlank(code)) {
                                                canBypass = code.equals(NodeSelector.getInstance().getClientCountry());
                                            }
                                        }
                                    }
                                }
                                // Only TCP is marked direct; a UDP packet with canBypass true is
                                // still tunnelled by the branch below.
                                request.setDirect(canBypass && request.isTcp());
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                            }
                        }
                        try {
                            if (!canBypass && (request.isTcp() || request.isUdp())) {
                                tunnelQueue.offer(request);
                            } else if (request.isTcp()) {
                                directQueue.offer(request);
                            } else if (request.isUdp()) {
                                tunnelQueue.offer(request);
                            } else {
                                // Packets that are neither TCP nor UDP are logged and not queued.
                                ErrorLogger.warn(StringDecoder.decode("", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A read of zero or less sleeps 10 ms so the loop does not spin.
                        BufferPool.recycle(buffer);
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                        }
                    }
                } catch (Throwable ex) {
                    // Any failure closes the input channel and stops the VPN, which clears the
                    // running flag and ends this loop.
                    try {
                        inChannel.close();
                    } catch (IOException ex2) {
                        ex2.printStackTrace();
                    }
                    ErrorLogger.error(ex.toString(), ex);
                    if (AppGlobals.vpnService != null)
                        AppGlobals.vpnService.stopVpn();
                }
            }

        }

        /**
         * Writes queued buffers to the tun until stopped, then closes the output channel.
         */
        public static class PacketWriter implements Runnable {

            public final BlockingQueue queue;
            public FileChannel channel;
            public volatile boolean running = true;

            public PacketWriter(final FileChannel channel, final BlockingQueue queue) {
                this.channel = channel;
                this.queue = queue;
            }

            @Override
            public void run() {
                // Keeps draining after running is cleared until the queue is empty, so packets
                // already queued are still written.
                while (running || !this.queue.isEmpty()) {
                    ByteBuffer buffer = null;
                    try {
                        buffer = (ByteBuffer) queue.take();
                        // Producers must leave the position at the end of the data; flip turns
                        // that into the readable range.
                        buffer.flip();
                        // write can be partial, so it loops until the buffer is empty, counting
                        // every chunk into txTotal.
                        while (buffer.hasRemaining()) {
                            int writtenBytes = channel.write(buffer);
                            txTotal.addAndGet(writtenBytes);

                        }
                        BufferPool.recycle(buffer);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        // A null buffer means take itself failed, as when shutdownNow interrupts
                        // it, and that ends the loop; a failed write is logged with its unwritten
                        // byte count and the loop continues.
                        if (buffer == null) {
                            break;
                        }
                        ErrorLogger.debug(StringDecoder.decode("", "") + buffer.remaining());

                    }
                }
                try {
                    channel.close();
                } catch (final IOException e) {
                    // No action needed.
                }
            }
        }
    }

}
