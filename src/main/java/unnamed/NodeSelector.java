/*
 * Chooses the proxy node the client connects to and keeps that choice in step with the server's
 * node list. onNodeListResponse parses a server reply into groups of nodes, plus fallback groups
 * for groups holding type-4 nodes, and saves the raw groups to SharedPrefs. fetchNodes then
 * gathers every group's nodes into one list and hands it to NodeLatencyTester, whose callback
 * updateNodes sorts the nodes by latency, picks a best node and caches the list. selectNodeAddress
 * and getSocketAddress turn the mode, group and cached list into a concrete address, and cache it
 * in currentNode, socketAddress and addressString until clearNodeState wipes them. checkHost runs
 * background probes that can start a re-test and a new list request, and loadState restores the
 * saved state into the singleton returned by getInstance.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarobex.main.LchaService;
import com.drarobex.main.R;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton whose public fields are read from several threads; the mode and group
 * setters, clearNodeState and getSocketAddress all synchronize on the instance.
 */
public class NodeSelector {

  /**
   * Created lazily by getInstance with double-checked locking; volatile makes the published
   * reference visible to other threads.
   */
  public static volatile NodeSelector instance;

  /**
   * A value of 1 means automatic mode, per isModeAuto; loadState also restores 1 when nothing is
   * saved.
   */
  public int proxyMode = 1;

  /**
   * 0 means no fixed group: getCurrentGroupId then derives the group from the current, best or
   * selected node, and selectNodeAddress may take nodes from any eligible group.
   */
  public int groupId = 0;
  /**
   * Returned by getUserGroup; selectNodeAddress gives the values 1 and 2 their own selection
   * paths. It is read from prefs in the constructor and written by setUserGroup.
   */
  public int nodeType = 0;

  /**
   * clientCountry comes from a DnsFilter lookup of clientIp; nodes whose group countryCode equals
   * it are passed over by pickNode and by automatic selection.
   */
  public String clientIp = null, clientCountry = null;

  /**
   * Resolved lazily from selectNodeAddress; null means the next getSocketAddress call selects and
   * resolves again.
   */
  public volatile InetSocketAddress socketAddress;

  /**
   * The node last returned by selectNodeAddress; clearNodeState sets it to null, while
   * selectedNode and bestNode survive that call.
   */
  public volatile NodeInfo currentNode;
  /**
   * The remembered choice, restored from its string form in loadState and overwritten whenever
   * selectNodeAddress picks a new node.
   */
  public NodeInfo selectedNode;
  /**
   * Result of the latency ranking in updateNodes; null when no listed node was usable.
   */
  public volatile NodeInfo bestNode;

  public volatile String addressString;

  /**
   * Both maps are static and keyed by integer group id. groups is replaced wholesale after a
   * successful parse, and fallbackGroups is rebuilt at the start of every parseGroupArray call.
   */
  public static ConcurrentHashMap groups = new ConcurrentHashMap(),
                                   fallbackGroups = new ConcurrentHashMap();
  /**
   * Kept in ascending latency order by updateNodes; selectNodeAddress relies on that order because
   * it returns the first acceptable entry.
   */
  public volatile List nodeList;
  /**
   * Addresses that selection skips; every reader checks for null first, and a successful list
   * refresh empties it.
   */
  public CopyOnWriteArrayList excludedHosts;

  public boolean vipEnabled = false;

  /**
   * Set to true only at the end of updateNodes, so isReady reports whether at least one latency
   * pass has finished.
   */
  public boolean loaded = false;

  /**
   * Non-null while a list request is in flight, which makes requestNodeList return early; both the
   * failure state and the success state reset it.
   */
  public NodeRequest nodeRequest;
  /**
   * Wraps refreshNodes so a fresh list request can be posted anywhere a Runnable is accepted.
   */
  public Runnable refreshTask = () -> refreshNodes();

  /**
   * Set when a request is posted; testAndReport asks for a new list only when TimeUtil.now has
   * moved more than 600000 past it.
   */
  public long lastRequestTime = 0;

  /**
   * Hosts with a probe in flight, guarded by locking the list itself: checkHost adds a host and
   * testAndReport removes it, so each host has at most one probe running.
   */
  public ArrayList pendingHosts = new ArrayList();

  /**
   * Returns true when a system proxy is configured, when the network queried with 0x11 is
   * connected, or, from API 23 on, when the active network is a VPN that has internet capability.
   */
  public static boolean isNetworkAvailable(Context context) {
    if (isSystemProxyEnabled()) {
      return true;
    }
    ConnectivityManager cm = (ConnectivityManager) context
            .getSystemService(StringDecoder.decode("", ""));
    NetworkInfo activeNetwork = cm.getNetworkInfo(0x11);
    if (null != activeNetwork && activeNetwork.isConnected()) {
      return true;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Both conditions must hold: a VPN transport without internet capability does not count as
      // available.
      NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
      if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only the user group is restored here; the rest of the saved state waits for loadState.
   */
  public NodeSelector() {
    nodeType = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), 0);
  }

  /**
   * Scans nodeList in latency order for the first node of the given group. Without tcping that
   * first match decides; with tcping only a type-4 node of the group counts and other nodes are
   * skipped. Long.MAX_VALUE counts as no measurement and yields -1. Example: a latency of
   * 90,000,000 divided by 2,000,000 returns 45.
   */
  public long getLatency(int group, boolean useTcping) {
    if (nodeList == null) {
      return -1;
    }
    int size = nodeList.size();
    for (int i = 0; i < size; i++) {
      NodeInfo node = (NodeInfo) nodeList.get(i);
      if (node.groupId == group) {
        if (!useTcping) {
          return node.latency != Long.MAX_VALUE ? node.latency / 2000000 : -1;
        }
        if (node.type == 4) {
          return node.latency != Long.MAX_VALUE ? node.latency / 2000000 : -1;
        }
      }
    }
    return -1;
  }

  /**
   * Returns the group ids in ascending order, so keys {7, 2, 5} give [2, 5, 7]; with no groups the
   * result is an empty array.
   */
  public Integer[] getGroupIds() {
    Set groupIds = groups.keySet();
    if (groupIds != null && groupIds.size() > 0) {
      Integer[] array = new Integer[groupIds.size()];
      array = (Integer[]) groupIds.toArray(array);
      Arrays.sort(array);
      return array;
    }
    return new Integer[0];
  }

  public synchronized int getGroup() {
    return groupId;
  }

  /**
   * True only when the last parse saw at least one type-4 node.
   */
  public boolean hasFallbackGroups() {
    return fallbackGroups != null && fallbackGroups.size() > 0;
  }

  public boolean isExcluded(String host) {
    return excludedHosts != null && excludedHosts.size() > 0 && excludedHosts.contains(host);
  }

  public boolean isVipEnabled() {
    return vipEnabled;
  }

  public synchronized boolean isModeAuto() {
    return proxyMode == 1;
  }

  public boolean isReady() {
    return loaded;
  }

  /**
   * Gated by DebugFlags.ipv6Enabled. Calling getSocketAddress can run a full node selection, with
   * its saved picks and activity messages, when no address is cached yet.
   */
  public boolean isIpv6() {
    if (!DebugFlags.ipv6Enabled) {
      return false;
    }
    InetSocketAddress addr = getSocketAddress();
    return addr != null && addr.getAddress() instanceof Inet6Address;
  }

  public String getClientIp() {
    return clientIp;
  }

    /**
     * Static probe that runs probeSocket's host branch against a fixed host.
     */
    public static Boolean checkConnectivity() throws IOException {
        return probeSocket(StringDecoder.decode("", ""), null);
    }

    /**
     * Connects to the current node's resolved address with a 5000 ms timeout; any IOException
     * reaches the caller as a failed probe.
     */
    public final Boolean probeDirect() throws IOException {
        return probeSocket(null, getSocketAddress());
    }


    /**
     * The socket is closed in the finally block on every path, including the early return and
     * thrown exceptions. In the address branch a successful connect returns true and connect
     * errors propagate to the caller.
     */
    public static boolean probeSocket(String host, InetSocketAddress address) throws IOException {
    final Socket socket = new Socket();
    try {
      // Binds to an ephemeral local port (port 0) before protect is applied.
      socket.bind(new InetSocketAddress(0));
      if (AppGlobals.vpnService != null) {
        // VpnService.protect keeps this socket out of the VPN tunnel, so the probe measures the
        // underlying network instead of looping back through the app's own tunnel.
        AppGlobals.vpnService.protect(socket);
      }
      if (AppUtils.isBlank(host)) {
        socket.connect(address, 5000);
      } else {
        // a host probe counts as passed only when the connection attempt fails
        try {
          socket.connect(new InetSocketAddress(host, 443), 1000);
        } catch (Throwable e) {
          e.printStackTrace();
          return true;
        }
        // A successful connection is turned into an IOException, which invokeAny treats as a
        // failed task.
        throw new IOException();
      }
      return true;
    } finally {
      socket.close();
    }
  }

    /**
     * invokeAny returns the result of the first probe that completes without an exception. If both
     * probes throw, the ExecutionException is swallowed and success stays false. The host is
     * always removed from pendingHosts at the end, so a later checkHost call can probe it again.
     */
    public final void testAndReport(String host) {
        List probes = new ArrayList<>();
        probes.add((Callable<Boolean>) NodeSelector::checkConnectivity);
        probes.add((Callable<Boolean>) this::probeDirect);
        ExecutorService execService = Executors.newCachedThreadPool();
        boolean success = false;
        try {
            success = (Boolean) execService.invokeAny(probes);
        } catch (InterruptedException | ExecutionException ignored) {
        } finally {
            // The pool accepts no new tasks after this; invokeAny has already cancelled any task
            // still running.
            execService.shutdown();
        }
        // A re-test, an analytics event and possibly a new list request follow only when a network
        // type is present; with no network the failure is not acted on.
        if (!success && NetworkUtils.getNetworkType(AppGlobals.getApplication()) != NetworkUtils.TYPE_NONE) {
            fetchNodes();
            final Bundle params = new Bundle();
            // selectNodeAddress reads nodeList as it is at this moment, and may pick and save a
            // node as a side effect.
            params.putString(StringDecoder.decode("", ""), selectNodeAddress());
            params.putString(StringDecoder.decode("", ""), AccountManager.getInstance().getLevel() + "");
            FirebaseAnalytics.getInstance(AppGlobals.getApplication()).logEvent(StringDecoder.decode("", ""), params);
            if (TimeUtil.now() - lastRequestTime > 600000) {
                requestNodes();
            }
        }
        synchronized (pendingHosts) {
            pendingHosts.remove(host);
        }
    }

    public final void refreshNodes() {
        requestNodes();
    }

    /**
     * State 0 is a network failure and state 5 a reply whose body is a JSON string; every other
     * state is ignored. A reply counts as good only when its status field is 1; anything else,
     * including a parse error, reaches the callback as protocol_error.
     */
    public final void onNodeListResponse(ResultCallback callback, HttpRequest request, int state, Object result) {
        switch (state) {
            case 0:
                // Clearing the in-flight marker lets requestNodeList post again.
                nodeRequest = null;
                if (callback != null) {
                    callback.onFailure(2, AppGlobals.getResources().getString(R.string.network_error));
                    return;
                }
                return;
            case 5:
                nodeRequest = null;
                try {
                    JSONObject resultObj = new JSONObject((String) result);
                    if (resultObj.optInt(StringDecoder.decode("", "")) != 1) {
                        if (callback != null) {
                            callback.onFailure(2, AppGlobals.getResources().getString(R.string.protocol_error));
                        }
                        return;
                    }
                    JSONObject data = resultObj.optJSONObject(StringDecoder.decode("", ""));
                    // A value from IpStore wins; the server's field is used only when IpStore
                    // gives a blank value.
                    clientIp = IpStore.getIp();
                    if (AppUtils.isBlank(clientIp)) {
                        clientIp = data.optString(StringDecoder.decode("", ""));
                    }
                    if (!TextUtils.isEmpty(clientIp)) {
                        clientCountry = DnsFilter.get().lookup(clientIp);
                    }
                    JSONArray groupsJSON = data.optJSONArray(StringDecoder.decode("", ""));
                    try {
                        // The groups are parsed into a new map first, so a malformed array leaves
                        // groups, the exclusions and the saved JSON untouched.
                        ConcurrentHashMap groups_new = parseGroupArray(groupsJSON);
                        if (excludedHosts != null && !excludedHosts.isEmpty()) {
                            // A new list makes earlier exclusions obsolete.
                            excludedHosts.clear();
                        }
                        // The raw array is saved so loadState can rebuild the groups without a
                        // network request.
                        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), groupsJSON.toString());
                        groups = groups_new;
                        // A latency test of the new groups starts before the callback is told of
                        // success.
                        fetchNodes();
                        if (callback != null) {
                            callback.onSuccess();
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        if (callback != null) {
                            callback.onFailure(2, AppGlobals.getResources().getString(R.string.protocol_error));
                        }
                        th.printStackTrace();
                        return;
                    }
                } catch (Throwable th2) {
                    if (callback != null) {
                        callback.onFailure(2, AppGlobals.getResources().getString(R.string.protocol_error));
                    }
                    th2.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Sorts by ascending latency. Explicit comparisons are used because subtracting two longs such
     * as 5 and Long.MAX_VALUE would overflow when narrowed to an int.
     */
    public static int compareNodeDelay(NodeInfo lhs, NodeInfo rhs) {
    if (lhs.latency < rhs.latency) {
      return -1;
    } else if (lhs.latency > rhs.latency) {
      return 1;
    } else {
      return 0;
    }
  }

  public static boolean isSystemProxyEnabled() {
    String host = System.getProperty(StringDecoder.decode("", ""));
    String portStr = System.getProperty(StringDecoder.decode("", ""));
    // A port that is present but not numeric makes Integer.parseInt throw NumberFormatException.
    int port = !TextUtils.isEmpty(portStr) ? Integer.parseInt(portStr) : 0;
    // A proxy counts only when the host is non-empty and the port is non-zero.
    return !TextUtils.isEmpty(host) && port != 0;
  }

  /**
   * Callback of the latency test. It sorts a copy of the list and lets pickNode choose the best
   * node while filling an analytics bundle. On success it publishes the sorted list; otherwise it
   * prunes the old list and picks again from what remains. Either way the cached address is
   * cleared, the event is logged, loaded is set and the activity gets message 1001.
   */
  public final void updateNodes(List list) {
    NodeInfo[] array = new NodeInfo[list.size()];
    list.toArray(array);
    Arrays.sort(array, NodeSelector::compareNodeDelay);
    // Wrapping in a new ArrayList gives a resizable list independent of the array, which the
    // pruning branch later needs for remove.
    list = new ArrayList(Arrays.asList(array));
    Bundle bundle = new Bundle();
    NodeInfo bestNode = pickNode(list, bundle, false);
    if (bestNode != null) {
      this.bestNode = bestNode;
      // The best node is saved only when no group is fixed and the user group is 0.
      if (groupId == 0 && getUserGroup() == 0) {
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), this.bestNode.toString());
      }
      JSONArray jArray = new JSONArray();
      for (Object obj : list) {
        jArray.put(obj.toString());
      }
      SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), jArray.toString());
      // The list is published only after it has been saved.
      nodeList = list;
    } else {
      // A node is kept only if its group still exists and that group's nodes contain it. The i--
      // makes up for the shift after remove: with [a, b, c], removing b at index 1 resets i to 0,
      // so c at the new index 1 is checked next.
      if (nodeList != null) {
        for (int i = 0; i < nodeList.size(); i++) {
          NodeInfo node = (NodeInfo) nodeList.get(i);
          if (groups.get(node.groupId) == null || !((NodeGroup) groups.get(node.groupId)).nodes.contains(node)) {
            nodeList.remove(i);
            i--;
          }
        }
      }
      // pickNode can still return null here when the first eligible node is too slow.
      this.bestNode = nodeList == null || nodeList.isEmpty() ? null : pickNode(nodeList, new Bundle(), false);
    }
    // A changed list invalidates any cached address, so the next getSocketAddress call selects
    // again.
    clearNodeState();
    FirebaseAnalytics.getInstance(AppGlobals.getApplication()).logEvent(StringDecoder.decode("", ""), bundle);
    loaded = true;
    AppGlobals.sendMessageToActivity(1001);
  }

  /**
   * A fixed group must match the selected node's group. With no list yet the selection is
   * accepted. Otherwise the first list entry with the same address decides and counts only with a
   * measured latency; an address missing from the list is invalid.
   */
  public boolean isCurrentNodeValid() {
    if (selectedNode == null || (groupId != 0 && groupId != selectedNode.groupId)) {
      return false;
    }
    if (nodeList == null) {
      return true;
    }
    List list = nodeList;
    int size = list.size();
    for (int i = 0; i < size; i++) {
      NodeInfo nodeInfo = (NodeInfo) list.get(i);
      if (nodeInfo.address.equals(selectedNode.address)) {
        return nodeInfo.latency != Long.MAX_VALUE;
      }
    }
    return false;
  }

  /**
   * Clears the cached address, then restores the flags, the groups, the fixed group, the selected
   * node and the mode from prefs before reading the cached list. If the saved groups fail to
   * parse, the existing groups are kept.
   */
  public void loadState() {
    clearNodeState();
    vipEnabled = SharedPrefs.getInstance().getBoolean(StringDecoder.decode("", ""), false);
    String json = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), null);
    if (json != null) {
      try {
        groups = parseGroups(json);
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    groupId = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), 0);
    String string = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), "");
    if (!TextUtils.isEmpty(string)) {
      selectedNode = new NodeInfo(string);
    }
    proxyMode = SharedPrefs.getInstance().getInt(StringDecoder.decode("", ""), 1);
    loadNodeListCache();
  }

  /**
   * Each array element is the string form of a NodeInfo. nodeList is replaced only after the whole
   * array parses; a JSONException leaves the previous list in place.
   */
  public void loadNodeListCache() {
    String string = SharedPrefs.getInstance().getString(StringDecoder.decode("", ""), null);
    if (!AppUtils.isBlank(string)) {
      List arrayList = new ArrayList();
      try {
        JSONArray jSONArray = new JSONArray(string);
        for (int i = 0; i < jSONArray.length(); i++) {
          arrayList.add(new NodeInfo(jSONArray.getString(i)));
        }
        nodeList = arrayList;
        clearNodeState();
        AppGlobals.sendMessageToActivity(1001);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public static NodeSelector getInstance() {
    if (instance == null) {
      synchronized (NodeSelector.class) {
        if (instance == null) {
          instance = new NodeSelector();
        }
      }
    }
    return instance;
  }

  public ConcurrentHashMap parseGroups(String content) throws JSONException {
    return parseGroupArray(new JSONArray(content));
  }

  /**
   * Group 0, or an id with no known group, falls back to the app name.
   */
  public String getCurrentNodeName() {
    int gId = getCurrentGroupId();
    if (gId == 0) {
      return AppGlobals.getString(R.string.app_name);
    }
    NodeGroup group = (NodeGroup) groups.get(gId);
    return group != null ? group.name : AppGlobals.getString(R.string.app_name);
  }

  /**
   * Same lookup as getCurrentNodeName but with the intelligent-config label; pickNode uses it for
   * analytics.
   */
  public String getNodeName(int gId) {
    if (gId == 0) {
      return AppGlobals.getString(R.string.node_intelligent_config);
    }
    NodeGroup group = (NodeGroup) groups.get(gId);
    return group != null ? group.name : AppGlobals.getString(R.string.node_intelligent_config);
  }

  /**
   * fallbackGroups is replaced before anything else, so even an empty or null array clears it.
   * Entries that share a group id merge into one NodeGroup: the later entry's metadata overwrites
   * the earlier one and its nodes are appended. Example: two entries with id 3, holding [type 1,
   * type 4] and [type 4], give one group 3 with three nodes and one fallback entry for 3.
   */
  public ConcurrentHashMap parseGroupArray(JSONArray paramJSONArray)
          throws JSONException {
    ConcurrentHashMap result = new ConcurrentHashMap();
    fallbackGroups = new ConcurrentHashMap();
    if (paramJSONArray == null
            || paramJSONArray.length() == 0) {
      return result;
    }

    for (int i = 0; i < paramJSONArray.length(); i++) {
      JSONObject currentObject = paramJSONArray.optJSONObject(i);
      int groupId = currentObject.optInt(StringDecoder.decode("", ""));
      String groupName = currentObject.optString(StringDecoder.decode("", ""));
      String serverName = currentObject.optString(StringDecoder.decode("", ""));
      String location = currentObject.optString(StringDecoder.decode("", ""));
      String country = currentObject.optString(StringDecoder.decode("", ""));


      NodeGroup nodeGroup = (NodeGroup) result.get(groupId);
      if (nodeGroup == null) {
        nodeGroup = new NodeGroup();
        result.put(groupId, nodeGroup);
      }

      nodeGroup.name = groupName;
      nodeGroup.id = groupId;
      // The value read into serverName becomes iconUrl, which getGroupName later passes to
      // AppGlobals.prefixUrl.
      nodeGroup.iconUrl = serverName;
      nodeGroup.remark = location;
      nodeGroup.countryCode = country;

      JSONArray nodesArray = currentObject.optJSONArray(StringDecoder.decode("", ""));

      // A group with no nodes is still added to the map, with its metadata.
      if (nodesArray == null || nodesArray.length() == 0) {
        continue;
      }

      for (int j = 0; j < nodesArray.length(); j++) {

        // Unlike the group loop, getJSONObject throws JSONException when a node entry is not an
        // object, which aborts the whole parse.
        JSONObject nodeJSON = nodesArray.getJSONObject(j);
        int nodeDelay = nodeJSON.optInt(StringDecoder.decode("", ""));
        String nodeAddress = nodeJSON.optString(StringDecoder.decode("", ""));
        // A missing type defaults to 1; a missing delay or group id defaults to 0 through optInt.
        int nodeType = nodeJSON.optInt(StringDecoder.decode("", ""), 1);

        // Only the first type-4 node of a group creates the fallback entry; it copies the metadata
        // but holds no nodes.
        if (nodeType == 4 && fallbackGroups.get(groupId) == null) {
          NodeGroup fallbackGroup = new NodeGroup();
          fallbackGroup.name = groupName;
          fallbackGroup.id = groupId;
          fallbackGroup.iconUrl = serverName;
          fallbackGroup.remark = location;
          fallbackGroup.countryCode = country;
          fallbackGroups.put(groupId, fallbackGroup);
        }

        NodeInfo info = new NodeInfo();
        info.groupId = groupId;
        info.address = nodeAddress;
        info.delay = nodeDelay;
        info.type = nodeType;
        nodeGroup.nodes.add(info);
      }
    }

    return result;
  }

  public void requestNodes() {
    requestNodeList(null);
  }

  /**
   * Resets ConnectionManager and the three cached address fields; selectedNode, bestNode and
   * nodeList stay. Holding the instance lock keeps this from interleaving with getSocketAddress.
   */
  public synchronized void clearNodeState() {
    ConnectionManager.getInstance().reset();
    currentNode = null;
    socketAddress = null;
    addressString = null;
  }

  /**
   * Saving the mode and clearing the cache makes the next connection select under the new mode.
   */
  public synchronized void setMode(int mode) {
    proxyMode = mode;
    clearNodeState();
    SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), proxyMode);
  }

  /**
   * Unlike the other setters, this one is not synchronized and does not clear the cache, so a
   * cached address stays in use until the next clear.
   */
  public void setUserGroup(int paramInt) {
    nodeType = paramInt;
    SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), nodeType);
  }

  public synchronized void setSelectedGroup(int gId) {
    groupId = gId;
    SharedPrefs.getInstance().putInt(StringDecoder.decode("", ""), groupId);
    clearNodeState();
  }

  /**
   * Returns early, notifying the activity with 1001, when there are no groups, no network type, or
   * an available network while the app is not running. Otherwise it gathers every node of every
   * group and starts a latency test whose callback is updateNodes.
   */
  public void fetchNodes() {
    if (groups.isEmpty()) {
      AppGlobals.sendMessageToActivity(1001);
      return;
    }
    if (NetworkUtils.getNetworkType(AppGlobals.getApplication()) == NetworkUtils.TYPE_NONE) {
      AppGlobals.sendMessageToActivity(1001);
      return;
    }
    if (isNetworkAvailable(AppGlobals.getApplication()) && !AppGlobals.isRunning()) {
      AppGlobals.sendMessageToActivity(1001);
      return;
    }
    // -1 counts as unset; the first fetch records 1 on Wi-Fi and 2 on any other network type.
    if (LchaService.dnsState == -1) {
      if (NetworkUtils.getNetworkType(AppGlobals.getApplication()) == NetworkUtils.TYPE_WIFI) {
        LchaService.dnsState = 1;
      } else {
        LchaService.dnsState = 2;
      }
    }
    ArrayList nodeList = new ArrayList();
    Set groupIds = groups.keySet();
    Iterator iterator = groupIds.iterator();
    while (iterator.hasNext()) {
      Integer num = (Integer) iterator.next();
      CopyOnWriteArrayList list = ((NodeGroup) groups.get(num)).nodes;
      Iterator it = list.iterator();
      while (it.hasNext()) {
        nodeList.add((NodeInfo) it.next());
      }
    }
    // With no nodes at all the activity is still notified, so it can stop waiting for a result.
    if (nodeList.size() == 0) {
      AppGlobals.sendMessageToActivity(1001);
    } else {
      NodeLatencyTester.testAll(nodeList, list1 -> NodeSelector.this.updateNodes(list1));
    }
  }

  /**
   * Has the same effect as clearNodeState.
   */
  public synchronized void reset() {
    clearNodeState();
  }

  // 有效期已到、服务已停：刷新界面上的账户与状态
  public void onValidityExpired() {
    AppGlobals.sendMessageToActivity(1000);
  }

  /**
   * Calling equals on the constant means a null clientCountry gives false.
   */
  public boolean isDomesticClient() {
    return StringDecoder.decode("", "").equals(clientCountry);
  }

  /**
   * Probes run only while the app is running, a VPN service exists and a network type is present.
   * A host that already has a probe in flight is dropped.
   */
  public void checkHost(String host) {
    if (!AppGlobals.isRunning() || AppGlobals.vpnService == null || NetworkUtils.getNetworkType(AppGlobals.getApplication()) == NetworkUtils.TYPE_NONE) {
      return;
    }
    if (host == null) {
      return;
    }
    synchronized (pendingHosts) {
      if (pendingHosts.contains(host)) {
        return;
      }
      pendingHosts.add(host);
    }
    TaskRunner.execute(() -> this.testAndReport(host));
  }

  public String getClientCountry() {
    return clientCountry;
  }

  /**
   * Group 0, an unknown group and a blank remark all fall back to the same default string.
   */
  public String getCurrentNodeRemark() {
    int gId = getCurrentGroupId();
    if (gId == 0) {
      return StringDecoder.decode("", "");
    }
    NodeGroup group = (NodeGroup) groups.get(gId);
    if (group != null && !AppUtils.isBlank(group.remark)) {
      return group.remark;
    }
    return StringDecoder.decode("", "");
  }

  /**
   * First schedules applyFirstNode on the list, so the list must hold at least one node. It then
   * skips nodes in the client's own country, excluded nodes and nodes of GroupIds.skippedId. The
   * first remaining node fills the bundle and is returned, unless tcping is off and its latency
   * exceeds 1,000,000,000; the later nodes are never tried. In a list sorted by latency, any later
   * node would be at least as slow.
   */
  public final NodeInfo pickNode(List list, Bundle bundle, boolean useTcping) {
    TaskRunner.execute(() -> applyFirstNode(list));
    Iterator it = list.iterator();
    while (it.hasNext()) {
      NodeInfo node = (NodeInfo) it.next();
      boolean usable = true;
      if ((!AppUtils.isBlank(clientCountry) && clientCountry.equals(((NodeGroup) groups.get(node.groupId)).countryCode)) || isExcluded(node.address) || node.groupId == GroupIds.skippedId) {
        continue;
      } else {
        bundle.putString(StringDecoder.decode("", ""), getNodeName(node.groupId));
        bundle.putString(StringDecoder.decode("", ""), node.address);
        if (!AppUtils.isBlank(getClientIp())) {
          // Latency is divided by 1,000,000 and truncated, so 45,600,000 is logged as 45.
          bundle.putString(StringDecoder.decode("", ""), node.address + StringDecoder.decode("", "") + getClientIp() + StringDecoder.decode("", "") + ((long) (node.latency / 1000000)));
          bundle.putString(StringDecoder.decode("", ""), getClientIp());
        } else {
          bundle.putString(StringDecoder.decode("", ""), node.address + StringDecoder.decode("", "") + ((long) (node.latency / 1000000)));
        }
        // Passing true for tcping disables the latency limit.
        if (!useTcping && node.latency > 1000000000) {
          usable = false;
        }
        if (!usable) {
          return null;
        }
        return node;
      }
    }
    return null;
  }

  /**
   * Returns the prefixed iconUrl of the current group, or an empty string when that group is
   * unknown.
   */
  public String getCurrentNodeDisplayName() {
    return getGroupName(getCurrentGroupId());
  }

  public String getGroupName(int gId) {
    NodeGroup group = (NodeGroup) groups.get(gId);
    if (group != null) {
      return AppGlobals.prefixUrl(group.iconUrl);
    }
    return "";
  }

  public int getUserGroup() {
    return nodeType;
  }

  public Integer[] getFallbackGroupIds() {
    if (!hasFallbackGroups()) {
      return new Integer[0];
    }
    Set groupIds = fallbackGroups.keySet();
    if (groupIds == null || groupIds.size() <= 0) {
      return new Integer[0];
    }
    Integer[] array = new Integer[groupIds.size()];
    array = (Integer[]) groupIds.toArray(array);
    Arrays.sort(array);
    return array;
  }

  /**
   * User group 1 keeps the selected node while it is still valid, then tries the fastest measured
   * node of its group; user group 2 goes straight to that second step. If neither applies,
   * nodeList is scanned in latency order. With no list, the code falls back to a group's first
   * non-excluded node, or keeps the selected node. Each new pick is saved, copied to selectedNode
   * and announced with 1007; null means nothing fit.
   */
  public String selectNodeAddress() {
    if (getUserGroup() == 1) {
      if (isCurrentNodeValid()) {
        currentNode = selectedNode;
        return selectedNode.address;
      }
      NodeInfo validNode = getValidCurrentNode();
      if (validNode != null) {
        currentNode = validNode;
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), currentNode.toString());
        selectedNode = validNode;
        AppGlobals.sendMessageToActivity(1007);
        return validNode.address;
      }
    } else if (getUserGroup() == 2) {
      NodeInfo validNode2 = getValidCurrentNode();
      if (validNode2 != null) {
        currentNode = validNode2;
        SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), currentNode.toString());
        selectedNode = validNode2;
        AppGlobals.sendMessageToActivity(1007);
        return validNode2.address;
      }
    }
    if (nodeList != null && nodeList.size() > 0) {
      List list = nodeList;
      int size = list.size();
      for (int i = 0; i < size; i++) {
        NodeInfo node = (NodeInfo) list.get(i);
        // With a fixed group, say 5, every node enters this branch and only nodes of group 5 are
        // accepted. With groupId 0, nodes of the skipped group or of the client's own country
        // enter it and are passed over unless their group id is also 0.
        if (groupId != 0 || GroupIds.skippedId == node.groupId || (!AppUtils.isBlank(clientCountry) && clientCountry.equals(((NodeGroup) groups.get(node.groupId)).countryCode))) {
          if (groupId == node.groupId) {
            if (excludedHosts == null || excludedHosts.size() == 0 || !excludedHosts.contains(node.address)) {
              currentNode = node;
              SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), currentNode.toString());
              selectedNode = currentNode;
              AppGlobals.sendMessageToActivity(1007);
              return node.address;
            }
          }
        } else if (excludedHosts == null || excludedHosts.size() == 0 || !excludedHosts.contains(node.address)) {
          currentNode = node;
          SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), currentNode.toString());
          selectedNode = currentNode;
          AppGlobals.sendMessageToActivity(1007);
          return node.address;
        }
      }
    } else if (selectedNode == null || isExcluded(selectedNode.address)) {
      if (!(groups == null || groups.size() == 0)) {
        int targetGroupId = groupId;
        if (targetGroupId == 0) {
          if (isDomesticClient()) {
            targetGroupId = GroupIds.domesticId;
          } else {
            targetGroupId = GroupIds.defaultId;
          }
        }
        NodeGroup group = (NodeGroup) groups.get(targetGroupId);
        if (group != null && group.nodes.size() > 0) {
          for (int i = 0; i < group.nodes.size(); i++) {
            NodeInfo nodeInfo = (NodeInfo) group.nodes.get(i);
            if (!isExcluded(nodeInfo.address)) {
              currentNode = nodeInfo;
              SharedPrefs.getInstance().putString(StringDecoder.decode("", ""), currentNode.toString());
              selectedNode = currentNode;
              AppGlobals.sendMessageToActivity(1007);
              return nodeInfo.address;
            }
          }
        }
      }
    } else {
      return selectedNode.address;
    }
    return null;
  }

  /**
   * Only one request at a time and only while logged in; when logged out nothing is posted and the
   * callback is never called. The listener sends every state change to onNodeListResponse together
   * with the caller's callback.
   */
  public void requestNodeList(ResultCallback callback) {
    if (nodeRequest != null) {
      return;
    }
    if (AccountManager.getInstance().isLoggedIn()) {
      (nodeRequest = new NodeRequest()).setListener((request, state, result) -> onNodeListResponse(callback, request, state, result)).post(UrlConfig.getServerListUrl(),
              UrlConfig.buildSignedParams(new ArrayMap()));
      lastRequestTime = TimeUtil.now();
    }
  }

  /**
   * Unlike isCurrentNodeValid, this matches by group, so it returns the first and therefore
   * fastest node of the selected node's group, which may differ from selectedNode. With no list
   * yet it returns selectedNode itself.
   */
  public NodeInfo getValidCurrentNode() {
    if (selectedNode == null || (groupId != 0 && groupId != selectedNode.groupId)) {
      return null;
    }
    if (nodeList == null) {
      return selectedNode;
    }
    List list = nodeList;
    int size = list.size();
    for (int i = 0; i < size; i++) {
      NodeInfo nodeInfo = (NodeInfo) list.get(i);
      if (nodeInfo.groupId == selectedNode.groupId) {
        return nodeInfo.latency != Long.MAX_VALUE ? nodeInfo : null;
      }
    }
    return null;
  }

  public int getMode() {
    return proxyMode;
  }

  /**
   * A fixed group wins, then the current node. With user group 0 or no selected node, the order is
   * the best node, then the selected node, then GroupIds.defaultId; otherwise the selected node's
   * group is used.
   */
  public int getCurrentGroupId() {
    int i = groupId;
    if (i == 0) {
      if (currentNode != null) {
        return currentNode.groupId;
      }
      if (getUserGroup() == 0 || selectedNode == null) {
        if (bestNode != null) {
          return bestNode.groupId;
        }
        if (selectedNode != null) {
          return selectedNode.groupId;
        }
        return GroupIds.defaultId;
      }
      return selectedNode.groupId;
    }
    return i;
  }

  /**
   * Resolves at most once per clearNodeState cycle; a blank selection returns null without caching
   * it, so each later call selects again. A port that is not numeric throws NumberFormatException,
   * and the InetSocketAddress constructor attempts to resolve a host name.
   */
  public synchronized InetSocketAddress getSocketAddress() {
    if (socketAddress == null) {
      String address = selectNodeAddress();
      if (AppUtils.isBlank(address)) {
        return null;
      }
      if (address.contains(StringDecoder.decode("", ""))) {
        // Marked form: the host is the text between the first two delimiters and the port is
        // everything after the last one.
        String host = address.substring(address.indexOf(StringDecoder.decode("", "")) + 1, address.indexOf(StringDecoder.decode("", "")));
        String port = address.substring(address.lastIndexOf(StringDecoder.decode("", "")) + 1);
        socketAddress = new InetSocketAddress(host, Integer.parseInt(port));
      } else {
        String[] split = address.split(StringDecoder.decode("", ""));
        // Unmarked form: the address is split on a separator, the first character of the host part
        // is dropped and the second part is the port.
        socketAddress = new InetSocketAddress(split[0].substring(1), Integer.parseInt(split[1]));
      }
      // The debug server override replaces whatever address was just parsed.
      if (DebugFlags.debugServer) {
        socketAddress = new InetSocketAddress(DebugFlags.debugHost, 45777);
      }
    }
    return socketAddress;
  }

  /**
   * Parses the first node's address the same way getSocketAddress does, without touching the
   * cached fields, and asks that server for its message unless a debug or local-test flag is set.
   * It reads element 0, so the list must not be empty.
   */
  public static void applyFirstNode(List list) {
    NodeInfo nodeInfo = (NodeInfo) list.get(0);
    InetSocketAddress socketAddress;
    if (nodeInfo.address.contains(StringDecoder.decode("", ""))) {
      String substring = nodeInfo.address.substring(nodeInfo.address.indexOf(StringDecoder.decode("", "")) + 1, nodeInfo.address.indexOf(StringDecoder.decode("", "")));
      String substring2 = nodeInfo.address.substring(nodeInfo.address.lastIndexOf(StringDecoder.decode("", "")) + 1);
      socketAddress = new InetSocketAddress(substring, Integer.parseInt(substring2));
    } else {
      String[] split = nodeInfo.address.split(StringDecoder.decode("", ""));
      socketAddress = new InetSocketAddress(split[0].substring(1), Integer.parseInt(split[1]));
    }
    if (DebugFlags.debugServer) {
      socketAddress = new InetSocketAddress(DebugFlags.debugHost, 45777);
    }
    if (!DebugFlags.debugServer && !DebugFlags.localTest) {
      AppGlobals.fetchServerMessage(socketAddress);
    }
  }

  /**
   * The cached string is built from getSocketAddress, so a selectable node must exist;
   * clearNodeState resets it along with the address.
   */
  public synchronized String getAddressString() {
    if (addressString == null) {
      addressString = getSocketAddress().toString();
    }
    return addressString;
  }
}
